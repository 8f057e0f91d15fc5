package com.sec.game.gamecast.common.utility;

import android.content.Context;
import android.content.pm.PackageManager;

/** The installed version name of this app or of another package. */
public final class VersionUtil {
    private VersionUtil() {
    }

    public static String getNowVersion(Context context) {
        return getNowVersion(context, context.getPackageName());
    }

    /** An empty string when the package is not installed. */
    public static String getNowVersion(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
