/*
 * Binds NoticeDetailActivity's sender, time, content, back and title views by id from the given
 * source into its fields, casting the text views to TextView. A missing view fails in the finder
 * with the quoted field name, and reset sets all five fields to null.
 */
package net.raltadex.teacher.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.raltadex.teacher.R;

public class NoticeDetailActivity$$ViewInjector<T extends NoticeDetailActivity> implements ButterKnife.Injector<T> {
	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.tv_sender, "field 'tv_sender'");
		target.tv_sender = (TextView) finder.castView(view, R.id.tv_sender, "field 'tv_sender'");
		view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
		target.tv_time = (TextView) finder.castView(view, R.id.tv_time, "field 'tv_time'");
		view = (View) finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
		target.tv_content = (TextView) finder.castView(view, R.id.tv_content, "field 'tv_content'");
		view = (View) finder.findRequiredView(source, R.id.back, "field 'mBack'");
		target.mBack = view;
		view = (View) finder.findRequiredView(source, R.id.title, "field 'mTitle'");
		target.mTitle = (TextView) finder.castView(view, R.id.title, "field 'mTitle'");
	}
	
	@Override public void reset(T target) {
		target.tv_sender = null;
		target.tv_time = null;
		target.tv_content = null;
		target.mBack = null;
		target.mTitle = null;
	}
}
