/*
 * Shows a list screen with a back control and a confirm button. onCreate sets the layout, binds
 * the views and sets the title, then routes both clicks through one private onClick. Confirm calls
 * the inherited forward with TeacherSendNoticeS4Activity, and back behaves like the system back
 * key.
 */
package net.raltadex.teacher.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;

import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.BabyFamilyBean;
import net.raltadex.teacher.ui.adapter.TeacherSendNoticeS3Adapter;

public class TeacherSendNoticeS3Activity extends BaseActivity {

    @InjectView(R.id.list_view)
    RecyclerView listView;

    @InjectView(R.id.back)
    View mBack;
    @InjectView(R.id.title)
    TextView mTitle;
    @InjectView(R.id.btn_confirm)
    Button mComfirm;

    private TeacherSendNoticeS3Adapter adapter;
    private ArrayList<BabyFamilyBean> datas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_mail_list_detail);
        setImmerseLayout(findViewById(R.id.head_bar));
        // Injection must run before initToolbar and setListener, which use the bound views.
        ButterKnife.inject(this);
        initToolbar();
        setListener();
    }

    private void initToolbar() {

        mTitle.setText(R.string.me_class_mail_list);

    }

    private void setListener() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The qualified call reaches the activity's private onClick, not the listener's
                // own onClick, which would call itself.
                TeacherSendNoticeS3Activity.this.onClick(v);
            }
        };
        mBack.setOnClickListener(onClickListener);
        mComfirm.setOnClickListener(onClickListener);
    }

    /**
     * View ids other than these two fall through the switch and do nothing.
     */
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                forward(TeacherSendNoticeS4Activity.class);
                break;
            case R.id.back:
                onBackPressed();
                break;
        }
    }


}
