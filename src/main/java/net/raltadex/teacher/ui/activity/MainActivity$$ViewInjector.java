package net.raltadex.teacher.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.raltadex.teacher.R;

public class MainActivity$$ViewInjector<T extends MainActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.head_bar, "field 'head_bar'");
    target.head_bar = (FrameLayout) finder.castView(view, R.id.head_bar, "field 'head_bar'");
    view = (View) finder.findRequiredView(source, R.id.btn_class, "field 'tv_class'");
    target.tv_class = (TextView) finder.castView(view, R.id.btn_class, "field 'tv_class'");
    view = (View) finder.findRequiredView(source, R.id.btn_mail_list, "field 'tv_mail_list'");
    target.tv_mail_list = (FrameLayout) finder.castView(view, R.id.btn_mail_list, "field 'tv_mail_list'");
    view = (View) finder.findRequiredView(source, R.id.btn_me, "field 'tv_me'");
    target.tv_me = (TextView) finder.castView(view, R.id.btn_me, "field 'tv_me'");
    view = (View) finder.findRequiredView(source, R.id.tv_message_tip, "field 'tv_message_tip'");
    target.tv_message_tip = (TextView) finder.castView(view, R.id.tv_message_tip, "field 'tv_message_tip'");
    view = (View) finder.findRequiredView(source, R.id.fragment_container, "field 'container'");
    target.container = (FrameLayout) finder.castView(view, R.id.fragment_container, "field 'container'");
    view = (View) finder.findRequiredView(source, R.id.back, "field 'mBack'");
    target.mBack = view;
    view = (View) finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.title, "field 'mTitle'");
    view = (View) finder.findRequiredView(source, R.id.toolBar, "field 'mToolBar'");
    target.mToolBar = (RelativeLayout) finder.castView(view, R.id.toolBar, "field 'mToolBar'");
    view = (View) finder.findRequiredView(source, R.id.layout_inform, "field 'mLayout_inform'");
    target.mLayout_inform = (FrameLayout) finder.castView(view, R.id.layout_inform, "field 'mLayout_inform'");
    view = (View) finder.findRequiredView(source, R.id.tv_notify_count, "field 'mTv_notify_count'");
    target.mTv_notify_count = (TextView) finder.castView(view, R.id.tv_notify_count, "field 'mTv_notify_count'");
    view = (View) finder.findRequiredView(source, R.id.position, "field 'mPosition'");
    target.mPosition = (TextView) finder.castView(view, R.id.position, "field 'mPosition'");
  }

  @Override
  public void reset(T target) {
    target.head_bar = null;
    target.tv_class = null;
    target.tv_mail_list = null;
    target.tv_me = null;
    target.tv_message_tip = null;
    target.container = null;
    target.mBack = null;
    target.mTitle = null;
    target.mToolBar = null;
    target.mLayout_inform = null;
    target.mTv_notify_count = null;
    target.mPosition = null;
  }
}
