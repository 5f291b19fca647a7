/*
 * Inflates an audio control bar and drives a MediaPlayerControl from it. Checking the play/pause
 * box starts the player and a SHOW_PROGRESS loop on mHandler that refreshes the seek bar, buffer
 * bar and time labels once a second. Unchecking it pauses the player and cancels the loop. While
 * the seek bar is dragged, the loop stops and only the time label follows the thumb; releasing it
 * seeks the player and restarts or refreshes the display. Call setMediaPlayer before the box or
 * seek bar can be touched, because their listeners use mPlayer without a null check. show and hide
 * switch visibility with fade animations and also start or stop the loop.
 */
package net.raltadex.teacher.ui.view;

import android.annotation.SuppressLint;
import android.colin.mediacontroller.MediaController;
import android.colin.mediacontroller.StringUtils;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.List;

import net.raltadex.teacher.R;

/**
 * 音频播放控制器
 * <p/>
 * 当使用{@link #isShowing()}判断显示状态时，对话框是否显示、隐藏是以动画方式进行的，
 * 当刚开始隐藏的动画或正在显示的动画时，{@link #isShowing()}的状态已改变，
 * 而实际是没有显示{@link View}的，不能认为是已经显示了
 *
 */
public class AudioController extends LinearLayout {
    // 消息的类型
    private static final int FADE_OUT = 1;  // 对话框消失
    /**
     * Each SHOW_PROGRESS message, once handled, posts the next one 1000 ms later, forming the
     * update loop.
     */
    private static final int SHOW_PROGRESS = 2; // 设置播放进度
    private static final String TAG = "yyy";

    /**
     * Stays null until setMediaPlayer; setProgress checks for null, but the listeners do not.
     */
    private MediaController.MediaPlayerControl mPlayer;
    private Context mContext;    // 上下文
    private CheckBox mPlayPause; // 播放/暂停按钮
    private String mTitle;
    private SeekBar mProgress;   // 进度条
    private TextView mEndTime, mCurrentTime; // 播放进度时间
    private TextView mFileName;
    private ImageView mNext, mPrevious; // 下一曲/上一曲按钮

    /**
     * Last duration in milliseconds read by setProgress; it is 0 until the first update, so a drag
     * before then maps to position 0.
     */
    private long mDuration; // 音频时长
    /**
     * True between the start and stop of a seek-bar touch; it stops the loop from rescheduling and
     * makes setProgress return early, so the label keeps the dragged time.
     */
    private boolean mDragging;
    private boolean mShowing;   // 标志是否显示
    private View mRoot;

    private Animation anim;

    /**
     * 控件更新的
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // A Handler built with no Looper uses the Looper of the thread that creates the view, so
        // the updates run on the UI thread.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_PROGRESS:
                    long pos = setProgress();
                    Log.d(TAG, "当前播放位置pos=" + pos);
                    if (!mDragging) {
                        // A fresh message is taken because the one being handled is recycled once
                        // handleMessage returns.
                        msg = obtainMessage(SHOW_PROGRESS);
                        sendMessageDelayed(msg, 1000);
                    }
                    break;
            }
        }
    };

    // 进度条变化监听事件
    private SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        // Removing pending updates here keeps the thumb from jumping back while the user drags.
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            Log.d("qqq", "onStartTrackingTouch(SeekBar seekBar)位置：" + seekBar.getProgress()+"  时间："+mDuration*seekBar.getProgress()/1000);
            mDragging = true;
            mHandler.removeMessages(SHOW_PROGRESS);
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (!fromUser) {
                return;
            }
            // Seek-bar progress runs 0–1000: with mDuration 200000 ms and progress 250, the label
            // shows 50000 ms; the player is not moved until the touch ends.
            long newposition = mDuration * progress / 1000;
            if (mCurrentTime != null) {
                mCurrentTime.setText(StringUtils.generateTime(newposition));
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            Log.d("qqq", "onStopTrackingTouch(SeekBar seekBar)位置：" + seekBar.getProgress()+"  时间："+mDuration*seekBar.getProgress()/1000);
            mPlayer.seekTo(mDuration * seekBar.getProgress() / 1000);
            // mDragging is cleared before setProgress is called, since setProgress returns 0
            // without updating anything while dragging is true.
            mHandler.removeMessages(SHOW_PROGRESS);
            mDragging = false;
            // While playing, the loop restarts after 1000 ms; when paused, the display is
            // refreshed once so it shows the seek target.
            if(mPlayer.isPlaying()) {
                mHandler.sendEmptyMessageDelayed(SHOW_PROGRESS, 1000);
            }else {
                setProgress();
            }
        }
    };

    public AudioController(Context context, AttributeSet attrs) {
        super(context, attrs);
        Log.d(TAG, "初始化AudioController");
        mContext = context;
        mShowing = false;

        // 获取LayoutInflater OBJ
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 设置要加载的布局
        inflater.inflate(getResources().getIdentifier("custom_layout_play_audio", "layout",
                mContext.getPackageName()), this);
        // Runs after the inflation above, because it finds views inside the layout just added to
        // this view.
        initControllerView(this);
    }

    /**
     * 初始化控件，
     *
     * @param v 根视图
     */
    private void initControllerView(View v) {
        // 进度条
        mProgress = (SeekBar) v.findViewById(getResources().getIdentifier("seek_bar",
                "id", mContext.getPackageName()));
        // The seek bar's id, like the layout, is looked up by name at runtime; the other views use
        // generated R ids.
        mProgress.setOnSeekBarChangeListener(mSeekListener);

        mEndTime = (TextView) v.findViewById(R.id.mediacontroller_time_total);
        mCurrentTime = (TextView) v.findViewById(R.id.mediacontroller_time_current);
        mFileName = (TextView) v.findViewById(R.id.mediacontroller_file_name);
        if (mFileName != null) {
            mFileName.setText(mTitle);
        }

        mNext = (ImageView) v.findViewById(R.id.btn_next);
        mPrevious = (ImageView) v.findViewById(R.id.btn_previous);

        mPlayPause = (CheckBox) v.findViewById(R.id.btn_play_pause);
        mPlayPause.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box starts playback and the loop; unchecking pauses and cancels it
                // only if the player is playing.
                if(isChecked){
                    mPlayer.start();
                    mHandler.sendEmptyMessageDelayed(SHOW_PROGRESS, 1000);
                }else {
                    if(mPlayer.isPlaying()){
                        mPlayer.pause();
                        mHandler.removeMessages(SHOW_PROGRESS);
                    }
                }
            }
        });
    }

    public void setMediaPlayer(MediaController.MediaPlayerControl player) {
        Log.d(TAG, "setMediaPlayer");
        // The previous player is paused, the box unchecked and its progress updates are cancelled
        // before the new one is attached.
        if (mPlayer != null) {
            mPlayer.pause();
            // The box is unchecked while mPlayer still refers to the old player, because the
            // listener this fires dereferences mPlayer.
            mPlayPause.setChecked(false);
            mPlayer = null;
            mHandler.removeMessages(SHOW_PROGRESS);
        }
        // Because the box was just unchecked above, the setChecked(true) call that follows fires
        // the listener and starts this player.
        mPlayer = player;
        // Checking the box fires the listener, which starts the new player.
        mPlayPause.setChecked(true);
    }

    /**
     * 设置当前播放时间
     *
     * @return 当前播放位置
     */
    private long setProgress() {
        if (mPlayer == null || mDragging) {
            return 0;
        }

        long position = mPlayer.getCurrentPosition();
        long duration = mPlayer.getDuration();
        Log.d(TAG, "duration=" + duration);
        if (mProgress != null) {
            // A duration of 0 or less leaves the bar where it was, which avoids a division by
            // zero.
            if (duration > 0) {
				/* position*1000防止溢出 */
                long pos = 1000L * position / duration;
                // E.g. position 30000 ms and duration 120000 ms give 1000 * 30000 / 120000 = 250,
                // a quarter of the 0–1000 bar.
                mProgress.setProgress((int) pos);
            }
            // 设置缓存大小
            int percent = mPlayer.getBufferPercentage();
            // Buffer percentage 0–100 is scaled by 10 to the same 0–1000 scale, e.g. 40% becomes
            // 400.
            mProgress.setSecondaryProgress(percent * 10);
        }

        // Stored even when the duration is 0 or negative; the seek listener scales drag positions
        // by this value.
        mDuration = duration;
        if (mEndTime != null) {
            mEndTime.setText(StringUtils.generateTime(mDuration));//设置时长
        }
        if (mCurrentTime != null) {
            mCurrentTime.setText(StringUtils.generateTime(position));//设置当前时间
        }
        return position;
    }

    /**
     * 对话框是否正在显示
     *
     * @return true, 正在显示
     */
    public boolean isShowing() {
        return mShowing;
    }

    /**
     * 使用动画显示控制器
     */
    public void show() {
        // Showing sends a SHOW_PROGRESS message at once, so the labels update without waiting a
        // second.
        if (!mShowing) {
            setVisibility(VISIBLE);
            mHandler.sendEmptyMessage(SHOW_PROGRESS);
            anim = AnimationUtils.loadAnimation(mContext, R.anim.fade_in);
            startAnimation(anim);
        }
        mShowing = true;
    }

    /**
     * 使用动画隐藏对话框
     */
    public void hide() {
        if (mShowing) {
            try {
                // The loop stops before the view is hidden, so no updates run while it is gone.
                mHandler.removeMessages(SHOW_PROGRESS);
                setVisibility(GONE);
                anim = AnimationUtils.loadAnimation(mContext, R.anim.fade_out);
                startAnimation(anim);
            } catch (IllegalArgumentException ex) {
                Log.d(TAG, "MediaController already removed");
            }
            // Cleared even when the IllegalArgumentException was caught, so isShowing reports
            // hidden in either case.
            mShowing = false;
        }
    }

    /**
     * 结束显示，停止更新播放进度
     */
    public void finish() {
        // Only the progress loop stops; the player is neither paused nor hidden.
        mHandler.removeMessages(SHOW_PROGRESS);
    }

    /**
     * 设置标题，取路径的最后一段
     *
     * @param path URL格式路径或路径格式字符串
     */
    public void setFileName(Uri path) {
        List<String> paths = path.getPathSegments();
        // The last path segment becomes the title, e.g. "/music/a.mp3" gives "a.mp3"; with no
        // segments the literal text "null" is used.
        String name = paths == null || paths.isEmpty() ? "null" : paths.get(paths.size() - 1);
        mTitle = name;
        setFileName(mTitle);
    }

    /**
     * 设置标题
     *
     * @param name 标题
     */
    public void setFileName(String name) {
        mTitle = name;
        if (mFileName != null) {
            mFileName.setText(mTitle);
        }
    }

    /**
     * 设置下一个按钮的监听器
     *
     * @param l 监听器
     */
    public void setNextListener(View.OnClickListener l) {
        mNext.setOnClickListener(l);
    }

    public void setPreviousListener(View.OnClickListener l) {
        mPrevious.setOnClickListener(l);
    }

}
