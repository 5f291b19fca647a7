/*
 * Binds the story RecyclerView to its field, casting the found view, and clears the field in
 * reset.
 */
package net.raltadex.teacher.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import net.raltadex.teacher.R;

public class BabyStoryFragment$$ViewInjector<T extends net.raltadex.teacher.ui.fragment.BabyStoryFragment> implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_baby_story, "field 'list_baby_story'");
    // castView fails, naming the field, if the view under list_baby_story is not a RecyclerView.
    target.list_baby_story = (RecyclerView) finder.castView(view, R.id.list_baby_story, "field 'list_baby_story'");
  }

  @Override
  public void reset(T target) {
    target.list_baby_story = null;
  }
}
