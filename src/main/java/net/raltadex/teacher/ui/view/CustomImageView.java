package net.raltadex.teacher.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import net.raltadex.teacher.net.ImageLoaderUtil;

/**
 * An ImageView that loads a photo of the activities and albums by its path on the server.
 */
public class CustomImageView extends ImageView {

    private String url;

    public CustomImageView(Context context) {
        super(context);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUrl(String url) {
        // A null url, or the url already shown, changes nothing, so binding a reused row to the
        // same photo does not load it again.
        if (url != null && !url.equals(this.url)) {
            this.url = url;
            ImageLoader.getInstance().displayImage("http://admin.school-portal.example" + url, this, ImageLoaderUtil.displaySquareOptions);
        }
    }
}
