package net.raltadex.teacher.net;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import net.raltadex.teacher.R;

/**
 * Display options for universal-image-loader.
 */
public class ImageLoaderUtil {

    /** Photos: a placeholder while loading and on failure, kept in memory and on disk. */
    public static DisplayImageOptions displaySquareOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.icon_failure)
            .showImageForEmptyUri(R.mipmap.icon_failure)
            .showImageOnFail(R.mipmap.icon_failure)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();
}
