/*
 * Click handler that passes its host, an Activity or a support Fragment, and its request code to
 * Crop.pick.
 */
package net.raltadex.teacher.listener;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import com.mingchaogui.image.crop.Crop;

public class AlbumButtonListener implements View.OnClickListener {

    /**
     * Only the public constructors set this, so it holds an Activity or Fragment; if null was
     * passed, neither instanceof test matches and clicks do nothing.
     */
    Object mContext;
    int mRequestCode;

    private AlbumButtonListener() {
    }

    public AlbumButtonListener(Activity context, int requestCode) {
        mContext = context;
        mRequestCode = requestCode;
    }

    public AlbumButtonListener(Fragment context, int requestCode) {
        mContext = context;
        mRequestCode = requestCode;
    }

    @Override
    public void onClick(View v) {
        if (mContext instanceof Activity) {
            Crop.pick((Activity) mContext, mRequestCode);
        } else if (mContext instanceof Fragment) {
            Crop.pick((Fragment)mContext, mRequestCode);
        }
    }
}
