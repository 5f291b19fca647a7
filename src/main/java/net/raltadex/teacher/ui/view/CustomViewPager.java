/*
 * Makes a ViewPager's height follow the current page. It measures once normally, then adds the
 * first child's height, the current fragment view's natural height and 50 dp, and measures again
 * with that total as an AT_MOST limit. The adapter must return Fragment objects from
 * instantiateItem for the current item.
 */
package net.raltadex.teacher.ui.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 自定义ViewPager
 * 高度随当前页面Fragment的高度变化
 */
public class CustomViewPager extends ViewPager {
    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only an AT_MOST height spec counts as wrap; then the second pass pins the width to the
        // first pass's measured width.
        boolean wrapHeight = View.MeasureSpec.getMode(heightMeasureSpec) ==
                View.MeasureSpec.AT_MOST;

        View tabHost = this.getChildAt(0);
        // Without pages (no adapter yet, or an empty one) the first pass's size stands.
        if (tabHost == null || this.getAdapter() == null || this.getAdapter().getCount() == 0) return;
        int screenWidth = this.getMeasuredWidth(); //得到ViewPager的宽度
        int tabHeight = tabHost.getMeasuredHeight();//得到第一个子视图的高度
        int widthMeasure = wrapHeight ? View.MeasureSpec.makeMeasureSpec(
                screenWidth, View.MeasureSpec.EXACTLY) : widthMeasureSpec;
        // The returned object is cast to Fragment; an adapter that returns anything else makes
        // this throw ClassCastException.
        Fragment fragment = (Fragment) this.getAdapter()
                .instantiateItem(this, this.getCurrentItem());
        int height = measureFragment(fragment.getView());//获取当前页面的高度
        // E.g. a page of 400 px, a first child of 100 px and 50 dp at density 2.0 (100 px) give
        // 600 px.
        int realHeight = height + tabHeight + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        int heightMeasure = View.MeasureSpec.makeMeasureSpec(realHeight,
                View.MeasureSpec.AT_MOST);
        // The second pass uses AT_MOST, so the pager can end up shorter than this total but not
        // taller.
        super.onMeasure(widthMeasure, heightMeasure);
    }

    /**
     * 测量fragment视图的高度
     *
     * @return 视图的测量高度，视图为空时返回0
     */
    public int measureFragment(View view) {
        int measureHeight = 0;
        if (view != null) {
            // measure(0, 0) passes UNSPECIFIED specs for both dimensions, so the height is the
            // view's natural content height, whatever the pager's width.
            view.measure(0, 0);
            measureHeight = view.getMeasuredHeight();
        }
        return measureHeight;
    }

}
