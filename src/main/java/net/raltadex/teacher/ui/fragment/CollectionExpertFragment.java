/*
 * Shows a list of collected expert posts: onCreateView inflates the layout, lets ButterKnife fill
 * listView, loads the MomentBean items from FrientCircleList, then sets up the RecyclerView and
 * hands those items to a CollectionExpertKnowAdapter.
 */
package net.raltadex.teacher.ui.fragment;

import android.os.Bundle;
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
import net.raltadex.teacher.ui.adapter.CollectionExpertKnowAdapter;
import net.raltadex.teacher.ui.adapter.FrientCircleList;
import net.raltadex.teacher.util.HorizontalDividerItemDecoration;

/**
 * 收藏菜单
 *  专家说
 */
public class CollectionExpertFragment extends BaseFragment{
    @InjectView(R.id.listview)
    RecyclerView listView;
    CollectionExpertKnowAdapter adapter;
    /**
     * Empty only until getData points it at the list from FrientCircleList.
     */
    List<MomentBean> list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collection_expert, container, false);
        ButterKnife.inject(this, view);

        // getData must run before inintViews: it replaces list, and inintViews passes whatever
        // list holds at that moment to the adapter, so the reverse order would show the initial
        // empty list.
        getData();
        inintViews();

        return view;
    }

    private void inintViews() {
        adapter = new CollectionExpertKnowAdapter(2, getActivity());
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .colorResId(R.color.grey_divider_thin).build());
        listView.setAdapter(adapter);
        adapter.setAdapterData(list);
    }

    private void getData() {
        list = FrientCircleList.getFrientCircleList();
    }
}
