/*
 * Launches the system camera so it writes its photo into a new empty file. A click checks the
 * camera permission, makes sure the camera directory exists, and creates a uniquely named file. It
 * then stores the file's Uri in a static field before starting the capture intent from the
 * Activity or Fragment host. Code handling the result can read that Uri through getImageUri.
 */
package net.raltadex.teacher.listener;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import net.raltadex.teacher.RaltaDexApplication;
import net.raltadex.teacher.R;
import net.raltadex.teacher.cache.FileManager;
import net.raltadex.teacher.util.PermissionUtil;
import net.raltadex.teacher.util.ToastUtils;

public class CameraButtonListener implements View.OnClickListener {

    /**
     * Static, so it is shared by every instance; each successful click replaces it, and
     * getImageUri returns whichever file was created last.
     */
    static Uri imageUri;

    Object mContext;

    int mRequestCode;

    private CameraButtonListener() {
    }


    public CameraButtonListener(Activity context, int requestCode) {
        mContext = context;
        mRequestCode = requestCode;
    }

    public CameraButtonListener(Fragment context, int requestCode) {
        mContext = context;
        mRequestCode = requestCode;
    }


    public static Uri getImageUri() {
        return imageUri;
    }


    @Override
    public void onClick(View v) {
        // Without the permission it only shows a toast and returns before any file is created.
        if(!PermissionUtil.check(Manifest.permission.CAMERA)){
            ToastUtils.showToast(RaltaDexApplication.getInstance(), R.string.camera_permission_exception);
            return;
        }

        File dir = FileManager.cameraDir();

        if (!dir.exists()) {
            // The mkdirs result is ignored; if the directory still cannot be made, createNewFile
            // below throws and the click ends there.
            dir.mkdirs();
        }

        // A random UUID makes each name unique; the name has no file extension.
        File file = new File(dir, "raltadex" + UUID.randomUUID());

        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            // On failure the camera is not started and imageUri keeps its previous value.
            return;
        }
        imageUri = Uri.fromFile(file);
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

        // imageUri is already updated here, even if the host matches neither type and nothing is
        // launched.
        if(mContext instanceof Activity) {
            ((Activity) mContext).startActivityForResult(intent, mRequestCode);
        }else if(mContext instanceof  Fragment){
            ((Fragment) mContext).startActivityForResult(intent, mRequestCode);
        }
    }
}
