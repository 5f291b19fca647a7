/*
 * Lists a fixed set of audio stories and marks the one that is playing. A tap, or an Integer
 * posted on the default EventBus, calls select, which clears every item's playing flag, sets it on
 * one position and redraws the list. A tap also hands the whole list and the position to the host
 * activity through PlayAudioImpl. The fragment registers with EventBus in onCreateView and
 * unregisters in onDestroyView.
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

import butterknife.ButterKnife;
import butterknife.InjectView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.BabyStoryBean;
import net.raltadex.teacher.ui.adapter.StoryAdapter;
import net.raltadex.teacher.util.HorizontalDividerItemDecoration;

public class BabyStoryFragment extends BaseFragment {

    @InjectView(R.id.list_baby_story)
    RecyclerView list_baby_story;
    //数据源
    ArrayList<BabyStoryBean> datas;
    //适配器
    StoryAdapter mAdapter;
    /**
     * The host activity, cast in onAttach; a host that does not implement PlayAudioImpl makes that
     * cast throw ClassCastException.
     */
    PlayAudioImpl playAudioImpl;


    private String path = "http://www.xuenb.com/tools/mp3/c102376507.mp3";
    private String path1 ="http://sc.111ttt.com/up/mp3/320967/9E9D00598E1692E67404BC3C29885FDF.mp3";
    private String path2 = "http://www.xuenb.com/tools/mp3/q447917.mp3?631779";
    private String path3 = "http://www.xuenb.com/tools/mp3/c5460898.mp3?543645";
    private String path4 = "http://www.xuenb.com/tools/mp3/c1339764.mp3?121499";
    private String path5 = "http://www.xuenb.com/tools/mp3/c126296.mp3?547795";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        playAudioImpl= (PlayAudioImpl) context;
    }
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_baby_story, container, false);
        ButterKnife.inject(this, view);
        EventBus.getDefault().register(this);
        // getData must run before initView so the adapter is given the filled list and not null.
        getData();
        initView();
        return view;
    }

    void initView() {
        mAdapter = new StoryAdapter();

        list_baby_story.setLayoutManager(new LinearLayoutManager(getContext()));
        list_baby_story.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).colorResId(R.color.grey_divider_thin).build());
        list_baby_story.setAdapter(mAdapter);
        // select later flips the playing flags on these same beans and then asks this adapter to
        // redraw.
        mAdapter.setAdapterData(datas);
        mAdapter.SetItemClickListener(new StoryAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // The highlight is moved before playback is requested, so the marked row and the
                // item handed to the host agree.
                select(position);
                playAudioImpl.playAudio(datas, position);

            }
        });

    }

    void getData() {
        datas = new ArrayList<>();

        datas.add(new BabyStoryBean(false, "爱是...", path5));
        datas.add(new BabyStoryBean(false, "loser", path));
        datas.add(new BabyStoryBean(false, "一天一天 伴奏",path1));
        datas.add(new BabyStoryBean(false, "一天一天", path2));
        datas.add(new BabyStoryBean(false, "missing you", path3));
        datas.add(new BabyStoryBean(false, "the apl song",path4));

    }
    private void clearSelection() {
        for (BabyStoryBean bean : datas) {
            bean.setIs_playing(false);
        }
    }
    /**
     * Example: with six items, select(2) sets all six flags to false, then item 2 to true, leaving
     * one playing row; a position outside 0 to 5 throws IndexOutOfBoundsException from datas.get.
     */
    public void select(int position) {
        clearSelection();
        datas.get(position).setIs_playing(true);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * EventBus calls this on the main thread for each posted Integer, so the highlight can move
     * without a tap.
     */
    public void onEventMainThread(Integer i) {
        select(i);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onCreateView, so a recreated view registers this fragment
        // only once.
        EventBus.getDefault().unregister(this);
    }

    public interface PlayAudioImpl{
        void playAudio(List<BabyStoryBean> beans, int poition);
    }
}
