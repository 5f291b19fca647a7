/*
 * Built through Builder, which takes a context and an optional colour resource. In getItemOffsets
 * the decoration reserves height pixels under every row, and in onDraw it paints a line across the
 * list's width in that space.
 */
package net.raltadex.teacher.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.raltadex.teacher.R;

/**
 * A thin horizontal line under each row of a vertical RecyclerView list.
 */
public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int height;

    private HorizontalDividerItemDecoration(Builder builder) {
        paint.setColor(ContextCompat.getColor(builder.context, builder.colorResId));
        // Half of what UIUtils.dip2px gives for 1 dp, by integer division, but never less than 1
        // px.
        height = Math.max(1, UIUtils.dip2px(builder.context, 1) / 2);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        // The line spans the list's inner width, inside its left and right padding.
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The line starts below the child's bottom margin, so it lies in the space reserved
            // under the row and not over the row.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(left, top, right, top + height, paint);
        }
    }

    public static class Builder {

        private final Context context;
        /**
         * The colour used when colorResId is never called.
         */
        private int colorResId = R.color.grey_divider_thin;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder colorResId(int colorResId) {
            this.colorResId = colorResId;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
