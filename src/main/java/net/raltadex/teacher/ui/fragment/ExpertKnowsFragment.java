/*
 * Shows the expert-talk list on the home screen: onCreateView inflates the layout, lets
 * ButterKnife fill list_question, takes MomentBean items from FrientCircleList in getData, then
 * initData sets up the RecyclerView and gives the list to a FrientCircleAdapter.
 */
package net.raltadex.teacher.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.List;

import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.MomentBean;
import net.raltadex.teacher.ui.adapter.FrientCircleAdapter;
import net.raltadex.teacher.ui.adapter.FrientCircleList;
import net.raltadex.teacher.util.HorizontalDividerItemDecoration;

/**
 * 主页--专家说
 *
 */
public class ExpertKnowsFragment extends BaseFragment {


    @InjectView(R.id.list_quesion)
    RecyclerView list_question;
    FrientCircleAdapter adapter;
    List<MomentBean> list = new ArrayList<>();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_expert_knows, container, false);
        ButterKnife.inject(this, view);

        // getData must precede initData, because initData hands the adapter whatever list refers
        // to at that point; reversed, the adapter would receive the initial empty ArrayList.
        getData();
        initData();
        return view;
    }

    private void getData() {
        list = FrientCircleList.getFrientCircleList();
    }

    private void initData() {
        adapter = new FrientCircleAdapter(2, getActivity());
        list_question.setLayoutManager(new LinearLayoutManager(getContext()));
        // Separates rows with thin dividers in the grey_divider_thin color.
        list_question.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .colorResId(R.color.grey_divider_thin).build());
        list_question.setAdapter(adapter);
        adapter.setAdapterData(list);
    }

}
