/*
 * Builds the class tab from two parts. The first is a ViewPager banner fed with the image URLs in
 * the "ad_img" argument. The second is a set of tiles that Entry.fill creates from TILES, each
 * opening the screen for the current role. Entry is shared with MeFragment, so its rules hold
 * there too: role type 3 takes the director's screen, and a null screen hides the entry. The
 * banner's adapter builds each page as a plain ImageView and loads its picture through the global
 * ImageLoader.
 */
package net.raltadex.teacher.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.raltadex.teacher.R;
import net.raltadex.teacher.ui.activity.BabyCourseActivity;
import net.raltadex.teacher.ui.activity.BabyCourseDeanActivity;
import net.raltadex.teacher.ui.activity.BabyLocationActivity;
import net.raltadex.teacher.ui.activity.BabyLocationDeanActivity;
import net.raltadex.teacher.ui.activity.BabyReadingActivity;
import net.raltadex.teacher.ui.activity.CookBookActivity;
import net.raltadex.teacher.ui.activity.ExpertsClassRoomActivity;
import net.raltadex.teacher.ui.activity.PostEventActivity;
import net.raltadex.teacher.ui.activity.PostEventDeanActivity;
import net.raltadex.teacher.ui.activity.PostKindergartenAlbumActivity;
import net.raltadex.teacher.ui.activity.PostKindergartenAlbumDeanActivity;
import net.raltadex.teacher.ui.activity.SafeTransferActivity;
import net.raltadex.teacher.ui.activity.SafeTransferDeanActivity;
import net.raltadex.teacher.ui.activity.SchoolCarManagerActivity;
import net.raltadex.teacher.ui.activity.TeacherEvaluateS1Activity;
import net.raltadex.teacher.ui.activity.TeacherEvaluateTwoActivity;
import net.raltadex.teacher.user.User;

/**
 * The class tab: the advert banner (the image URLs under "ad_img") and a tile per screen.
 */
public class ClassFrament extends BaseFragment {

    /**
     * One tile per screen: its title, the teacher's screen and the director's screen (null where
     * the role has none).
     */
    static final Entry[] TILES = {
            new Entry(R.string.btn_baby_course, BabyCourseActivity.class, BabyCourseDeanActivity.class),
            new Entry(R.string.btn_baby_recipes, CookBookActivity.class, CookBookActivity.class),
            new Entry(R.string.btn_post_event, PostEventActivity.class, PostEventDeanActivity.class),
            new Entry(R.string.btn_post_kindergarten_album, PostKindergartenAlbumActivity.class, PostKindergartenAlbumDeanActivity.class),
            new Entry(R.string.btn_safe_transfer, SafeTransferActivity.class, SafeTransferDeanActivity.class),
            new Entry(R.string.teacher_evaluate, TeacherEvaluateS1Activity.class, TeacherEvaluateTwoActivity.class),
            new Entry(R.string.btn_baby_location, BabyLocationActivity.class, BabyLocationDeanActivity.class),
            new Entry(R.string.btn_school_car_location, SchoolCarManagerActivity.class, SchoolCarManagerActivity.class),
            new Entry(R.string.btn_expert_classroom, ExpertsClassRoomActivity.class, ExpertsClassRoomActivity.class),
            new Entry(R.string.btn_baby_reading, BabyReadingActivity.class, BabyReadingActivity.class),
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_class, container, false);
        // Missing arguments and a missing key both fall back to an empty list, so the banner then
        // has no pages instead of a null list.
        ArrayList<String> images = getArguments() == null ? null : getArguments().getStringArrayList("ad_img");
        ViewPager banner = (ViewPager) view.findViewById(R.id.vp_advert);
        banner.setAdapter(new BannerAdapter(images == null ? new ArrayList<String>() : images));
        // The tiles go into gl_tiles in the order of TILES, and they are added afresh each time
        // the view is made.
        Entry.fill(this, (ViewGroup) view.findViewById(R.id.gl_tiles), TILES, R.layout.item_class_tile);
        return view;
    }

    /**
     * Each page is the image view itself. instantiateItem adds the view and returns it, so
     * isViewFromObject can compare by identity and destroyItem removes that same object.
     */
    private static class BannerAdapter extends PagerAdapter {

        private final List<String> images;

        BannerAdapter(List<String> images) {
            this.images = images;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Universal Image Loader loads the picture in the background, so the page appears
            // first and the picture fills in when it is ready.
            ImageLoader.getInstance().displayImage(images.get(position), image);
            // The view has to be added to the container here, because ViewPager does not add it
            // from the returned object.
            container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * A tile or row that opens a screen, the teacher's or the director's by User.getRoleType().
     */
    static class Entry {

        /**
         * A string resource id, used as the tile's text.
         */
        final int label;
        final Class<?> teacher;
        final Class<?> director;

        Entry(int label, Class<?> teacher, Class<?> director) {
            this.label = label;
            this.teacher = teacher;
            this.director = director;
        }

        /** Adds a view of the given layout (a TextView) per entry that the user's role has. */
        static void fill(final BaseFragment fragment, ViewGroup parent, Entry[] entries, int layout) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            for (Entry entry : entries) {
                // Role type 3 takes the director's screen, and any other role takes the teacher's.
                // The role is read as the views are made, so a change of role shows only once the
                // view is built again.
                final Class<?> screen = User.getRoleType() == 3 ? entry.director : entry.teacher;
                // A null screen leaves the entry out for that role entirely, and no view is added
                // for it.
                if (screen == null) continue;
                // The layout's root must be a TextView, or this cast fails.
                TextView view = (TextView) inflater.inflate(layout, parent, false);
                view.setText(entry.label);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tile's listener captures its own final screen, so it opens that
                        // screen through the fragment's forward.
                        fragment.forward(screen);
                    }
                });
                parent.addView(view);
            }
        }
    }
}
