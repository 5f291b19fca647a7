/*
 * Shows an order for one video and lets the user pick a payment method and confirm. onCreate binds
 * the views, reads the VideoBean from the "video" extra and fills the labels. One onClick handles
 * the four payment radio buttons and the confirm button, and it keeps the selection to a single
 * method by unchecking all four before checking one. Results are reported in two ways:
 * onActivityResult reads a pay_result string from a returned intent, and mHandler turns a status
 * code carried in a message into a toast.
 */
package net.raltadex.teacher.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.VideoBean;
import net.raltadex.teacher.pay.alipay.PayResult;
import net.raltadex.teacher.util.ToastUtils;

public class PayOrderActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.back)
    View mBack;
    @InjectView(R.id.title)
    TextView mTitle;

    @InjectView(R.id.tv_video)
    TextView tv_video;
    @InjectView(R.id.tv_expert_name)
    TextView tv_expert_name;
    @InjectView(R.id.tv_pay_money)
    TextView tv_pay_money;
    @InjectView(R.id.tv_time)
    TextView tv_time;
    @InjectView(R.id.rb_wechat)
    RadioButton rb_wechat;
    @InjectView(R.id.rb_alipay)
    RadioButton rb_alipay;
    @InjectView(R.id.rb_uppay)
    RadioButton rb_uppay;
    @InjectView(R.id.rb_duck_pay)
    RadioButton rb_duck_pay;

    @InjectView(R.id.btn_confirm)
    Button btn_confirm;

    /**
     * Must be non-null by the time initView runs, because initView reads the name, author and
     * price from it.
     */
    private VideoBean video;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay);
        ButterKnife.inject(this);
        video = (VideoBean) getIntent().getSerializableExtra("video");
        initView();
    }

    @Override
    public void onClick(View v) {
        // Each radio tap goes through setCheck, so tapping one method unchecks the other three.
        switch (v.getId()) {
            case R.id.rb_alipay:
                setCheck(rb_alipay);
                break;
            case R.id.rb_uppay:
                setCheck(rb_uppay);
                break;
            case R.id.btn_confirm:
                // Confirm checks alipay first and then wechat. Alipay shows ToastUtils' success
                // result and wechat its failure result; uppay, duck pay or no choice shows
                // nothing.
                if (rb_alipay.isChecked()) {
                    ToastUtils.showPayResult(this, true);
                } else if (rb_wechat.isChecked()) {
                    ToastUtils.showPayResult(this, false);
                } else if (rb_uppay.isChecked()) {

                }
                break;
            case R.id.rb_wechat:
                setCheck(rb_wechat);
                break;
            case R.id.rb_duck_pay:
                setCheck(rb_duck_pay);
                break;
        }
    }

    private void initView() {
        mTitle.setText(R.string.title_order_pay);
        rb_wechat.setOnClickListener(this);
        rb_alipay.setOnClickListener(this);
        rb_uppay.setOnClickListener(this);
        rb_duck_pay.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
        tv_video.setText(video.getName());
        tv_expert_name.setText(video.getAuthor());
        // Prefixes the price with the yuan sign, so a price of 30 shows as "¥30".
        tv_pay_money.setText("¥" + video.getPrice());
        tv_time.setText("2016-01-01");
    }

    // 处理支付界面返回的 pay_result 结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Returns without a toast when no intent comes back.
        if (data == null) {
            return;
        }

        // The comparisons ignore case, so "SUCCESS" also counts as success; any value other than
        // the three listed shows no toast.
        String str = data.getExtras().getString("pay_result");
        if (str.equalsIgnoreCase("success")) {

            Toast.makeText(PayOrderActivity.this, "支付成功！", Toast.LENGTH_SHORT).show();

        } else if (str.equalsIgnoreCase("fail")) {

            Toast.makeText(PayOrderActivity.this, "支付失败！", Toast.LENGTH_SHORT).show();

        } else if (str.equalsIgnoreCase("cancel")) {

            Toast.makeText(PayOrderActivity.this, "您取消了订单支付！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Unchecks all four buttons so that setCheck can leave exactly one checked.
     */
    private void clearCheck() {
        rb_wechat.setChecked(false);
        rb_alipay.setChecked(false);
        rb_uppay.setChecked(false);
        rb_duck_pay.setChecked(false);
    }

    private void setCheck(RadioButton rb) {
        clearCheck();
        rb.setChecked(true);
    }


    /**
     * The Handler is built while the activity is constructed on the UI thread, so its messages run
     * there and can show toasts.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message code 1 is handled, and msg.obj must hold the raw result string that
            // PayResult parses.
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToast("支付成功");
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表还在等待支付结果确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            showToast("支付结果确认中");

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            if (TextUtils.equals(resultStatus, "6001")) {
                                showToast("您取消了订单支付");
                            } else if (TextUtils.equals(resultStatus, "6002")) {
                                showToast("网络连接出错");
                            } else {
                                showToast("支付失败");

                            }
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    };
}
