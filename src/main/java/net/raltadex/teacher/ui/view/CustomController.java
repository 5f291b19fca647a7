/*
 * Subclasses the library's MediaController to use the audio_controller layout, which adds next and
 * previous buttons. It keeps the controller on screen no matter what timeout is asked for. It
 * changes the window layout type only when the screen is not in portrait, and keeps both extra
 * buttons' enabled state matched to the controller's.
 */
package net.raltadex.teacher.ui.view;

import android.annotation.SuppressLint;
import android.colin.mediacontroller.MediaController;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import net.raltadex.teacher.R;
import net.raltadex.teacher.util.UIUtils;

/**
 * 自定义控制器
 *
 */
public class CustomController extends MediaController {

    Context context;
    private ImageView btn_next, btn_previous;

    public CustomController(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void show(int timeout) {
        // Any requested timeout is replaced by Integer.MAX_VALUE, so the controller stays until it
        // is hidden explicitly.
        super.show(Integer.MAX_VALUE);
    }

    @Override
    protected View makeControllerView() {
        // Inflating with this as root attaches the layout; the buttons stay null until this runs,
        // and the null checks below then skip the calls.
        View customController = inflate(context, R.layout.audio_controller, this);
        btn_next = (ImageView) customController.findViewById(R.id.btn_next);
        btn_previous = (ImageView) customController.findViewById(R.id.btn_previous);
        return customController;
    }

    /**
     * 仅在非竖屏时设置窗口布局类型
     */
    @SuppressLint("NewApi")
    @Override
    public void setWindowLayoutType() {
        // In portrait the base window layout type is left unchanged.
        if (!UIUtils.isScreenOrientationPortrait(context))
            super.setWindowLayoutType();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The next and previous buttons follow the controller's enabled state.
        super.setEnabled(enabled);
        if (btn_next != null)
            btn_next.setEnabled(enabled);
        if (btn_previous != null)
            btn_previous.setEnabled(enabled);
    }

    public void setNextListener(View.OnClickListener l) {
        if (btn_next != null)
            btn_next.setOnClickListener(l);
    }

    public void setPreviousListener(View.OnClickListener l) {
        if (btn_previous != null)
            btn_previous.setOnClickListener(l);
    }
}
