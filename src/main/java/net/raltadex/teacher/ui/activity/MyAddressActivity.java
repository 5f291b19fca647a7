package net.raltadex.teacher.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import net.raltadex.teacher.R;
import net.raltadex.teacher.ui.adapter.AddressManagementAdapter;
import net.raltadex.teacher.util.UIUtils;

public class MyAddressActivity extends BaseActivity {

    @InjectView(R.id.lv_address_management)
    ListView lv_address_management;

    @InjectView(R.id.back)
    View mBack;

    @InjectView(R.id.title)
    TextView mTitle;

    @InjectView(R.id.toolBar)
    RelativeLayout mToolBar;

    AddressManagementAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_management);
        setImmerseLayout(findViewById(R.id.head_bar));
        ButterKnife.inject(this);

        initToolbar();
        setListener();

        initData();
    }


    /**
     * 设置监听
     */
    private void setListener() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyAddressActivity.this.onClick(v);
            }
        };
        mBack.setOnClickListener(listener);
    }

    // 初始化界面toolbar
    private void initToolbar() {
        mTitle.setText(R.string.me_address_manage);
        int size = UIUtils.px2dip(this, 40.0F);
        TextView save = UIUtils.createToolbarPrimaryTextButton(this, 0, size, "保存");
        mToolBar.addView(save);
    }

    // 初始化界面数据
    private void initData() {
        adapter = new AddressManagementAdapter(this, null);
        lv_address_management.setAdapter(adapter);
    }

    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
        }
    }
}
