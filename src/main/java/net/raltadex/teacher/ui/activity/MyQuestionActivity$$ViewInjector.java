/*
 * Fills MyQuestionActivity's question list, back button and title fields from the given source,
 * casting the list and title to their declared types, while reset nulls the same three fields. A
 * missing id fails in the finder with the quoted field name.
 */
package net.raltadex.teacher.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.raltadex.teacher.R;

public class MyQuestionActivity$$ViewInjector<T extends MyQuestionActivity> implements ButterKnife.Injector<T> {
	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.lv_my_question, "field 'lv_my_question'");
		target.lv_my_question = (RecyclerView) finder.castView(view, R.id.lv_my_question, "field 'lv_my_question'");
		view = (View) finder.findRequiredView(source, R.id.back, "field 'mBack'");
		target.mBack = view;
		view = (View) finder.findRequiredView(source, R.id.title, "field 'mTitle'");
		target.mTitle = (TextView) finder.castView(view, R.id.title, "field 'mTitle'");
	}
	
	@Override public void reset(T target) {
		target.lv_my_question = null;
		target.mBack = null;
		target.mTitle = null;
	}
}
