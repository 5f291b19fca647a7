/*
 * Lists collected videos in a RecyclerView. onAttach takes the host as a VideoPlayListener, and
 * onCreateView inflates the layout and binds views through ButterKnife. getData then builds the
 * title list, and initViews gives both the listener and the titles to a MyCollectionVideoAdapter.
 */
package net.raltadex.teacher.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import net.raltadex.teacher.R;
import net.raltadex.teacher.service.VideoPlayListener;
import net.raltadex.teacher.ui.adapter.MyCollectionVideoAdapter;
import net.raltadex.teacher.util.HorizontalDividerItemDecoration;

/**
 *  收藏菜单
 *     视频碎片类
 */
public class CollectionVideoFragment extends BaseFragment {
    @InjectView(R.id.lv_collection_video)
    RecyclerView lv_collection_video;
    MyCollectionVideoAdapter mAdapter;
    List<String> mVideos;
    private String path = "http://222.246.212.31/v.cctv.com/flash/mp4video6/TMS/2011/01/"
                +"05/cf752b1c12ce452b3040cab2f90bc265_h264818000nero_aac32-1.mp4?wshc_tag=0&wsts_tag=56362a76&wsid_tag=edead1a&wsiphost=ipdbm";
    View view;
    private VideoPlayListener mVideoPlayListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement VideoPlayListener, or this cast throws
        // ClassCastException; because onAttach runs before onCreateView, the listener is already
        // set when initViews passes it to the adapter.
        mVideoPlayListener = (VideoPlayListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      view = inflater.inflate(R.layout.fragment_collection_video, container, false);
        ButterKnife.inject(this, view);
        // getData comes first so mVideos is non-null when initViews hands it to the adapter.
        getData();
        initViews();

        return view;
    }

    /**
     * 初始化Views
     */
    void initViews() {
        lv_collection_video.setLayoutManager(new LinearLayoutManager(getContext()));
        lv_collection_video.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .colorResId(R.color.grey_divider_thin).build());
        mAdapter = new MyCollectionVideoAdapter(mVideoPlayListener);
        lv_collection_video.setAdapter(mAdapter);

        mAdapter.setAdapterData(mVideos);
    }

    /**
     * 获取数据
     */
     void getData() {
        // Copying into a LinkedList gives a list that can grow or shrink, unlike the fixed-size
        // list returned by Arrays.asList.
        mVideos = new LinkedList<>(Arrays.asList("你好,再见","芈月传","甄嬛传"));

    }
}
