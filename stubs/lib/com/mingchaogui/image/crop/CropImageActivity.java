/*
 * Stands in for the crop screen of the image-crop library com.mingchaogui.image.crop (see Crop):
 * shows the picture; on confirm it cuts the centre to the asked aspect, scales it to the asked
 * size, writes it as JPEG to the output Uri and returns that Uri; back cancels.
 */
package com.mingchaogui.image.crop;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    private Bitmap mSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try (InputStream in = open(getIntent().getData())) {
            mSource = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            mSource = null;
        }
        if (mSource == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(this);
        image.setImageBitmap(mSource);
        layout.addView(image, new LinearLayout.LayoutParams(-1, 0, 1));
        Button confirm = new Button(this);
        confirm.setId(android.R.id.button1);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        layout.addView(confirm);
        setContentView(layout);
    }

    private InputStream open(Uri uri) throws IOException {
        return ContentResolver.SCHEME_FILE.equals(uri.getScheme())
                ? new FileInputStream(uri.getPath()) : getContentResolver().openInputStream(uri);
    }

    private void save() {
        int width = getIntent().getIntExtra(Crop.EXTRA_WIDTH, mSource.getWidth());
        int height = getIntent().getIntExtra(Crop.EXTRA_HEIGHT, mSource.getHeight());
        // the largest centred part of the picture with the asked aspect
        int w = mSource.getWidth(), h = mSource.getHeight();
        if ((long) w * height > (long) h * width) w = (int) ((long) h * width / height);
        else h = (int) ((long) w * height / width);
        Bitmap part = Bitmap.createBitmap(mSource, (mSource.getWidth() - w) / 2, (mSource.getHeight() - h) / 2, w, h);
        Bitmap scaled = Bitmap.createScaledBitmap(part, width, height, true);
        Uri output = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = ContentResolver.SCHEME_FILE.equals(output.getScheme())
                ? new FileOutputStream(output.getPath()) : getContentResolver().openOutputStream(output)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().setData(output));
        finish();
    }
}
