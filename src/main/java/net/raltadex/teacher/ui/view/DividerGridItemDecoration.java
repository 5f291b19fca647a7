/*
 * Reserves a line of space at the right and bottom of every grid cell and paints it in the thin
 * grey divider colour. getItemOffsets makes the room and onDraw fills it, both with the same size,
 * so the lines sit in the gaps and not over the cells.
 */
package net.raltadex.teacher.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.raltadex.teacher.R;

/**
 * Thin lines on the right and bottom of each cell of a RecyclerView grid.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int size;

    public DividerGridItemDecoration(Context context) {
        paint.setColor(ContextCompat.getColor(context, R.color.grey_divider_thin));
        // Line thickness in pixels is the display density truncated, but never less than 1, so a
        // density of 0.75 still gives 1.
        size = Math.max(1, (int) context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, size, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bottom line runs size pixels past the right edge, so it also fills the corner
            // where the two lines meet.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + size, child.getBottom() + size, paint);
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
        }
    }
}
