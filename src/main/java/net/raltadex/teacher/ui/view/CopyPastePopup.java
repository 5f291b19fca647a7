/*
 * A small popup with copy and paste entries, placed at given screen coordinates over the
 * activity's window. The constructor stores the position, the text to copy and the target
 * EditText, then builds a 100 dp wide PopupWindow on the mActivity and mPopupWindow fields it
 * inherits. Copy and paste use the shared clipboard through CopyButtonListener and
 * PasteButtonListener. Each click first dismisses the popup, then runs the base listener's action.
 */
package net.raltadex.teacher.ui.view;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import net.raltadex.teacher.R;
import net.raltadex.teacher.listener.CopyButtonListener;
import net.raltadex.teacher.listener.PasteButtonListener;
import net.raltadex.teacher.util.UIUtils;

/**
 * 复制粘贴选框
 *
 */
public class CopyPastePopup extends QBLPopupWindowHelper {
    private TextView mCopy, mPaste;
    private int x, y;
    private CharSequence copyStr;
    private EditText mEditText;
    private ClipboardManager mClipboard;

    public CopyPastePopup(Activity activity, int x, int y, CharSequence text, EditText editText) {
        super(activity);
        this.x = x;
        this.y = y;
        this.copyStr = text;
        this.mEditText = editText;
        // Called last because the listeners built in initWindow capture copyStr and mEditText,
        // which must already be set.
        initWindow();
    }

    private void initWindow() {
        LayoutInflater inflate = (LayoutInflater) mActivity.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflate.inflate(R.layout.popup_copy_paste, null);
        mCopy = (TextView) popupView.findViewById(R.id.copy);
        mPaste = (TextView) popupView.findViewById(R.id.paste);

        // 100 dp is converted to pixels for the current screen density; the height wraps the
        // content.
        int width = UIUtils.dip2px(mActivity, 100);
        // The last constructor argument makes the window focusable, so it takes key and touch
        // focus while shown.
        mPopupWindow = new PopupWindow(popupView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setFocusable(true);

        // 获取剪贴版
        if(mClipboard == null) {
            mClipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        }
        // 复制文本到剪贴版
        mCopy.setOnClickListener(new CopyButtonListener(mClipboard, copyStr){
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the copy runs, so it is already gone when the base
                // listener acts.
                CopyPastePopup.this.dismiss();
                super.onClick(v);
            }
        });
        // 粘贴
        mPaste.setOnClickListener(new PasteButtonListener(mClipboard, mActivity.getBaseContext(), mEditText){
            @Override
            public void onClick(View v) {
                CopyPastePopup.this.dismiss();
                super.onClick(v);
            }
        });
    }

    @Override
    public void show() {
        if (mPopupWindow != null && mActivity != null) {
            View parent = mActivity.getWindow().getDecorView();
            // With NO_GRAVITY, x and y are offsets from the top-left of the decor view's window.
            mPopupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, x, y);
        }
    }
}
