/*
 * Pastes clipboard text into an EditText. Each clip item is coerced to text with the stored
 * context, the pieces are joined, and the result is added after the field's current text.
 */
package net.raltadex.teacher.listener;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import net.raltadex.teacher.util.ToastUtils;

public class PasteButtonListener implements View.OnClickListener {

    ClipboardManager mClipborad;

    /**
     * Typed Object but cast to Context when items are read, so it must be a Context.
     */
    Object mContext;

    EditText mEditText;

    public PasteButtonListener(ClipboardManager clipboard, Object context, EditText editText) {
        this.mClipborad= clipboard;
        this.mContext = context;
        this.mEditText = editText;
    }

    @Override
    public void onClick(View v) {
        String result = "";
        if(!mClipborad.hasPrimaryClip()) {
            // With an empty clipboard it only shows a toast and leaves the field unchanged.
            ToastUtils.showToast("粘贴板没有内容");
        } else {
            ClipData clipData = mClipborad.getPrimaryClip();
            int count = clipData.getItemCount();
            // Items are joined in order with no separator, so items "ab" and "cd" give "abcd".
            for (int i = 0; i < count; ++i) {
                ClipData.Item item = clipData.getItemAt(i);
                CharSequence c = item.coerceToText((Context) mContext);
                result += c;
            }
            if(mEditText != null) {
                // The text is always appended at the end, not at the cursor: a field holding "x"
                // becomes "xabcd".
                mEditText.setText(mEditText.getText() + result);
            }

        }
    }
}
