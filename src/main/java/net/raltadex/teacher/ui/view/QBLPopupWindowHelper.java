/*
 * Shared base for the app's popups: subclasses create mPopupWindow, and show() adds a gray layer
 * to the activity's decor view before displaying it. The dismiss listener registered at that point
 * removes the layer again, so each show is paired with one layer removal on dismiss.
 */
package net.raltadex.teacher.ui.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

import net.raltadex.teacher.R;

/**
 * 系统PopupWindow的辅助类
 * <p>
 * 统一对话窗口效果
 */
public class QBLPopupWindowHelper {
    /**
     * Tag used to find the dim layer again when it is removed.
     */
    public static final String GRAY_LAYER_TAG = "Gray Layer";
    protected PopupWindow mPopupWindow;
    protected Activity mActivity;

    protected PopupWindow.OnDismissListener onDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            removeGrayLayer();
        }
    };

    /**
     * 构造函数
     *
     * @param activity 调用的Activity对象
     */
    public QBLPopupWindowHelper(Activity activity) {
        mActivity = activity;
    }

    public Activity getActivity() {
        return mActivity;
    }

    /**
     * The default placement is centered, and nothing happens if no window has been built.
     */
    public void show() {
        if (mPopupWindow != null) {
            showShadowBackground();
            mPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * 在对话窗口后显示阴影背景
     */
    public void showShadowBackground() {
        // mPopupWindow must be non-null here. The listener is registered before the layer is
        // added, so any later dismiss removes the layer.
        mPopupWindow.setOnDismissListener(onDismissListener);

        addGrayLayer();
    }

    /**
     * 添加灰色阴影背景
     */
    private void addGrayLayer() {
        View grayLayer = new View(mActivity);
        grayLayer.setTag(GRAY_LAYER_TAG);

        // Added as the decor's last child, the layer is drawn over the activity content; the popup
        // itself lives in a separate window above it.
        grayLayer.setBackgroundColor(mActivity.getResources().getColor(R.color.shadow));
        ViewGroup view = (ViewGroup) mActivity.getWindow().getDecorView();
        view.addView(grayLayer);
    }

    /**
     * 移去灰色阴影背景
     */
    private void removeGrayLayer() {
        if (mActivity != null) {
            Window window = mActivity.getWindow();
            if (window != null) {
                ViewGroup view = (ViewGroup) window.getDecorView();
                if (view != null) {
                    // findViewWithTag returns the first match, so each dismiss removes one layer.
                    // The null checks skip removal when the activity, its window or its decor is
                    // missing.
                    View grayLayer = view.findViewWithTag(GRAY_LAYER_TAG);
                    view.removeView(grayLayer);
                }
            }
        }
    }

}
