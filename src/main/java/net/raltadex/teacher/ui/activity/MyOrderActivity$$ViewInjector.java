/*
 * Looks up the order list, refresh layout, back button and title of MyOrderActivity in the given
 * source and stores them in its fields, casting each view to the field type. A missing id is
 * reported by the finder with the quoted field name, and reset sets all four fields back to null.
 */
package net.raltadex.teacher.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import net.raltadex.teacher.R;

public class MyOrderActivity$$ViewInjector<T extends MyOrderActivity> implements ButterKnife.Injector<T> {
	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.lv_my_order, "field 'lv_my_order'");
		target.lv_my_order = (RecyclerView) finder.castView(view, R.id.lv_my_order, "field 'lv_my_order'");
		view = (View) finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
		target.mRefresh = (BGARefreshLayout) finder.castView(view, R.id.refresh, "field 'mRefresh'");
		view = (View) finder.findRequiredView(source, R.id.back, "field 'mBack'");
		// No cast is made because mBack is declared as View.
		target.mBack = view;
		view = (View) finder.findRequiredView(source, R.id.title, "field 'mTitle'");
		target.mTitle = (TextView) finder.castView(view, R.id.title, "field 'mTitle'");
	}
	
	@Override public void reset(T target) {
		target.lv_my_order = null;
		target.mRefresh = null;
		target.mBack = null;
		target.mTitle = null;
	}
}
