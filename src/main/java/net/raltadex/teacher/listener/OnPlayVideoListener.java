/*
 * Each click passes the path given at construction to the supplied VideoPlayListener's playVideo.
 */
package net.raltadex.teacher.listener;

import android.view.View;

import net.raltadex.teacher.service.VideoPlayListener;

public class OnPlayVideoListener implements View.OnClickListener{
    String path;
    VideoPlayListener videoPlayListener;
    public OnPlayVideoListener(String path,VideoPlayListener videoPlayListener) {
        this.path=path;
        this.videoPlayListener=videoPlayListener;
    }

    @Override
    public void onClick(View v) {
     videoPlayListener.playVideo(path);
    }

}
