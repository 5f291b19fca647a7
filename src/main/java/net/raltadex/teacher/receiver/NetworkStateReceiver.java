/*
 * Reports a lost connection to the video player's state listener whenever a broadcast arrives and
 * the connectivity service shows no active network.
 */
package net.raltadex.teacher.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import net.raltadex.teacher.ui.view.videoplayer.VideoPlayer;

/**
 * Tells the video player's listener when the network goes away during playback.
 */
public class NetworkStateReceiver extends BroadcastReceiver {
    private ConnectivityManager manager;
    private VideoPlayer mPlayer;

    public NetworkStateReceiver(ConnectivityManager manager) {
        this.manager = manager;
    }

    public void setmPlayer(VideoPlayer player) {
        this.mPlayer = player;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Nothing happens until setmPlayer has been given a player that has a listener, and a
        // broadcast while some network is still active is ignored.
        if (mPlayer != null && mPlayer.getOnPlayStateListener() != null
                && manager.getActiveNetworkInfo() == null) {
            mPlayer.getOnPlayStateListener().onNetWorkError("网络已断开，请检查你的网络设置");
        }
    }
}
