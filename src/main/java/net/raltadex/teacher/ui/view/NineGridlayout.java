/*
 * setImagesData reuses or adds CustomImageView children to match the first nine paths, gives each
 * child its path, and requests a new layout. onMeasure and onLayout then place the children as
 * square cells, in rows of the chosen column count. The cell size is always a third of the width
 * less two gaps, even with one or two columns, so a cell has the same size whatever the photo
 * count.
 */
package net.raltadex.teacher.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Lays out up to nine photos in a grid: three a row, two a row for four photos. Taps on the
 * photos go to the grid's own click listener.
 */
public class NineGridlayout extends ViewGroup {

    private static final int GAP_DP = 4;
    private String[] images = new String[0];
    private int columns = 1;

    public NineGridlayout(Context context) {
        super(context);
    }

    public NineGridlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImagesData(String[] images) {
        this.images = images == null ? new String[0] : images;
        // Four photos give 2 columns; any other count is clamped to 1..3, so one photo gives 1,
        // two give 2 and five give 3.
        columns = this.images.length == 4 ? 2 : Math.min(3, Math.max(1, this.images.length));
        int count = Math.min(9, this.images.length);
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        while (getChildCount() < count) {
            CustomImageView image = new CustomImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(image);
        }
        for (int i = 0; i < count; i++) {
            ((CustomImageView) getChildAt(i)).setImageUrl(this.images[i]);
        }
        requestLayout();
    }

    private int gap() {
        return (int) (GAP_DP * getResources().getDisplayMetrics().density);
    }

    private int cellSize(int width) {
        return (width - gap() * 2) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        // Rows are rounded up: seven children in 3 columns give (7+2)/3 = 3.
        int rows = (getChildCount() + columns - 1) / columns;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        // The height is the rows of cells plus the gaps between them; with no children it is 0.
        setMeasuredDimension(width, rows == 0 ? 0 : rows * cell + (rows - 1) * gap());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            int left = (i % columns) * (cell + gap());
            int top = (i / columns) * (cell + gap());
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
