/*
 * Wraps an Android MediaPlayer for streamed video and reports playback health to an
 * OnPlayStateListener. A background thread polls the player every 300 ms and calls onPlaying when
 * the position advances; when it stalls, it calls onNetWorkError or onBlocking, depending on
 * connectivity. A MediaController is bridged to the same player. The required call order is
 * setMediaController, then setOnPlayStateListener (which builds the player and starts the poll
 * thread), then setmSurfaceHolder and setNetWorkManager, then display. The flags looppingFlag and
 * playerstate, and currentPostion, are shared between the poll thread, the controller bridge and
 * the MediaPlayer callbacks.
 */
package net.raltadex.teacher.ui.view.videoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.util.Log;
import android.view.SurfaceHolder;
import android.widget.MediaController;

import java.io.IOException;

import net.raltadex.teacher.RaltaDexApplication;

public class VideoPlayer implements MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {
	/**
	 * Last position in milliseconds recorded by the poll loop; it is updated only when the
	 * position has moved and a listener is set.
	 */
	private int currentPostion;
	private Thread loop;
	private MediaPlayer mMediaPlayer;
	private SurfaceHolder mSurfaceHolder;
	private MediaController mediaController;
	private ConnectivityManager netWorkManager;

	/**
	 * Becomes true once the poll loop has seen the position advance; until then the controller
	 * bridge reports 0 for duration and position.
	 */
	private boolean playerstate = false;
	/**
	 * Keeps the poll loop running and gates seeking and isPlaying. recycle, onError and an
	 * IllegalStateException in the loop clear it; once it is cleared the loop thread exits, and
	 * setting it true again in onPrepared does not restart that thread.
	 */
	private boolean looppingFlag = true;
	private OnPlayStateListener onPlayStateListener;

	public void setNetWorkManager(ConnectivityManager netWorkManager) {
		this.netWorkManager = netWorkManager;
	}

	public OnPlayStateListener getOnPlayStateListener() {
		return onPlayStateListener;
	}

	public int getCurrentPostion() {
		return currentPostion;
	}

	/**
	 * Also builds the player, so setMediaController must already have been called, because
	 * initializePlayer dereferences mediaController.
	 */
	public void setOnPlayStateListener(
			OnPlayStateListener onPlayStateListener) {
		this.onPlayStateListener = onPlayStateListener;
		initializePlayer();
	}

	/**
	 * Each call creates a fresh MediaPlayer and starts one more poll thread.
	 */
	public void initializePlayer() {
        mMediaPlayer = new MediaPlayer();
        loop = new Thread(new Runnable() {
			@Override
			public void run() {
				// Example: polls reading 1200 then 1500 give onPlaying with currentPostion set to
				// 1500; a further read of 1500 while still playing takes the stall branch.
				while (looppingFlag) {
					SystemClock.sleep(300);
					try {
						if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
							if (currentPostion != mMediaPlayer.getCurrentPosition()) {
								if (onPlayStateListener != null) {
									playerstate = true;
									currentPostion = mMediaPlayer.getCurrentPosition();
									onPlayStateListener.onPlaying();
								}
				            } else {
								// Position has not advanced: either the network is gone or playback is stalling
								if (onPlayStateListener != null && mMediaPlayer.isPlaying()) {
									// Falls back to the application context when no manager was
									// supplied or recycle has nulled it.
									if (netWorkManager == null) {
										netWorkManager = (ConnectivityManager)
												RaltaDexApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
									}
									if (netWorkManager.getActiveNetworkInfo() == null) {
										onPlayStateListener.onNetWorkError("网络已断开，请检查你的网络设置");
									} else {
										onPlayStateListener.onBlocking();
									}
				            	}
				            }
						}
					} catch (IllegalStateException e) {
						looppingFlag = false;
						// The loop stops for good here, and the listener is shown a tips dialog.
						onPlayStateListener.tipsDialog("非法状态");
					}
				}
			}
		});
	    loop.start();
		// duration and position read as 0 until playerstate is true, so the controller shows
		// nothing before playback is confirmed.
		mediaController.setMediaPlayer(new MediaController.MediaPlayerControl(){

			@Override
			public void start() {
				if (mMediaPlayer != null) {
					mMediaPlayer.start();
				}
			}

			@Override
			public void pause() {
				if (mMediaPlayer != null) {
					mMediaPlayer.pause();
				}
			}

			@Override
			public int getDuration() {
				return playerstate ? mMediaPlayer.getDuration() : 0;
			}

			@Override
			public int getCurrentPosition() {
				return playerstate ? mMediaPlayer.getCurrentPosition() : 0;
			}

			@Override
			public void seekTo(int pos) {
				if (mMediaPlayer != null && looppingFlag) {
					mMediaPlayer.seekTo(pos);
				}
			}

			@Override
			public boolean isPlaying() {
				// True only when looppingFlag, playerstate and the player's own isPlaying are all
				// true.
				return looppingFlag ? playerstate ? mMediaPlayer.isPlaying() ?
						mMediaPlayer.isPlaying() : false : false : false;
			}

			@Override
			public int getBufferPercentage() {
				return 0;
			}

			@Override
			public boolean canPause() {
				return mMediaPlayer != null ? true : false;
			}

			@Override
			public boolean canSeekBackward() {
				return mMediaPlayer != null ? true : false;
			}

			@Override
			public boolean canSeekForward() {
				return mMediaPlayer != null ? true : false;
			}

			@Override
			public int getAudioSessionId() {
				return 0;
			}});
		// The controller starts disabled; enabling it is left to the caller.
		mediaController.setEnabled(false);
	}

	public void setMediaController(MediaController mediaController) {
		this.mediaController = mediaController;
	}

    public void setmSurfaceHolder(SurfaceHolder mSurfaceHolder) {
        this.mSurfaceHolder = mSurfaceHolder;
    }

    /**
     * With no active network it reports onNetWorkError and loads nothing. If the player or surface
     * holder is null it silently does nothing. Playback begins later, in onPrepared, after
     * prepareAsync finishes.
     */
    public void display(String url) throws IOException {
		Log.e("视屏地址", url);
		if (netWorkManager.getActiveNetworkInfo() == null) {
			onPlayStateListener.onNetWorkError("网络已断开，请检查你的网络设置");
		} else {
	        if (mMediaPlayer != null && mSurfaceHolder != null) {
	        	mMediaPlayer.setDataSource(url);
				mMediaPlayer.setDisplay(mSurfaceHolder);
				mMediaPlayer.setOnErrorListener(this);
				mMediaPlayer.setOnCompletionListener(this);
				mMediaPlayer.setOnPreparedListener(this);
				mMediaPlayer.prepareAsync();
	        }
		}
    }

	/**
	 * Seeks at once, and after two seconds re-seeks to currentPostion if the player still reads
	 * exactly that position. Example: if currentPostion is 30000 and the player still reports
	 * 30000 two seconds later, it seeks to 30000 again.
	 */
	public void seekTo(final int pos) {
		// Retry the seek if the position still hasn't moved after two seconds
		new Thread(new Runnable() {
			@Override
			public void run() {
				SystemClock.sleep(2000);
				if (looppingFlag && currentPostion == mMediaPlayer.getCurrentPosition()) {
					mMediaPlayer.seekTo(currentPostion);
				}
			}
		}).start();
		if (looppingFlag) {
			mMediaPlayer.seekTo(pos);
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Completion tears the player down through recycle, which also fires onFinsh.
		recycle();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Stops polling and releases the player before it maps the error codes to listener
		// messages. An IO error under MEDIA_ERROR_UNKNOWN counts as a network loss.
		looppingFlag = false;
		mMediaPlayer.reset();
		mMediaPlayer.release();
		if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN && extra == MediaPlayer.MEDIA_ERROR_IO) {
			onPlayStateListener.onNetWorkError("网络已断开，请检查你的网络设置");
		}
		if (what == -38 || what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
			onPlayStateListener.tipsDialog("未知错误");
		}
		return false;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// Starts playback as soon as async preparation ends and re-raises looppingFlag.
		mp.start();
		looppingFlag = true;
	}

	public void showController() {
		mediaController.show();
	}

	public void recycle() {
		// Clearing both flags ends the poll loop on its next pass. Exceptions from reset and
		// release are swallowed, and onFinsh is still called. netWorkManager is nulled, so it must
		// be set again before display.
		looppingFlag = false;
		playerstate = false;
		try {
			mMediaPlayer.reset();
			mMediaPlayer.release();
			mMediaPlayer = null;
			netWorkManager = null;
		} catch (Exception e) {
		} finally {
			onPlayStateListener.onFinsh();
		}
	}

	/**
	 * Callbacks through which the player reports progress, stalls, network loss, finish and
	 * messages to the UI.
	 */
	public interface OnPlayStateListener {
		public void onFinsh();
		public void onBlocking();
		public void onNetWorkError(String msg);
		public void onPlaying();
		public void tipsDialog(String msg);
		public void onPausing();
	}
}
