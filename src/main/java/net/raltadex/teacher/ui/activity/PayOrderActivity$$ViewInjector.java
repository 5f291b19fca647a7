/*
 * Binds the payment-order screen's views to PayOrderActivity fields and releases them again.
 * inject finds each of eleven views by resource id in the source, casts every one but mBack to its
 * field's declared type, and assigns it. reset sets the same eleven fields to null.
 */
package net.raltadex.teacher.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import net.raltadex.teacher.R;

public class PayOrderActivity$$ViewInjector<T extends net.raltadex.teacher.ui.activity.PayOrderActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: a missing id fails with a message that quotes the field, so the
    // layout and this list must stay in step.
    view = finder.findRequiredView(source, R.id.back, "field 'mBack'");
    target.mBack = view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_video, "field 'tv_video'");
    target.tv_video = finder.castView(view, R.id.tv_video, "field 'tv_video'");
    view = finder.findRequiredView(source, R.id.tv_expert_name, "field 'tv_expert_name'");
    target.tv_expert_name = finder.castView(view, R.id.tv_expert_name, "field 'tv_expert_name'");
    view = finder.findRequiredView(source, R.id.tv_pay_money, "field 'tv_pay_money'");
    target.tv_pay_money = finder.castView(view, R.id.tv_pay_money, "field 'tv_pay_money'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    // Binds the four payment radio buttons; PayOrderActivity keeps only one of them checked
    // through its own setCheck.
    view = finder.findRequiredView(source, R.id.rb_wechat, "field 'rb_wechat'");
    target.rb_wechat = finder.castView(view, R.id.rb_wechat, "field 'rb_wechat'");
    view = finder.findRequiredView(source, R.id.rb_alipay, "field 'rb_alipay'");
    target.rb_alipay = finder.castView(view, R.id.rb_alipay, "field 'rb_alipay'");
    view = finder.findRequiredView(source, R.id.rb_uppay, "field 'rb_uppay'");
    target.rb_uppay = finder.castView(view, R.id.rb_uppay, "field 'rb_uppay'");
    view = finder.findRequiredView(source, R.id.rb_duck_pay, "field 'rb_duck_pay'");
    target.rb_duck_pay = finder.castView(view, R.id.rb_duck_pay, "field 'rb_duck_pay'");
    // Binds the confirm button, which drives the payment branch in the activity's onClick.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm'");
    target.btn_confirm = finder.castView(view, R.id.btn_confirm, "field 'btn_confirm'");
  }

  /**
   * After reset, the activity's view fields are null, so they must not be touched again until a
   * new inject.
   */
  @Override public void reset(T target) {
    target.mBack = null;
    target.mTitle = null;
    target.tv_video = null;
    target.tv_expert_name = null;
    target.tv_pay_money = null;
    target.tv_time = null;
    target.rb_wechat = null;
    target.rb_alipay = null;
    target.rb_uppay = null;
    target.rb_duck_pay = null;
    target.btn_confirm = null;
  }
}
