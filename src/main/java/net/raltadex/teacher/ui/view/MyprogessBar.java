/*
 * A loading indicator that inflates its layout, adds it as its only child and starts the frame
 * animation of the image inside. All three constructors route to the same init, so creation from
 * XML and from code behave alike.
 */
package net.raltadex.teacher.ui.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import net.raltadex.teacher.R;

/**
 * 自定义进度条控件
 */
public class MyprogessBar extends LinearLayout {

    public MyprogessBar(Context context) {
        super(context);
        init(context);
    }

    public MyprogessBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyprogessBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_progessbar, null);

        addView(view);

        ImageView img = (ImageView) view.findViewById(R.id.progress_img);
        // The image in the layout must carry an AnimationDrawable, otherwise this cast throws.
        // Because it starts here, the animation runs from construction on.
        AnimationDrawable anim = (AnimationDrawable) img.getDrawable();
        anim.start();
    }


}
