/*
 * Shows a list of notice states in a RecyclerView with thin grey dividers, plus a notice label
 * whose visibility depends on an integer type. The type travels through the fragment arguments
 * into onCreateView, which builds the adapter with that type and wires up the list. setDatas later
 * hands the list to that adapter.
 */
package net.raltadex.teacher.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.List;

import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.NoticeStateBean;
import net.raltadex.teacher.ui.adapter.NotificationAdapter;
import net.raltadex.teacher.util.HorizontalDividerItemDecoration;

public class ReceiveNoticFragment extends BaseFragment {
  @InjectView(R.id.rv_notices_list) RecyclerView recyclerView;
  @InjectView(R.id.tv_notice) TextView notic;
  List<NoticeStateBean> datas;
  NotificationAdapter adapter;
  private int type;

  /** For the system, which recreates the fragment with its arguments. */
  public ReceiveNoticFragment() {
  }

  /**
   * Also writes type into the arguments, because a fragment recreated by the system runs the empty
   * constructor and only the arguments survive.
   */
  public ReceiveNoticFragment(int type) {
    this.type = type;
    Bundle args = new Bundle();
    args.putInt("type", type);
    setArguments(args);
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_noticstate, container, false);
    ButterKnife.inject(this, view);
    // Reads the arguments rather than the field, so recreated instances get their type too.
    // getArguments returns null if the empty constructor ran and no arguments were set.
    type = getArguments().getInt("type");
    adapter = new NotificationAdapter(getContext(), type);
    initViews();
    return view;
  }

  private void initViews() {
    if (type == 1) notic.setVisibility(View.VISIBLE);
    // This check decides the final state: the notice label ends up visible only when type is 3.
    if (type != 3) notic.setVisibility(View.GONE);
    else notic.setVisibility(View.VISIBLE);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).colorResId(R.color.grey_divider_thin).build());
    recyclerView.setAdapter(adapter);
  }

  /**
   * Keeps the list in datas even when no adapter exists yet.
   */
  public void setDatas(List<NoticeStateBean> list) {
    datas = list;
    // A page made anew beside the ones the system restored is never shown and has no adapter.
    if (adapter != null) adapter.setState(datas);
  }
}
