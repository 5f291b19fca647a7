package net.raltadex.teacher.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A ListView as tall as all its rows, for use inside another scrolling list (a CustomListView).
 */
public class MyListView extends CustomListView {

    /**
     * There is only the XML constructor, so this view can be built from layouts but not from code.
     */
    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
