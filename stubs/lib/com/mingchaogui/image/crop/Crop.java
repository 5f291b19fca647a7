/*
 * Stands in for the image-crop library com.mingchaogui.image.crop (no registry serves it): only the
 * members the app calls. pick opens the platform's image picker; of(...).withSize(w, h).crop(...)
 * starts CropImageActivity, which crops the picture to that aspect, scales it to that size and
 * writes it to the output Uri, returned as the result's data.
 */
package com.mingchaogui.image.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

public class Crop {

    static final String EXTRA_WIDTH = "crop_width";
    static final String EXTRA_HEIGHT = "crop_height";

    private final Uri mSource;
    private final Uri mOutput;
    private int mWidth;
    private int mHeight;

    private Crop(Uri source, Uri output) {
        mSource = source;
        mOutput = output;
    }

    public static Crop of(Uri source, Uri output) {
        return new Crop(source, output);
    }

    public Crop withSize(int width, int height) {
        mWidth = width;
        mHeight = height;
        return this;
    }

    public void crop(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, CropImageActivity.class);
        intent.setData(mSource);
        intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, mOutput);
        intent.putExtra(EXTRA_WIDTH, mWidth);
        intent.putExtra(EXTRA_HEIGHT, mHeight);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void pick(Activity activity, int requestCode) {
        activity.startActivityForResult(pickIntent(), requestCode);
    }

    public static void pick(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(pickIntent(), requestCode);
    }

    private static Intent pickIntent() {
        return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
    }
}
