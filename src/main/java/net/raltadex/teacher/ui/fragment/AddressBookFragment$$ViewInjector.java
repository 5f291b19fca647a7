/*
 * Binds the four clickable entry views of the address book layout onto the fragment's fields in
 * inject, and sets the same fields back to null in reset.
 */
package net.raltadex.teacher.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import net.raltadex.teacher.R;

public class AddressBookFragment$$ViewInjector<T extends net.raltadex.teacher.ui.fragment.AddressBookFragment> implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup goes through findRequiredView, so a layout without one of these ids fails inside
    // inject instead of leaving a field null; the quoted field name is the text used in that
    // failure.
    View view;
    view = finder.findRequiredView(source, R.id.jianchalayout, "field 'mJianCha'");
    target.mJianCha = view;
    view = finder.findRequiredView(source, R.id.tv_tongshi, "field 'mTongShi'");
    target.mTongShi = view;
    view = finder.findRequiredView(source, R.id.tv_jiazhang, "field 'mJiaZhang'");
    target.mJiaZhang = view;
    view = finder.findRequiredView(source, R.id.tv_boss, "field 'mBoss'");
    target.mBoss = view;
  }

  @Override
  public void reset(T target) {
    target.mJianCha = null;
    target.mTongShi = null;
    target.mJiaZhang = null;
    target.mBoss = null;
  }
}
