/*
 * Posts a class activity or class album with a title, a required text and up to nine photos.
 * Picked images are copied into the cache folder and shown as thumbnails. On publish, any photos
 * are first uploaded on a pool thread, and onUploadDone joins the returned uris with commas and
 * makes the post; without photos the post goes straight out with an empty list. Which service and
 * which field names are used depends on flag, read once from the intent.
 */
package net.raltadex.teacher.ui.activity.SelectEventPhoto;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.raltadex.teacher.Const;
import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.SuccessBean;
import net.raltadex.teacher.net.MultiFileUploadUtil;
import net.raltadex.teacher.net.ThreadPoolManager;
import net.raltadex.teacher.net.VolleyResponseListener;
import net.raltadex.teacher.net.VolleyStringRequest;
import net.raltadex.teacher.ui.activity.BaseActivity;
import net.raltadex.teacher.user.User;
import net.raltadex.teacher.util.ToastUtils;

/**
 * Publishes a class activity (flag 1) or a class album (flag 2): a title, a text and up to nine
 * photos from the device. The photos are uploaded first, then the post names their uris as one
 * comma-separated picture_url_list.
 */
public class PublishedActivity extends BaseActivity implements View.OnClickListener, MultiFileUploadUtil.OnUploadProcessListener {

    private static final int REQUEST_PICK = 1027;
    private static final int MAX_PHOTOS = 9;

    /**
     * 1 for an activity, 2 for an album; any other value, including the 0 given when the extra is
     * missing, blocks publishing.
     */
    private int flag;
    private EditText mEtTitle;
    private EditText mEtContent;
    private LinearLayout mPhotos;
    /**
     * The copied photos in the order they were added; their count is what is checked against
     * MAX_PHOTOS.
     */
    private final List<File> files = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_published);
        setImmerseLayout(findViewById(R.id.head_bar));
        flag = getIntent().getIntExtra("flag", 0);
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.title)).setText(title == null ? getString(R.string.publish) : title);
        mEtTitle = (EditText) findViewById(R.id.et_title);
        mEtContent = (EditText) findViewById(R.id.et_content);
        mPhotos = (LinearLayout) findViewById(R.id.ll_photos);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.btn_add_photo).setOnClickListener(this);
        findViewById(R.id.btn_publish).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.btn_add_photo:
                // The limit here only stops the picker from opening; a multi-pick can still return
                // more, and addPhoto turns those away.
                if (files.size() >= MAX_PHOTOS) {
                    ToastUtils.showToast(this, R.string.publish_photo_limit);
                    break;
                }
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                // A multiple selection comes back as ClipData; a picker that allows only one
                // returns a single uri in getData.
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                startActivityForResult(intent, REQUEST_PICK);
                break;
            case R.id.btn_publish:
                publish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK || resultCode != RESULT_OK || data == null) return;
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                addPhoto(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            addPhoto(data.getData());
        }
    }

    /**
     * Copies the picked picture into the cache folder (the upload reads files) and shows it.
     */
    private void addPhoto(Uri uri) {
        // Stops at nine: with seven photos held and five picked, two are added and the other three
        // are dropped without a message.
        if (files.size() >= MAX_PHOTOS) return;
        String type = getContentResolver().getType(uri);
        // The time and the current count keep names apart within one pick; a png MIME type keeps
        // its extension and everything else is saved as jpg.
        File file = new File(getCacheDir(), "photo_" + System.currentTimeMillis() + "_" + files.size()
                + ("image/png".equals(type) ? ".png" : ".jpg"));
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB blocks until read reports the end of the stream.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.close();
        } catch (Exception e) {
            ToastUtils.showToast(this, R.string.publish_photo_unreadable);
            return;
        }
        files.add(file);
        ImageView image = new ImageView(this);
        // Thumbnails are 64 dp square with an eighth of that as right margin: at density 2, 128 px
        // with a 16 px gap.
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.rightMargin = size / 8;
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
        mPhotos.addView(image, params);
    }

    private void publish() {
        // Only the text is required; an empty title is sent as an empty string.
        if (TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
            ToastUtils.showToast(this, R.string.publish_input_content);
            return;
        }
        if (flag != 1 && flag != 2) {
            // No backend call exists for posts other than activities and albums.
            ToastUtils.showToast(this, R.string.publish_unavailable);
            return;
        }
        hideSoftInput();
        showProgressDialog();
        // With no photos there is nothing to upload, so the post is made at once with an empty
        // picture list.
        if (files.isEmpty()) {
            post("");
            return;
        }
        final Map<String, String> params = new HashMap<>();
        ThreadPoolManager.getInstance().addTask(new Runnable() {
            @Override
            public void run() {
                // The listener is set on the shared uploader before each upload so its result
                // comes back to this screen.
                MultiFileUploadUtil.getInstance().setOnUploadProcessListener(PublishedActivity.this);
                MultiFileUploadUtil.getInstance().upload(Const.serviceMethod.UPLOAD, params, files);
            }
        });
    }

    @Override
    public void onUploadDone(int responseCode, String message) {
        SuccessBean bean = JSON.parseObject(message, SuccessBean.class);
        // A code other than 1 ends the publish with the server's message, and nothing is posted.
        if (responseCode != 1) {
            dismissProgressDialog();
            ToastUtils.showToast(this, bean.getMessage());
            return;
        }
        StringBuilder urls = new StringBuilder();
        // Joins the uploaded uris in the order returned: a, b and c become "a,b,c".
        for (SuccessBean.RootEntity entity : bean.getRoot()) {
            if (urls.length() > 0) urls.append(",");
            urls.append(entity.getUri());
        }
        post(urls.toString());
    }

    /**
     * Sends the post for the chosen kind with the given picture list; a reply with result code 1
     * sets RESULT_OK and closes the screen, and any other reply only shows its message.
     */
    private void post(final String pictureUrls) {
        final String title = mEtTitle.getText().toString().trim();
        final String content = mEtContent.getText().toString().trim();
        StringRequest request = new VolleyStringRequest(Request.Method.POST,
                flag == 1 ? Const.serviceMethod.ADDACTIVITY : Const.serviceMethod.ADDALBUM, new VolleyResponseListener() {
            @Override
            public void handleJson(JSONObject json) {
                super.handleJson(json);
                dismissProgressDialog();
                ToastUtils.showToast(getBaseContext(), json.getString("message"));
                if (json.getIntValue("resultCode") == 1) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgressDialog();
                ToastUtils.showToast(getBaseContext(), R.string.net_work_error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = super.getParams();
                // An activity belongs to the kindergarten and an album to the class, so each sends
                // its own owner id and its own field names.
                if (flag == 1) {
                    map.put("kindergarten_id", String.valueOf(User.getKindergarten_Id()));
                    map.put("activity_title", title);
                    map.put("activity_content", content);
                } else {
                    map.put("class_id", String.valueOf(User.getClassId()));
                    map.put("album_title", title);
                    map.put("album_content", content);
                }
                map.put("picture_url_list", pictureUrls);
                return map;
            }
        };
        addRequest(request);
    }
}
