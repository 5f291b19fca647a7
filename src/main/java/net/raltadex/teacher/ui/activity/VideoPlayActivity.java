/*
 * Plays a video from the "path" intent extra on a SurfaceView and shows player states on screen.
 * onCreate broadcasts a pause action, then initialize registers a connectivity receiver and wires
 * the surface callback, a tap listener and a MediaController. Each time the surface is created, a
 * new VideoPlayer is built, handed to the receiver and started, and surfaceDestroyed recycles it.
 * Player callbacks post their UI work through mPB so it runs on the main thread. Problems go to
 * one non-cancelable dialog whose button closes the screen.
 */
package net.raltadex.teacher.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.IOException;

import net.raltadex.teacher.R;
import net.raltadex.teacher.receiver.NetworkStateReceiver;
import net.raltadex.teacher.ui.view.videoplayer.VideoPlayer;

public class VideoPlayActivity extends Activity implements
        SurfaceHolder.Callback, View.OnClickListener {

    private ConnectivityManager manager;
    private VideoPlayer mVideoPlayer;
    private String mPath; // 视频的url
    private TextView mTips;
    private ProgressBar mPB;
    private MediaController mController;
    private IntentFilter intentFilter;
    private NetworkStateReceiver receiver;
    /**
     * Set once a tips dialog is shown and never reset, so at most one dialog appears per activity
     * instance.
     */
    private boolean showFlag = false;

    private SurfaceView mSurfaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pauseAudio();
        setContentView(R.layout.activity_video_play);

        initialize();
    }

    private void pauseAudio() {
        // The broadcast carries only the action string, so every receiver registered for that
        // action gets it.
        Intent intent = new Intent("net.raltadex.pause");
        sendBroadcast(intent);
    }

    public void initialize() {
        mPath = getIntent().getStringExtra("path");
        manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // The receiver gets the ConnectivityManager now and a player later, in surfaceCreated.
        receiver = new NetworkStateReceiver(manager);
        intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered here and unregistered in onDestroy, so the two calls pair up once per
        // activity.
        registerReceiver(receiver, intentFilter);
        mSurfaceView = (SurfaceView) findViewById(R.id.sv_activity_videoplayer);
        mSurfaceView.getHolder().addCallback(this);
        // Only older Android versions use this type setting; newer ones choose it automatically.
        mSurfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mSurfaceView.setOnClickListener(this);
        mPB = (ProgressBar) findViewById(R.id.progress_video);
        mTips = (TextView) findViewById(R.id.tv_activity_videoplayer_tips);
        mController = new MediaController(this);
        // The controller is anchored to the surface here and enabled once playback reports
        // onPlaying.
        mController.setAnchorView(mSurfaceView);

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        // The player is created only once the surface exists (again after surfaceDestroyed released
        // it), so mVideoPlayer is null until then and taps before it would throw.
        mVideoPlayer = new VideoPlayer();
        mVideoPlayer.setmSurfaceHolder(holder);
        // The receiver is pointed at each new player as the surface is recreated.
        receiver.setmPlayer(mVideoPlayer);
        initializePlayer();

    }

    private void initializePlayer() {
        // Controller, network manager and state listener are set before display starts playback,
        // so early state reports reach the listener.
        mVideoPlayer.setMediaController(mController);
        mVideoPlayer.setNetWorkManager(manager);
        mVideoPlayer
                .setOnPlayStateListener(new VideoPlayer.OnPlayStateListener() {

                    @Override
                    public void onBlocking() {
                        Log.e("onBlocking", "onBlocking");
                        // View.post moves the visibility changes onto the main thread whatever
                        // thread reports the state.
                        mPB.post(new Runnable() {
                            @Override
                            public void run() {
                                mPB.setVisibility(View.VISIBLE);
                                mTips.setVisibility(View.VISIBLE);
                            }
                        });

                    }

                    @Override
                    public void onPlaying() {
                        Log.e("onPlaying", "onPlaying");
                        mPB.post(new Runnable() {
                            @Override
                            public void run() {
                                mPB.setVisibility(View.GONE);
                                mTips.setVisibility(View.GONE);
                                // The controller is enabled on the first onPlaying and left as it
                                // is afterwards.
                                if (!mController.isEnabled()) {
                                    mController.setEnabled(true);
                                }
                            }
                        });


                    }

                    @Override
                    public void onFinsh() {
                        // A player released with its surface (surfaceDestroyed) leaves the
                        // screen open.
                        if (mVideoPlayer != null) finish();
                    }

                    @Override
                    public void onNetWorkError(final String netWorkState) {
                        Log.e("onNetWorkError", "onNetWorkError");
                        mPB.post(new Runnable() {
                            @Override
                            public void run() {
                                // Network errors use the same single dialog, so after any dialog
                                // further errors show nothing.
                                VideoPlayActivity.this.tipsDialog(netWorkState);
                            }
                        });

                    }

                    @Override
                    public void tipsDialog(final String reason) {
                        Log.e("tipsDialog", "tipsDialog");
                        mPB.post(new Runnable() {
                            @Override
                            public void run() {
                                // Delegates to the activity's tipsDialog, not this listener
                                // method, so it does not call itself.
                                VideoPlayActivity.this.tipsDialog(reason);
                            }
                        });

                    }

                    @Override
                    public void onPausing() {
                        Log.e("onPausing", "onPausing");
                        mPB.post(new Runnable() {
                            @Override
                            public void run() {
                                mPB.setVisibility(View.GONE);
                                mTips.setVisibility(View.GONE);
                            }
                        });
                    }

                });
        try {
            // With no "path" extra, a fixed sample stream is played instead.
            if (mPath == null)
                mPath = "http://devimages.apple.com/iphone/samples/bipbop/gear1/prog_index.m3u8";
            mVideoPlayer.display(mPath);
        } catch (IOException e) {
            // An IOException from display shows an unsupported-format message in the closing
            // dialog.
            tipsDialog("不支持的视频格式");
        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The player goes with its surface (e.g. in the background); surfaceCreated makes a
        // new one.
        VideoPlayer player = mVideoPlayer;
        mVideoPlayer = null;
        player.recycle();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sv_activity_videoplayer:

                // Taps on the surface ask the current player to show its controller.
                mVideoPlayer.showController();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before releasing the player (if a surface made one) so the receiver stops
        // using it.
        unregisterReceiver(receiver);
        if (mVideoPlayer != null) mVideoPlayer.recycle();
        mVideoPlayer = null;
        mPath = null;
        manager = null;
        super.onDestroy();
    }

    public void tipsDialog(String tips) {
        if (!showFlag) {
            showFlag = true;
            // The dialog cannot be dismissed with back or an outside tap; its only button finishes
            // the activity.
            new AlertDialog.Builder(this).setCancelable(false)
                    .setMessage(tips)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).show();
        }

    }

}
