/*
 * Opens an image-source popup that offers album and camera choices for an Activity or Fragment
 * host. The popup is built on the first click, is given the two request codes, and is reused and
 * shown again on later clicks. The codes come either from the defaults or from the three-argument
 * constructors.
 */
package net.raltadex.teacher.listener;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import net.raltadex.teacher.ui.view.ImageSelectorPopupWindow;

public class ImageSelectListener implements View.OnClickListener {

    /**
     * Default codes for the one-argument constructors; the host must compare results against the
     * same codes it passed.
     */
    public static final int REQUEST_ALBUM  = 12400;
    public static final int REQUEST_CAMERA = 21500;

    Object mContext;
    int mRequestAlbum;
    int mRequestCamera;

    ImageSelectorPopupWindow mPopupWindow;

    private ImageSelectListener() {
    }

    public ImageSelectListener(Activity context) {
        this(context, REQUEST_ALBUM, REQUEST_CAMERA);
    }

    public ImageSelectListener(Fragment context) {
        this(context, REQUEST_ALBUM, REQUEST_CAMERA);
    }


    public ImageSelectListener(Activity context, int requestAlbum, int requestCamera) {
        mContext = context;
        mRequestAlbum = requestAlbum;
        mRequestCamera = requestCamera;
    }



    public ImageSelectListener(Fragment context, int requestAlbum, int requestCamera) {
        mContext = context;
        mRequestAlbum = requestAlbum;
        mRequestCamera = requestCamera;
    }

    @Override
    public void onClick(View v) {
        // Building it only once means later clicks reuse the same window instead of creating
        // another.
        if(mPopupWindow == null) {
            if (mContext instanceof Activity) {
                mPopupWindow = new ImageSelectorPopupWindow((Activity) mContext, mRequestAlbum, mRequestCamera);
            } else if (mContext instanceof Fragment) {
                mPopupWindow = new ImageSelectorPopupWindow((Fragment) mContext, mRequestAlbum, mRequestCamera);
            }
        }

        // Still null when the host was neither an Activity nor a Fragment, so the click does
        // nothing.
        if(mPopupWindow != null) {
            mPopupWindow.show();
        }
    }


}
