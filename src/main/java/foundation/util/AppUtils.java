/*
 * Reads the app's own package information through PackageManager.
 */
package foundation.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Facts about the installed app.
 */
public class AppUtils {

    /**
     * versionCode of this app, or 0 when the package cannot be read.
     */
    public static int getAppVersionCode(Context context) {
        try {
            // Flags 0 asks only for the basic package info, which already carries versionCode.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
