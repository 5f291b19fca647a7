/*
 * Binds the conversation screen's back view and title TextView from the source by id, casting only
 * the title; reset clears both fields to null.
 */
package net.raltadex.teacher.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.raltadex.teacher.R;

public class ConversationActivity$$ViewInjector<T extends net.raltadex.teacher.ui.activity.ConversationActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing, naming the field in its message.
        view = finder.findRequiredView(source, R.id.back, "field 'mBack'");
        target.mBack = view;
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    }

    @Override public void reset(T target) {
        target.mBack = null;
        target.mTitle = null;
    }
}
