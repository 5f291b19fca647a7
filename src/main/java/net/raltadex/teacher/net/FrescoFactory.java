package net.raltadex.teacher.net;

import android.content.Context;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

/**
 * Fresco's pipeline settings and the controllers the screens set on their SimpleDraweeViews.
 */
public class FrescoFactory {

    public static ImagePipelineConfig getImagePipelineConfig(Context context) {
        return ImagePipelineConfig.newBuilder(context)
                .setDownsampleEnabled(true)
                .build();
    }

    public static DraweeController newAutoPlayAnimationsDraweeController(String url) {
        return Fresco.newDraweeControllerBuilder()
                .setUri(url == null ? null : Uri.parse(url))
                .setAutoPlayAnimations(true)
                .build();
    }

    public static DraweeController newAutoPlayAnimationsDraweeController(String url, SimpleDraweeView view) {
        return Fresco.newDraweeControllerBuilder()
                .setUri(url == null ? null : Uri.parse(url))
                .setAutoPlayAnimations(true)
                .setOldController(view.getController())
                .build();
    }
}
