/*
 * A bottom-anchored popup with camera, album and cancel buttons, built on the shared popup helper
 * that dims the screen behind it. Both constructors store the two request codes before initWindow
 * runs, because the album and camera listeners are created there with those codes. The host passed
 * in, Activity or Fragment, decides which listener constructors are used. Cancel and both action
 * buttons close the window, and each action button does this before its listener starts its own
 * work.
 */
package net.raltadex.teacher.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import net.raltadex.teacher.R;
import net.raltadex.teacher.listener.AlbumButtonListener;
import net.raltadex.teacher.listener.CameraButtonListener;
import net.raltadex.teacher.util.UIUtils;

/**
 * 图片选择菜单窗口
 */
public class ImageSelectorPopupWindow extends QBLPopupWindowHelper {

    Button mBtnCamera;
    Button mBtnLibrary;
    Button mBtnCancel;
    int mRequestAlbum;
    int mRequestCamera;

    /**
     * mActivity comes from the helper constructor and must be set before initWindow, which uses it
     * for the inflater and the window metrics.
     */
    public ImageSelectorPopupWindow(Activity activity, int requestAlbum, int requestCamera) {
        super(activity);
        this.mRequestAlbum = requestAlbum;
        this.mRequestCamera = requestCamera;
        initWindow(activity);
    }

    /**
     * The fragment must already be attached, because its getActivity() result becomes mActivity.
     */
    public ImageSelectorPopupWindow(Fragment fragment, int requestAlbum, int requestCamera) {
        super(fragment.getActivity());
        this.mRequestAlbum = requestAlbum;
        this.mRequestCamera = requestCamera;
        initWindow(fragment);
    }

    /**
     * 初始化窗口
     * @param context Activity或Fragment
     */
    private void initWindow(Object context) {
        // 加载布局
        LayoutInflater inflater = (LayoutInflater)mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; the window size comes from the PopupWindow constructed below.
        View popupView = inflater.inflate(R.layout.popup_image_selector, null);

        // 寻找并设置事件
        mBtnCamera = (Button)popupView.findViewById(R.id.btnCamera);
        mBtnLibrary = (Button)popupView.findViewById(R.id.btnLibrary);

        mBtnCancel = (Button)popupView.findViewById(R.id.btnCancel);
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 替换剩余边界，得到合适的宽度
        int width;
        // Width is the shorter side of the visible display frame minus a 24 dp margin, so a 1080 x
        // 1794 frame gives 1080 pixels less the converted margin. The same width therefore holds
        // in either orientation.
        Rect r = new Rect();
        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        width = r.width() < r.height() ? r.width() : r.height();

        width -= UIUtils.dip2px(mActivity, 24);

        // 得到PopupWindow，并设置弹窗动画效果
        mPopupWindow = new PopupWindow(popupView, width,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Reuses the platform input-method window animation for showing and hiding.
        mPopupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);

        mPopupWindow.setFocusable(true);
        // Gives the window a background drawable with no visible colour, so the inflated layout's
        // own look is unchanged.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // 设置按钮
        if(context instanceof Activity) {
            // 打开相册
            mBtnLibrary.setOnClickListener(new AlbumButtonListener((Activity)context, mRequestAlbum) {
                // Dismisses before handing off to the album listener, so the window and its gray
                // layer are closed first. If the host is neither an Activity nor a Fragment,
                // neither action button gets a listener.
                @Override
                public void onClick(View v) {
                    dismiss();
                    super.onClick(v);
                }
            });

            // 打开相机
            mBtnCamera.setOnClickListener(new CameraButtonListener((Activity)context, mRequestCamera) {
                @Override
                public void onClick(View v) {
                    // 关闭窗口
                    dismiss();
                    // 调用父方法
                    super.onClick(v);
                }
            });
        } else if(context instanceof Fragment) {
            // 打开相册
            mBtnLibrary.setOnClickListener(new AlbumButtonListener((Fragment)context, mRequestAlbum) {
                // Fragment-host variant: the listener receives the fragment instead of an
                // activity, and keeps the same dismiss-first order.
                @Override
                public void onClick(View v) {
                    dismiss();
                    super.onClick(v);
                }
            });

            // 打开相机
            mBtnCamera.setOnClickListener(new CameraButtonListener((Fragment)context, mRequestCamera) {
                @Override
                public void onClick(View v) {
                    // 关闭窗口
                    dismiss();
                    // 调用父方法
                    super.onClick(v);
                }
            });
        }
    }

    /**
     * Overrides the helper's centered placement to anchor the window at the bottom edge, after
     * adding the gray layer.
     */
    @Override
    public void show() {
        showShadowBackground();
        if (mPopupWindow != null && mActivity != null) {
            View view = mActivity.getWindow().getDecorView();
            int h = view.getHeight();

            //取得可视Rect
            Rect r = new Rect();
            // 取得整个视图的可视区域
            view.getWindowVisibleDisplayFrame(r);

            // 使用整个视图的高度减去可视区域的底边距离，从而获得底部状态栏的高度
            int offset = h - r.bottom;
            // The offset is the decor height minus the visible bottom, e.g. a 1920 decor with
            // bottom 1794 gives 126. This lifts the window above the strip that lies outside the
            // visible frame.
            mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, offset);
        }
    }
}
