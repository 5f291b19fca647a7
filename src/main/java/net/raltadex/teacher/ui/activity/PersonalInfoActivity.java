/*
 * Shows the signed-in user's head image, nickname, name and phone from User, and lets the user
 * change the nickname and the head image. A nickname entered in NickNameEditDialog reaches
 * onNickNameInputComplete, and commit posts it; User and the label change only when the server
 * answers with resultCode 1. For the head image, ImageSelectListener starts an album or camera
 * request. onActivityResult passes the picked Uri to handleHeadImagePick, which starts a square
 * crop, and the crop result goes to uploadHead. uploadHead uploads the file on a pool thread
 * through MultiFileUploadUtil, and onUploadDone passes the returned path to upHeadUrl. The
 * progress dialog shown in uploadHead stays open across the upload and the second request, and
 * each end point of that chain dismisses it.
 */
package net.raltadex.teacher.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mingchaogui.image.crop.Crop;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import net.raltadex.teacher.Const;
import net.raltadex.teacher.RaltaDexApplication;
import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.SuccessBean;
import net.raltadex.teacher.cache.FileManager;
import net.raltadex.teacher.listener.CameraButtonListener;
import net.raltadex.teacher.listener.ImageSelectListener;
import net.raltadex.teacher.net.FrescoFactory;
import net.raltadex.teacher.net.MultiFileUploadUtil;
import net.raltadex.teacher.net.ThreadPoolManager;
import net.raltadex.teacher.net.VolleyResponseListener;
import net.raltadex.teacher.net.VolleyStringRequest;
import net.raltadex.teacher.ui.view.NickNameEditDialog;
import net.raltadex.teacher.user.User;
import net.raltadex.teacher.util.GetPathFromUri4kitkat;
import net.raltadex.teacher.util.ToastUtils;

public class PersonalInfoActivity extends BaseActivity implements NickNameEditDialog.NickNameInputListener, MultiFileUploadUtil.OnUploadProcessListener {

    /**
     * onActivityResult compares the returned request code against these three values to tell
     * whether the album, the camera or the crop step came back.
     */
    private final int REQUEST_ALBUM = 1024;
    private final int REQUEST_CAMERA = 1025;
    private final int REQUEST_CROP = 1026;
    @InjectView(R.id.back)
    View mBack;
    @InjectView(R.id.title)
    TextView mTitle;

    @InjectView(R.id.userIcon)
    SimpleDraweeView mUserIcon;
    @InjectView(R.id.ItemHead)
    LinearLayout mItemHead;

    @InjectView(R.id.ll_nick_name)
    LinearLayout mShowNickNameEdit;
    @InjectView(R.id.tv_nick_name)
    TextView mNickNameTv;

    @InjectView(R.id.tv_name)
    TextView mNameTv;
    @InjectView(R.id.tv_phone)
    TextView mPhoneTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        setImmerseLayout(findViewById(R.id.head_bar));
        ButterKnife.inject(this);
        initToolbar();
        initViews();
        setListener();
    }

    private void initViews() {
        // The head image is loaded from the URL stored in User, through a Fresco controller that
        // auto-plays animations.
        mUserIcon.setController(FrescoFactory.newAutoPlayAnimationsDraweeController(User.getHeadUrl()));
        mNickNameTv.setText(User.getNickname());
        mNameTv.setText(User.getUsername());
        mPhoneTv.setText(User.getPhone());
    }

    private void initToolbar() {
        mTitle.setText(R.string.me_personal_information);
    }

    /**
     * The back button and the nickname row share one listener that routes to the private onClick.
     * The head row gets its own ImageSelectListener, which is given the album and camera request
     * codes so that their results come back to onActivityResult.
     */
    private void setListener() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonalInfoActivity.this.onClick(v);
            }
        };
        mBack.setOnClickListener(onClickListener);
        mItemHead.setOnClickListener(new ImageSelectListener(this, REQUEST_ALBUM, REQUEST_CAMERA));
        mShowNickNameEdit.setOnClickListener(onClickListener);
    }

    /**
     * Dispatches by view id. ItemHead needs no case because its own listener handles it, and any
     * other id falls through to default and does nothing.
     */
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_nick_name:
                showNickNameEditDialog();
                break;
            case R.id.back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * The entered text comes back through onNickNameInputComplete, which this activity implements
     * for NickNameEditDialog.NickNameInputListener.
     */
    private void showNickNameEditDialog() {
        NickNameEditDialog dialog = new NickNameEditDialog();
        dialog.show(getSupportFragmentManager(), "nickName");
    }

    @Override
    public void onNickNameInputComplete(String nickName) {
        commit(nickName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than RESULT_OK, such as a cancelled pick, camera shot or crop, leaves
        // every case without further action.
        switch (requestCode) {
            case REQUEST_ALBUM:
                if (resultCode == RESULT_OK && data != null) {
                    // The album returns the picked image in the intent, so a null data is skipped.
                    Uri uri = data.getData();
                    handleHeadImagePick(uri);
                }
                break;
            case REQUEST_CAMERA:
                if (resultCode == RESULT_OK) {
                    // The camera Uri is taken from CameraButtonListener.getImageUri() rather than
                    // from the intent, so a null data is accepted here.
                    Uri uri = CameraButtonListener.getImageUri();
                    handleHeadImagePick(uri);
                }
                break;
            case REQUEST_CROP:
                if (resultCode == RESULT_OK && data != null) {
                    // The crop writes to the destination set in handleHeadImagePick and reports
                    // its Uri in the result intent. That Uri goes straight to upload.
                    Uri uri = data.getData();
                    uploadHead(uri);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 上传图片
     */
    protected void uploadHead(Uri uri) {
        // The dialog is dismissed here only when the file is missing. Otherwise it stays open
        // until onUploadDone or upHeadUrl's callbacks close it.
        showProgressDialog();
        // The Uri is turned into a file path by GetPathFromUri4kitkat. If no file exists at that
        // path, the user gets a toast and nothing is uploaded.
        final File file = new File(GetPathFromUri4kitkat.getPath(this, uri));
        if (!file.exists()) {
            Toast.makeText(this, "图片未找到", Toast.LENGTH_SHORT).show();
            dismissProgressDialog();
            return;
        }
        // The uploader takes a list of files, so the single cropped file is wrapped in one. No
        // extra form parameters are sent.
        final LinkedList<File> files = new LinkedList<>();
        files.add(file);
        final Map<String, String> params = new HashMap<>();
        //添加任务，上传图片
        ThreadPoolManager.getInstance().addTask(
                new Runnable() {
                    @Override
                    public void run() {
                        // The listener is set on the shared uploader instance just before each
                        // upload, so the result of this upload reaches this activity's
                        // onUploadDone.
                        MultiFileUploadUtil.getInstance().setOnUploadProcessListener(PersonalInfoActivity.this);
                        MultiFileUploadUtil.getInstance().upload("http://admin.kinder-portal.example/File_upload.do", params, files);
                    }
                }
        );
    }

    /**
     * 图片选择回调
     */
    protected void handleHeadImagePick(Uri uri) {
        // A null Uri is ignored. Otherwise the crop output goes to a new file from FileManager,
        // sized Const.HeadImage.SIZE on both sides, and the result returns with REQUEST_CROP.
        if (uri != null) {
            Uri destination = Uri.fromFile(FileManager.newCropFile());
            Crop.of(uri, destination).withSize(Const.HeadImage.SIZE, Const.HeadImage.SIZE).crop(this, REQUEST_CROP);
        }
    }

    /**
     * 上传名字
     */
    private void commit(final String text) {
        // Posts the new nickname to Safe_modUserInfo. On resultCode 1, User and the nickname label
        // are both updated, and the server's message is toasted whatever the result code.
        StringRequest request = new VolleyStringRequest(Request.Method.POST, "http://admin.kinder-portal.example/Safe_modUserInfo.do",
                new VolleyResponseListener() {
                    @Override
                    public void handleJson(JSONObject jsonObject) {
                        super.handleJson(jsonObject);
                        dismissProgressDialog();
                        int resultCode = jsonObject.getIntValue("resultCode");
                        String message = jsonObject.getString("message");
                        switch (resultCode) {
                            case 1:
                                User.setNickname(text);
                                mNickNameTv.setText(text);
                                ToastUtils.showToast(message);
                                break;
                            default:
                                ToastUtils.showToast(message);
                                break;
                        }
                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgressDialog();
                ToastUtils.showToast(R.string.network_exception);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = super.getParams();
                // The parameter name follows the role type: role 2 sends teacher_nickname and role
                // 3 sends directer_nickname. Any other role sends only the parameters from
                // super.getParams() and no nickname.
                switch (User.getRoleType()) {
                    case 2:
                        params.put("teacher_nickname", text);
                        break;
                    case 3:
                        params.put("directer_nickname", text);
                        break;
                }
                return params;
            }
        };
        getVolleyRequestQueue().add(request);
    }

    @Override
    public void onUploadDone(int responseCode, String message) {
        // The body is parsed into a SuccessBean before responseCode is checked, but only case 1
        // reads it.
        JSONObject jsonObject = JSON.parseObject(message);
        final SuccessBean url = JSON.toJavaObject(jsonObject, SuccessBean.class);
        switch (responseCode) {
            // -1 is handled as a lost login: the user is logged out and the application restarts.
            case -1:
                dismissProgressDialog();
                ToastUtils.showToast("登录失败，请重新登录");
                User.logOut();
                RaltaDexApplication.getInstance().restart();
                break;
            case 1:
                // The uri of the first element of root is the stored path of the uploaded image.
                // The progress dialog is left open for upHeadUrl to close.
                String uri = url.getRoot().get(0).getUri();
                upHeadUrl(uri);
                break;
            default:
                dismissProgressDialog();
                Toast.makeText(PersonalInfoActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Sends the uploaded image's path to Safe_modUserInfo. On success, User stores the path with
     * the server host put in front, and mUserIcon is given a new controller for that full URL.
     */
    private void upHeadUrl(final String url) {
        StringRequest request = new VolleyStringRequest(Request.Method.POST, "http://admin.kinder-portal.example/Safe_modUserInfo.do",
                new VolleyResponseListener() {
                    @Override
                    public void handleJson(JSONObject jsonObject) {
                        super.handleJson(jsonObject);
                        dismissProgressDialog();
                        int resultCode = jsonObject.getIntValue("resultCode");
                        String message = jsonObject.getString("message");
                        switch (resultCode) {
                            case 1:
                                User.setHeadUrl("http://admin.kinder-portal.example" + url);
                                mUserIcon.setController(FrescoFactory.newAutoPlayAnimationsDraweeController(User.getHeadUrl(), mUserIcon));
                                break;
                            default:
                                ToastUtils.showToast(message);
                                break;
                        }
                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgressDialog();
                ToastUtils.showToast(R.string.network_exception);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = super.getParams();
                // The same role mapping as commit applies: role 2 sends teacher_face, role 3 sends
                // directer_face, and other roles send no image path.
                switch (User.getRoleType()) {
                    case 2:
                        params.put("teacher_face", url);
                        break;
                    case 3:
                        params.put("directer_face", url);
                        break;
                }
                return params;
            }
        };
        getVolleyRequestQueue().add(request);
    }
}
