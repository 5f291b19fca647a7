/*
 * Lists the same six audio items as the story screen and marks the one playing. Taps arrive
 * through onItemClick from MyCollectionAudioAdapter, and Integers posted on the default EventBus
 * arrive through onEventMainThread; both call select, which leaves one item flagged and redraws. A
 * tap also passes the list and position to the host activity, cast to AudioPlayListener. EventBus
 * registration spans onCreateView to onDestroyView.
 */
package net.raltadex.teacher.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.BabyStoryBean;
import net.raltadex.teacher.service.AudioPlayListener;
import net.raltadex.teacher.ui.adapter.MyCollectionAudioAdapter;
import net.raltadex.teacher.ui.view.DividerGridItemDecoration;

public class CollectionAudioFragment extends BaseFragment implements AdapterView.OnItemClickListener{

    @InjectView(R.id.listview)
    RecyclerView mAduiosRv;

    MyCollectionAudioAdapter mAdapter;


    ArrayList<BabyStoryBean> datas;

    @Override
    public void onAttach(Context context) {
        // No listener is cached here; the host is cast on each tap instead.
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collection_audio, container, false);
        ButterKnife.inject(this, view);
        EventBus.getDefault().register(this);
        // getData must run before initViews so setAdapterData receives the built list.
        getData();
        initViews();
        return view;
    }

    private void initViews() {
        mAduiosRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAduiosRv.addItemDecoration(new DividerGridItemDecoration(getContext()));
        mAdapter = new MyCollectionAudioAdapter();
        mAduiosRv.setAdapter(mAdapter);
        // The fragment is the item click listener; onItemClick uses only the position argument.
        mAdapter.setOnItemClickListener(this);
        mAdapter.setAdapterData(datas);
    }

    void getData() {
        String path = "http://www.xuenb.com/tools/mp3/c102376507.mp3";
        String path1 = "http://sc.111ttt.com/up/mp3/320967/9E9D00598E1692E67404BC3C29885FDF.mp3";
        String path2 = "http://www.xuenb.com/tools/mp3/q447917.mp3?631779";
        String path3 = "http://www.xuenb.com/tools/mp3/c5460898.mp3?543645";
        String path4 = "http://www.xuenb.com/tools/mp3/c1339764.mp3?121499";
        String path5 = "http://www.xuenb.com/tools/mp3/c126296.mp3?547795";
        datas = new ArrayList<>();
        datas.add(new BabyStoryBean(false, "爱是...", path5));
        datas.add(new BabyStoryBean(false, "loser", path));
        datas.add(new BabyStoryBean(false, "一天一天 伴奏", path1));
        datas.add(new BabyStoryBean(false, "一天一天", path2));
        datas.add(new BabyStoryBean(false, "missing you", path3));
        datas.add(new BabyStoryBean(false, "the apl song", path4));

    }

    private void clearSelection() {
        for (BabyStoryBean bean : datas) {
            bean.setIs_playing(false);
        }
    }

    /**
     * Example: select(4) clears all six playing flags, then sets item 4, so one row shows as
     * playing; a position outside 0 to 5 throws from datas.get.
     */
    public void select(int position) {
        clearSelection();
        datas.get(position).setIs_playing(true);
        mAdapter.notifyDataSetChanged();
    }

    public void onEventMainThread(Integer i) {
        select(i);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        select(position);
        ((AudioPlayListener)getActivity()).playAudio(datas, position);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onCreateView, so a recreated view registers this fragment
        // only once.
        EventBus.getDefault().unregister(this);
    }
}
