/*
 * Shows one expert question handed in under the "moment" extra: its author, text and time, with
 * its comments in a list below.
 */
package net.raltadex.teacher.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.MomentBean;
import net.raltadex.teacher.ui.adapter.CommentsAdapter;
import net.raltadex.teacher.ui.view.CustomListView;

/**
 * 专家问题详情: the question handed in as "moment" (MomentBean) with its comments.
 */
public class ExpertDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_detail);
        setImmerseLayout(findViewById(R.id.head_bar));
        ((TextView) findViewById(R.id.title)).setText(R.string.title_expert_detail);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        MomentBean moment = (MomentBean) getIntent().getSerializableExtra("moment");
        // Without the extra the screen keeps only its title and back button, and no list adapter
        // is set.
        if (moment == null)
            return;
        ((TextView) findViewById(R.id.tv_username)).setText(moment.getUserName());
        ((TextView) findViewById(R.id.tv_content)).setText(moment.getMomentContent());
        ((TextView) findViewById(R.id.tv_time)).setText(moment.getTime());
        // The adapter is attached to the list first and filled after, so the list shows the
        // comments exactly as moment.getComments() returns them.
        CommentsAdapter commentsAdapter = new CommentsAdapter();
        ((CustomListView) findViewById(R.id.lv_activity_comment)).setAdapter(commentsAdapter);
        commentsAdapter.setAdapterData(moment.getComments());
    }
}
