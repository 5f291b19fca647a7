/*
 * Stores share details at construction and passes them to OneKeyShareUtils.share when a view with
 * id iv_share is clicked. Clicks from any other view do nothing.
 */
package net.raltadex.teacher.listener;

import android.content.Context;
import android.view.View;

import net.raltadex.teacher.R;
import net.raltadex.teacher.util.OneKeyShareUtils;

public class OnShareBtnListener implements View.OnClickListener {
    private Context context;

    private String comment, imageUrl, site, siteUrl, text, title, titleUrl, url;

    public OnShareBtnListener(Context context, String comment, String imageUrl,
                              String site, String siteUrl, String text, String title,
                              String titleUrl, String url) {
        this.context = context;
        this.comment = comment;
        this.imageUrl = imageUrl;
        this.site = site;
        this.siteUrl = siteUrl;
        this.text = text;
        this.title = title;
        this.titleUrl = titleUrl;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // The check uses the clicked view's id, so attaching this listener to a view without id
        // iv_share has no effect.
        switch (v.getId()) {
            case R.id.iv_share:
                // The argument order here differs from the constructor's order; any edit has to
                // follow share's parameter order, not the field order.
                OneKeyShareUtils.share(context, title, titleUrl, text, imageUrl, url, comment, site, siteUrl);
                break;
            default:
                break;
        }
    }
}
