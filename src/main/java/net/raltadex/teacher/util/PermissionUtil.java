/*
 * Checks a runtime permission against the application context from
 * RaltaDexApplication.getInstance(), so callers need no context of their own; it returns true only
 * when the permission is granted.
 */
package net.raltadex.teacher.util;

import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import net.raltadex.teacher.RaltaDexApplication;

/**
 * Whether the app holds a permission.
 */
public class PermissionUtil {

    public static boolean check(String permission) {
        return ContextCompat.checkSelfPermission(RaltaDexApplication.getInstance(), permission)
                == PackageManager.PERMISSION_GRANTED;
    }
}
