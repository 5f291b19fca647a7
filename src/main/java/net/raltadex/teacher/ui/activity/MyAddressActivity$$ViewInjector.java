package net.raltadex.teacher.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.raltadex.teacher.R;

public class MyAddressActivity$$ViewInjector<T extends MyAddressActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.lv_address_management, "field 'lv_address_management'");
    target.lv_address_management = (ListView) finder.castView(view, R.id.lv_address_management, "field 'lv_address_management'");
    view = (View) finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.title, "field 'mTitle'");
    view = (View) finder.findRequiredView(source, R.id.back, "field 'mBack'");
    target.mBack = view;
    view = (View) finder.findRequiredView(source, R.id.toolBar, "field 'mToolBar'");
    target.mToolBar = (RelativeLayout) finder.castView(view, R.id.toolBar, "field 'mToolBar'");
  }

  @Override
  public void reset(T target) {
    target.lv_address_management = null;
    target.mTitle = null;
    target.mBack = null;
    target.mToolBar = null;
  }
}
