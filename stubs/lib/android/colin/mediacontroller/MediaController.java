/*
 * Replacement for android.colin.mediacontroller.MediaController (a media-controller library no
 * registry serves): a play/pause bar with a seek bar and times, shown in a popup window at the
 * bottom of its anchor view and driving a MediaPlayerControl. Subclasses give their own view in
 * makeControllerView(); the controls are found by the ids mediacontroller_play_pause,
 * mediacontroller_seekbar, mediacontroller_time_current, mediacontroller_time_total and
 * mediacontroller_file_name.
 */
package android.colin.mediacontroller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

public class MediaController extends FrameLayout {

    public interface MediaPlayerControl {
        void start();

        void pause();

        long getDuration();

        long getCurrentPosition();

        void seekTo(long pos);

        boolean isPlaying();

        int getBufferPercentage();
    }

    private static final int DEFAULT_TIMEOUT = 3000;

    private final Context mContext;
    private final PopupWindow mWindow;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaPlayerControl mPlayer;
    private View mAnchor;
    private View mRoot;
    private View mPauseButton;
    private SeekBar mProgress;
    private TextView mEndTime, mCurrentTime, mFileName;
    private String mTitle;
    private boolean mShowing;
    private boolean mDragging;

    private final Runnable mFadeOut = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private final Runnable mShowProgress = new Runnable() {
        @Override
        public void run() {
            setProgress();
            if (mShowing && !mDragging) {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    public MediaController(Context context) {
        super(context);
        mContext = context;
        mWindow = new PopupWindow(context);
        mWindow.setFocusable(false);
        mWindow.setBackgroundDrawable(null);
        mWindow.setOutsideTouchable(true);
    }

    public void setWindowLayoutType() {
        mWindow.setWindowLayoutType(WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG);
    }

    public void setAnimationStyle(int animationStyle) {
        mWindow.setAnimationStyle(animationStyle);
    }

    public void setAnchorView(View view) {
        mAnchor = view;
        removeAllViews();
        mRoot = makeControllerView();
        mWindow.setContentView(mRoot);
        mWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWindowLayoutType();
        initControllerView(mRoot);
    }

    /** The controller's view; by default an empty frame. */
    protected View makeControllerView() {
        return this;
    }

    private View find(View v, String name) {
        return v.findViewById(getResources().getIdentifier(name, "id", mContext.getPackageName()));
    }

    private void initControllerView(View v) {
        mPauseButton = find(v, "mediacontroller_play_pause");
        if (mPauseButton != null) {
            mPauseButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    doPauseResume();
                    show(DEFAULT_TIMEOUT);
                }
            });
        }
        mProgress = (SeekBar) find(v, "mediacontroller_seekbar");
        if (mProgress != null) {
            mProgress.setMax(1000);
            mProgress.setOnSeekBarChangeListener(mSeekListener);
        }
        mEndTime = (TextView) find(v, "mediacontroller_time_total");
        mCurrentTime = (TextView) find(v, "mediacontroller_time_current");
        mFileName = (TextView) find(v, "mediacontroller_file_name");
        if (mFileName != null) {
            mFileName.setText(mTitle);
        }
    }

    public void setMediaPlayer(MediaPlayerControl player) {
        mPlayer = player;
        updatePausePlay();
    }

    public void setFileName(String name) {
        mTitle = name;
        if (mFileName != null) {
            mFileName.setText(mTitle);
        }
    }

    public void show() {
        show(DEFAULT_TIMEOUT);
    }

    /** Shows the bar at the bottom of the anchor; a timeout of 0 keeps it until hide(). */
    public void show(int timeout) {
        if (!mShowing && mAnchor != null && mAnchor.getWindowToken() != null) {
            if (mPauseButton != null) {
                mPauseButton.requestFocus();
            }
            mWindow.showAtLocation(mAnchor, Gravity.BOTTOM, 0, 0);
            mShowing = true;
        }
        updatePausePlay();
        mHandler.removeCallbacks(mShowProgress);
        mHandler.post(mShowProgress);
        mHandler.removeCallbacks(mFadeOut);
        if (timeout != 0 && timeout != Integer.MAX_VALUE) {
            mHandler.postDelayed(mFadeOut, timeout);
        }
    }

    public boolean isShowing() {
        return mShowing;
    }

    public void hide() {
        if (mShowing) {
            mHandler.removeCallbacks(mShowProgress);
            mHandler.removeCallbacks(mFadeOut);
            mWindow.dismiss();
            mShowing = false;
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (mPauseButton != null) {
            mPauseButton.setEnabled(enabled);
        }
        if (mProgress != null) {
            mProgress.setEnabled(enabled);
        }
        super.setEnabled(enabled);
    }

    private void doPauseResume() {
        if (mPlayer == null) {
            return;
        }
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
        } else {
            mPlayer.start();
        }
        updatePausePlay();
    }

    /** Shows the play/pause state (a checkable button is checked while playing). */
    private void updatePausePlay() {
        if (mPauseButton instanceof CompoundButton && mPlayer != null) {
            ((CompoundButton) mPauseButton).setChecked(mPlayer.isPlaying());
        }
    }

    private long setProgress() {
        if (mPlayer == null || mDragging) {
            return 0;
        }
        long position = mPlayer.getCurrentPosition();
        long duration = mPlayer.getDuration();
        if (mProgress != null) {
            if (duration > 0) {
                mProgress.setProgress((int) (1000L * position / duration));
            }
            mProgress.setSecondaryProgress(mPlayer.getBufferPercentage() * 10);
        }
        if (mEndTime != null) {
            mEndTime.setText(StringUtils.generateTime(duration));
        }
        if (mCurrentTime != null) {
            mCurrentTime.setText(StringUtils.generateTime(position));
        }
        updatePausePlay();
        return position;
    }

    private final SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            mDragging = true;
            mHandler.removeCallbacks(mShowProgress);
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            if (fromUser && mPlayer != null && mCurrentTime != null) {
                mCurrentTime.setText(StringUtils.generateTime(mPlayer.getDuration() * progress / 1000));
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            if (mPlayer != null) {
                mPlayer.seekTo(mPlayer.getDuration() * bar.getProgress() / 1000);
            }
            mDragging = false;
            mHandler.post(mShowProgress);
        }
    };
}
