/*
 * Runs a bound service that plays a list of stories in order with the platform MediaPlayer.
 * setVideoPath builds a fresh player for one item and prepares it in the background; onPrepared
 * starts it, tells the UI listener and shows the controller, and onCompletion moves on to the next
 * item. The controller drives the player through mControl, whose player calls wait on mPrepared,
 * and its next and previous buttons release the current player before starting a neighbour. A
 * pause broadcast pauses whatever is playing.
 */
package net.raltadex.teacher.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.colin.mediacontroller.MediaController;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.view.View;

import java.util.List;

import net.raltadex.teacher.bean.BabyStoryBean;
import net.raltadex.teacher.ui.view.CustomController;

/**
 * Plays a list of stories with the platform MediaPlayer, one after the other, shown and driven by
 * the screen's controller. The "net.raltadex.pause" broadcast (sent when a video starts) pauses it.
 */
public class MediaService extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    public static final String ACTION_PAUSE = "net.raltadex.pause";

    private final MediaBinder mBinder = new MediaBinder();
    private MediaPlayer mPlayer;
    /** The player is prepared: only then may it be asked for times or started. */
    private boolean mPrepared;
    private List<BabyStoryBean> mPlaylist;
    private int mPosition;
    /** Which screen started the playing list: 1 baby reading, 2 my collection. */
    private int mPlayingState;
    private OnUpdateUIListener mListener;
    private CustomController mController;

    /**
     * Pauses only a prepared, playing player, and shows the controller so the user sees it stopped
     * and can resume.
     */
    private final BroadcastReceiver mPauseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isPlaying()) {
                mPlayer.pause();
                if (mController != null) {
                    mController.show();
                }
            }
        }
    };

    public class MediaBinder extends Binder {
        public MediaService getService() {
            return MediaService.this;
        }
    }

    public interface OnUpdateUIListener {
        void onSuccess(List<BabyStoryBean> platlist, int position);

        void onError();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered here and unregistered in onDestroy, so the pause broadcast is heard for the
        // service's whole life.
        registerReceiver(mPauseReceiver, new IntentFilter(ACTION_PAUSE));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(mPauseReceiver);
        stopPlayback();
        super.onDestroy();
    }

    public void setPlayingState(int playingState) {
        mPlayingState = playingState;
    }

    public int getPlayingState() {
        return mPlayingState;
    }

    public void setOnPlayListener(OnUpdateUIListener listener) {
        mListener = listener;
    }

    /**
     * The controller is wired to mControl at once, so it can be shown before anything is prepared;
     * until then it reads zero times.
     */
    public void setMediaController(CustomController controller) {
        mController = controller;
        controller.setMediaPlayer(mControl);
        controller.setNextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At the last item nothing happens: with three stories at index 2, 2 + 1 < 3 is
                // false.
                if (mPlaylist != null && mPosition + 1 < mPlaylist.size()) {
                    // The old player is released first because setVideoPath creates a new one and
                    // keeps no reference to the old one.
                    stopPlayback();
                    setVideoPath(mPlaylist, mPosition + 1);
                }
            }
        });
        controller.setPreviousListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlaylist != null && mPosition > 0) {
                    stopPlayback();
                    setVideoPath(mPlaylist, mPosition - 1);
                }
            }
        });
    }

    /**
     * Starts the story at position; the listener hears onSuccess once it plays.
     */
    public void setVideoPath(List<BabyStoryBean> playlist, int position) {
        mPlaylist = playlist;
        mPosition = position;
        // Throws for a position outside the list, after the list and index have already been
        // replaced.
        BabyStoryBean story = playlist.get(position);
        if (mController != null) {
            mController.setFileName(story.getName());
        }
        // Cleared before the new player exists, so controller calls made during preparation are
        // ignored.
        mPrepared = false;
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnErrorListener(this);
        try {
            mPlayer.setDataSource(story.getUrl());
            // Preparation runs in the background; onPrepared or onError follows.
            mPlayer.prepareAsync();
        } catch (Exception e) {
            stopPlayback();
            if (mListener != null) {
                mListener.onError();
            }
        }
    }

    public void stopPlayback() {
        mPrepared = false;
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    public boolean isPlaying() {
        // Checking mPrepared first also keeps this from touching a released or null player, since
        // stopPlayback clears the flag.
        return mPrepared && mPlayer.isPlaying();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Set before start so the controller's queries, made right after in show, reach the
        // player.
        mPrepared = true;
        mp.start();
        if (mListener != null) {
            mListener.onSuccess(mPlaylist, mPosition);
        }
        if (mController != null) {
            mController.setMediaPlayer(mControl);
            mController.show();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // At the last item the list stops; the player is left as it is and the listener hears
        // nothing.
        if (mPosition + 1 < mPlaylist.size()) {
            stopPlayback();
            setVideoPath(mPlaylist, mPosition + 1);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        stopPlayback();
        if (mListener != null) {
            mListener.onError();
        }
        // Returning true marks the error as handled, so the platform does not also call
        // onCompletion and skip to the next item.
        return true;
    }

    private final MediaController.MediaPlayerControl mControl = new MediaController.MediaPlayerControl() {
        @Override
        public void start() {
            if (mPrepared) {
                mPlayer.start();
            }
        }

        @Override
        public void pause() {
            if (mPrepared) {
                mPlayer.pause();
            }
        }

        @Override
        public long getDuration() {
            return mPrepared ? mPlayer.getDuration() : 0;
        }

        @Override
        public long getCurrentPosition() {
            return mPrepared ? mPlayer.getCurrentPosition() : 0;
        }

        @Override
        public void seekTo(long pos) {
            if (mPrepared) {
                mPlayer.seekTo((int) pos);
            }
        }

        @Override
        public boolean isPlaying() {
            return MediaService.this.isPlaying();
        }

        @Override
        public int getBufferPercentage() {
            // The controller always shows the stream as fully buffered.
            return 100;
        }
    };
}
