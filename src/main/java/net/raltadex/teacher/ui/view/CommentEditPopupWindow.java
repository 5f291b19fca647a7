/*
 * A full-width, 40 dp popup for typing a comment, which focuses its input and raises the soft
 * keyboard shortly after it is built. Pressing send checks the text, builds a CommentBean and
 * hands it, with the caller's position, to the SendCommentListener, then dismisses. A null
 * replyName makes a plain comment of type 1; any other replyName makes a reply of type 2 that
 * carries that name. Releasing a touch above the pop_layout area also dismisses the popup.
 */
package net.raltadex.teacher.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import java.util.Timer;
import java.util.TimerTask;

import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.CommentBean;
import net.raltadex.teacher.util.ToastUtils;

/**
 * 文件描述：自定义评论框
 */
public class CommentEditPopupWindow extends PopupWindow {
    private View commentView;
    private Activity activity;
    private EditText commentInput;
    private Button commentSendBtn;

    public CommentEditPopupWindow(Activity activity, final String userName, final String replyName, final SendCommentListener listener, int position) {
        super(activity);
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        commentView = inflater.inflate(R.layout.popup_comment_input, null);

        commentInput = (EditText) commentView.findViewById(R.id.comment_input);
        commentInput.setFocusable(true);
        commentInput.setFocusableInTouchMode(true);
        commentInput.requestFocus();
        // The keyboard is requested 200 ms later on the Timer's own thread, after the popup has
        // had time to be shown.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) commentInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(commentInput, 0);
            }
        }, 200);
        commentSendBtn = (Button) commentView.findViewById(R.id.comment_send_btn);

        // The hint appears only for a non-empty replyName, but the comment type depends on a null
        // check: an empty replyName gives type 2 with no hint.
        if(replyName != null && !replyName.isEmpty()) {
            commentInput.setHint("回复:"+replyName);
        }
        commentSendBtn.setOnClickListener(new SendCommentBtnListener(commentInput, userName,replyName, listener,position));
        this.setContentView(commentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // E.g. at density 2.0 the height is 40 * 2.0 + 0.5 = 80.5, truncated to 80 px.
        this.setHeight(dip2px(activity,40f));
        this.setFocusable(true);
        this.setAnimationStyle(R.style.anim_window_up_in);
        this.setBackgroundDrawable(null);
        // Each setSoftInputMode call replaces the previous value, so the mode in force is
        // SOFT_INPUT_ADJUST_RESIZE.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        commentView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // A release above the top edge of pop_layout dismisses the popup; returning true
                // consumes every touch on the content view either way.
                int height = commentView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

    }
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 40 dp at density 1.5
        // gives 60.5, which becomes 60.
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * An inner class, so it can use the outer popup's activity for the toast and call its dismiss.
     */
    private class SendCommentBtnListener implements View.OnClickListener {
        private EditText commentInput;
        private String userName;
        private String replyName;
        private SendCommentListener mListener;
        private  int position;

        public SendCommentBtnListener(EditText commentInput, String userName,String replyName,SendCommentListener listener,int position) {
            this.commentInput = commentInput;
            this.userName = userName;
            this.replyName = replyName;
            this.mListener = listener;
            this.position=position;
        }

        @Override
        public void onClick(View v) {
            Log.e("popup","点击了:"+position);
            CommentBean comment=new CommentBean();
            final SendCommentListener sendCommentListener = mListener;
            String commentContent = commentInput.getText().toString();
            // Input that is empty or only whitespace is rejected; accepted text is sent untrimmed.
            if (commentContent.trim().equals("")) {
                ToastUtils.showToast(activity,"评论内容不能为空");
            } else {
                // Both branches set the name and content and dismiss after the callback; only the
                // type and the reply name differ.
                if(replyName==null){
                    comment.setName(userName);
                    comment.setContent(commentContent);
                    comment.setType(1);
                    sendCommentListener.sendComment(comment,position);
                    dismiss();
                }else{
                    comment.setName(userName);
                    comment.setReplyName(replyName);
                    comment.setContent(commentContent);
                    comment.setType(2);
                    sendCommentListener.sendComment(comment,position);
                    dismiss();
                }

            }
        }
    }

    public interface SendCommentListener {
        void sendComment(CommentBean comment,int position);
    }
}
