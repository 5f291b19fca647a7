/*
 * Binds the four layout views of MyCollectionActivity into its package-visible fields and clears
 * them again. inject looks up each id in the given source, where the finder fails with the quoted
 * field name if a view is absent, and casts the view to the field's type. reset nulls the same
 * four fields so the activity keeps no view references afterward.
 */
package net.raltadex.teacher.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.raltadex.teacher.R;
import net.raltadex.teacher.ui.view.PagerSlidingTabStrip;

public class MyCollectionActivity$$ViewInjector<T extends MyCollectionActivity> implements ButterKnife.Injector<T> {
	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
		target.tabs = (PagerSlidingTabStrip) finder.castView(view, R.id.tabs, "field 'tabs'");
		view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
		target.viewPager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'viewPager'");
		view = (View) finder.findRequiredView(source, R.id.back, "field 'mBack'");
		// mBack is declared as a plain View, so no cast step is needed here.
		target.mBack = view;
		view = (View) finder.findRequiredView(source, R.id.title, "field 'mTitle'");
		target.mTitle = (TextView) finder.castView(view, R.id.title, "field 'mTitle'");
	}
	
	@Override public void reset(T target) {
		target.tabs = null;
		target.viewPager = null;
		target.mBack = null;
		target.mTitle = null;
	}
}
