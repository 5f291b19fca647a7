/*
 * Each click puts the text given at construction on the system clipboard as plain text with the
 * label "copy_string".
 */
package net.raltadex.teacher.listener;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

public class CopyButtonListener implements android.view.View.OnClickListener {

    ClipboardManager mClipboard;
    CharSequence copyStr;

    public CopyButtonListener(ClipboardManager mClipboard, CharSequence s) {
        this.mClipboard = mClipboard;
        this.copyStr = s;
    }

    @Override
    public void onClick(View v) {
        mClipboard.setPrimaryClip(ClipData.newPlainText("copy_string", copyStr));
    }
}
