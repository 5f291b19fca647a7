package net.raltadex.teacher.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView for lists grouped under headers; OnHeaderUpdateListener is the contract
 * of a header view kept at the top for the first visible group.
 */
public class PinnedHeaderExpandableListView extends ExpandableListView {

    /**
     * The implementer supplies the header view and refills it whenever a different group reaches
     * the top.
     */
    public interface OnHeaderUpdateListener {
        View getPinnedHeader();

        void updatePinnedHeader(View headerView, int firstVisibleGroupPos);
    }

    public PinnedHeaderExpandableListView(Context context) {
        super(context);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
