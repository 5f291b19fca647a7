package net.raltadex.teacher.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Sharing through the platform's share sheet (no share SDK is in the app): the title as subject,
 * the text and links as the message.
 */
public class OneKeyShareUtils {

    public static void share(Context context, String title, String titleUrl, String text, String imageUrl,
                             String url, String comment, String site, String siteUrl) {
        StringBuilder message = new StringBuilder();
        // Parts join in this order. Null or empty ones are skipped, and a newline goes only
        // between kept parts, so text and url alone give "text\nurl".
        for (String part : new String[]{text, comment, url, imageUrl, site, siteUrl}) {
            if (!TextUtils.isEmpty(part)) {
                message.append(message.length() > 0 ? "\n" : "").append(part);
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // With no title, the title link becomes the subject.
        intent.putExtra(Intent.EXTRA_SUBJECT, TextUtils.isEmpty(title) ? titleUrl : title);
        intent.putExtra(Intent.EXTRA_TEXT, message.toString());
        Intent chooser = Intent.createChooser(intent, "分享");
        // Needed because the context may be a non-activity one, such as the application context.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
