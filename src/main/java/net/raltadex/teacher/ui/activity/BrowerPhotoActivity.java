/*
 * Shows a swipeable gallery of image paths passed in the launching intent, with a row of dots
 * marking the current page. onCreate injects views before initData, because initData fills
 * viewPager and ll_tips. initData builds one dot and one zoomable PhotoView per path up front. It
 * then gives those fixed arrays to the inner adapter, which only adds them to the pager and
 * removes them again. onPageSelected keeps the focused dot in step with currentPage, and tapping a
 * photo closes the activity.
 */
package net.raltadex.teacher.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nostra13.universalimageloader.core.ImageLoader;

import net.raltadex.teacher.R;
import net.raltadex.teacher.net.ImageLoaderUtil;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class BrowerPhotoActivity extends BaseActivity implements ViewPager.OnPageChangeListener{


    @InjectView(R.id.view_pager)
    ViewPager viewPager;
    @InjectView(R.id.ll_tips)
    LinearLayout ll_tips;

    private ImageView[] tips;
    private ImageView[] mImageViews;
    private String[] imgUrls;
    /**
     * Index of the page whose dot is focused. It starts at the intent's value and is updated on
     * each page selection.
     */
    private int currentPage = 0;

    private PhotoViewAttacher mAttacher;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brower_photo);
        setImmerseLayout(findViewById(R.id.head_bar));
        ButterKnife.inject(this);
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            currentPage = intent.getIntExtra("currentPage", 0);
            imgUrls = intent.getStringArrayExtra("imgUrls");
        }

        // One dot is made per path, so tips, mImageViews and the adapter count all share
        // imgUrls.length, and a page index addresses each of them.
        tips = new ImageView[imgUrls.length];
        for (int i = 0; i < imgUrls.length; i++) {
            ImageView imageView = new ImageView(this);
            tips[i] = imageView;
            if (i == currentPage) {
                imageView.setImageResource(R.mipmap.dot_focus);
            } else {
                imageView.setImageResource(R.mipmap.dot_blur);
            }

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // Margins are in pixels, which gives a 10 px gap between neighbouring dots.
            layoutParams.leftMargin = 5;
            layoutParams.rightMargin = 5;
            ll_tips.addView(imageView, layoutParams);
        }

        mImageViews = new ImageView[imgUrls.length];
        for (int i = 0; i < imgUrls.length; i++) {
            PhotoView imageView = new PhotoView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            mImageViews[i] = imageView;

            // Paths are relative, so a fixed host prefix is prepended before the image is loaded
            // into the view.
            ImageLoader.getInstance().displayImage("http://admin.school.example" + imgUrls[i], imageView, ImageLoaderUtil.displaySquareOptions);

            // Each photo gets its own attacher with its own tap listener, and the field keeps only
            // the last one created.
            mAttacher = new PhotoViewAttacher(imageView);

            mAttacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    finish();
                }
            });
        }

        viewPager.setAdapter(new BrowerPhotoAdapter());
        viewPager.setOnPageChangeListener(this);
        // The item is set after the adapter and listener are in place, so the pager opens on the
        // requested page; for example, currentPage 2 opens the third photo.
        viewPager.setCurrentItem(currentPage);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The old dot is blurred before the new one is focused, so if position equals currentPage
        // the same dot ends up focused. Example: moving from page 0 to page 2 blurs dot 0, focuses
        // dot 2 and sets currentPage to 2.
        tips[currentPage].setImageResource(R.mipmap.dot_blur);
        currentPage = position;
        tips[position].setImageResource(R.mipmap.dot_focus);
    }

    @Override
    public void onPageScrollStateChanged(int state) {


    }

    private class BrowerPhotoAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imgUrls.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The pre-built view is only detached, not discarded, so instantiateItem can add the
            // same instance again later.
            container.removeView(mImageViews[position]);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mImageViews[position]);
            // The view itself is the page key, which is why isViewFromObject compares by identity.
            return mImageViews[position];
        }
    }

}
