/*
 * Hosts a video page and a story page in a ViewPager with a tab strip, and links the story page to
 * a background MediaService. On create, the service is started and bound. On connection, the
 * service gets the CustomController plus a listener that posts the played position on EventBus
 * while its playing state is 1. A story tap calls playAudio, which resets the service onto the
 * chosen item, and a video tap opens VideoPlayActivity with the path. Selecting the video page
 * hides the controller, and selecting the story page shows it, or binds again if no service is
 * held yet.
 */
package net.raltadex.teacher.ui.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import de.greenrobot.event.EventBus;

import java.util.LinkedList;
import java.util.List;

import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.BabyStoryBean;
import net.raltadex.teacher.service.MediaService;
import net.raltadex.teacher.service.VideoPlayListener;
import net.raltadex.teacher.ui.adapter.ViewPagerAdapter;
import net.raltadex.teacher.ui.fragment.BabyStoryFragment;
import net.raltadex.teacher.ui.fragment.BabyVideoFragment;
import net.raltadex.teacher.ui.view.CustomController;
import net.raltadex.teacher.ui.view.PagerSlidingTabStrip;
import net.raltadex.teacher.util.LogUtils;
import net.raltadex.teacher.util.ToastUtils;

/**
 * 宝宝听单
 */
public class BabyReadingActivity extends BaseActivity implements
        BabyStoryFragment.PlayAudioImpl, VideoPlayListener, ViewPager.OnPageChangeListener {

    private ViewPagerAdapter adapter;
    @InjectView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @InjectView(R.id.viewpager)
    ViewPager viewPager;
    @InjectView(R.id.back)
    View mBack;
    @InjectView(R.id.title)
    TextView mTitle;

    private List<Fragment> fragments;
    /**
     * The order matches the fragments added in initViews: index 0 is video and index 1 is story,
     * which onPageSelected relies on.
     */
    private String[] titles = { "看视频","讲故事"};

    List<BabyStoryBean> stories;
    private int mPosition = 0;
    private String mPath = "http://www.xuenb.com/tools/mp3/c102376507.mp3";
    private MediaService mediaService;
    private Intent intent;
    /**
     * Holds the result of bindService, so onStop unbinds only after a successful bind and resets
     * the flag to avoid a second unbind.
     */
    private boolean isBind;
    private boolean isPlay;
    private CustomController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baby_reading);
        setImmerseLayout(findViewById(R.id.head_bar));
        ButterKnife.inject(this);
        initToolbar();
        setListener();
        initViews();

         // Because the service is started as well as bound, unbinding in onStop does not by itself
         // destroy it.
         intent = new Intent(this, MediaService.class);
        startService(intent);
        // Bound now, so that a story tapped before (or without) a page-selected callback has its
        // service.
        isBind = bindService(intent, mConn, Context.BIND_AUTO_CREATE);

    }

    private void initToolbar() {
        mTitle.setText(R.string.btn_baby_reading);
    }

    private void setListener() {
        View.OnClickListener onCmdClicked = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BabyReadingActivity.this.onClick(v);
            }
        };
        mBack.setOnClickListener(onCmdClicked);
    }

    private void onClick(View v){
        switch(v.getId()){
            case R.id.back:
                onBackPressed();
                break;
        }
    }

    private void initViews(){

        fragments = new LinkedList<>();
        fragments.add(new BabyVideoFragment());
        fragments.add(new BabyStoryFragment());
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, titles);

         viewPager.setAdapter(adapter);
         tabs.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(this);
        // The controller is anchored to the activity's root layout, handed to the service once
        // connected, and shown or hidden by page selection.
        controller = new CustomController(this);
        controller.setAnimationStyle(R.style.anim_window_up_in);
        controller.setAnchorView(findViewById(R.id.activity_baby_reading));
    }

    @Override
    public void playVideo(String path) {
        Bundle bundle = new Bundle();
        bundle.putString("path",path);
        forward(VideoPlayActivity.class, bundle);
    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        LogUtils.e(position+"");
        switch (position){
            case 0:
                controller.hide();
                break;
            case 1:
                LogUtils.e("onCheckedChanged mediaService="+ mediaService);
                // mediaService stays null until onServiceConnected runs, so this branch requests a
                // bind instead of showing the controller; nothing is shown here on that pass.
                if (mediaService == null) {
                    isBind = bindService(intent, mConn, Context.BIND_AUTO_CREATE);
                } else {
                    controller.show();
                }
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void playAudio(List<BabyStoryBean> datas, int position) {
        // Needs a completed connection, since mediaService is set only in onServiceConnected.
        // State 1 is the value the connection's onSuccess callback checks before posting a
        // position.
        mediaService.setPlayingState(1);
        mediaService.stopPlayback();
        mediaService.setVideoPath(datas, position);
    }



    private ServiceConnection mConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d("onServiceConnected", "");
            // The binder is cast to MediaService.MediaBinder, so this connection works only with
            // that service's binder.
            mediaService = ((MediaService.MediaBinder) service).getService();
            mediaService.setOnPlayListener(new MediaService.OnUpdateUIListener() {
                @Override
                public void onSuccess(List<BabyStoryBean> platlist, int position) {
                    if (mediaService.getPlayingState() == 1){
                        // The position is posted boxed as an Integer, so EventBus delivers it to
                        // subscribers of the Integer event type.
                        EventBus.getDefault().post(new Integer(position));
                    }
                }

                @Override
                public void onError() {
                    ToastUtils.showToast(BabyReadingActivity.this, "加载失败");
                }
            });
            mediaService.setMediaController(controller);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d("onServiceDisconnected", "");
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        // The guard keeps unbindService from running without a live binding, where Android would
        // throw IllegalArgumentException.
        if(isBind){
            unbindService(mConn);
            isBind = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
