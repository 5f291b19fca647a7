/*
 * A dialog fragment holding one text field for a nick name. The button labelled with text_confirm
 * hands the entered text to the hosting activity through NickNameInputListener; the other button
 * only closes the dialog.
 */
package net.raltadex.teacher.ui.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import net.raltadex.teacher.R;

/**
 * 编辑昵称的弹出窗口
 */
public class NickNameEditDialog extends DialogFragment {
    EditText mNickName;

    /**
     * 输入完成后通知给调用界面
     */
    public interface NickNameInputListener {
        void onNickNameInputComplete(String name);
    }

    /**
     * Builds the dialog anew each time it is created, inflating the layout again and rebinding
     * mNickName.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();

        View view = inflater.inflate(R.layout.dialog_edit_nick_name, null);
        mNickName = (EditText) view.findViewById(R.id.et_nick_name);

        builder.setView(view)
                .setPositiveButton(R.string.cancel, null)
                .setNegativeButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is passed exactly as typed, so an empty field yields an empty
                        // string.
                        String name = mNickName.getText().toString();
                        // The hosting activity must implement NickNameInputListener, or this cast
                        // throws ClassCastException.
                        NickNameInputListener listener = (NickNameInputListener) getActivity();
                        listener.onNickNameInputComplete(name);
                    }
                });

        return builder.create();
    }
}
