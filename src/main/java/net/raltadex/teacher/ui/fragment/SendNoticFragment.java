/*
 * Shows one list of notices in a RecyclerView whose NotificationAdapter is built with this
 * fragment's type. The list may arrive before or after the view exists: upDateDatas stores it, and
 * onCreateView hands the stored list to the new adapter.
 */
package net.raltadex.teacher.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.NoticeBean;
import net.raltadex.teacher.ui.adapter.NotificationAdapter;
import net.raltadex.teacher.util.HorizontalDividerItemDecoration;

/**
 * One tab of the notice list: type 0 the inbox, type 1 the outbox, shown through
 * NotificationAdapter of the same type.
 */
public class SendNoticFragment extends BaseFragment {
    RecyclerView recyclerView;
    NotificationAdapter adapter;
    List<NoticeBean> datas;
    private int type;

    public SendNoticFragment(int type) {
        this.type = type;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_noticstate, container, false);
        // The tv_notice view in this shared layout is hidden for these tabs.
        view.findViewById(R.id.tv_notice).setVisibility(View.GONE);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_notices_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).colorResId(R.color.grey_divider_thin).build());
        adapter = new NotificationAdapter(getContext(), type);
        adapter.setData(datas);
        recyclerView.setAdapter(adapter);
        return view;
    }

    public void upDateDatas(List<NoticeBean> list) {
        datas = list;
        // Before onCreateView has run there is no adapter yet, so the list is only stored until
        // the view is made.
        if (adapter != null) adapter.setData(datas);
    }
}
