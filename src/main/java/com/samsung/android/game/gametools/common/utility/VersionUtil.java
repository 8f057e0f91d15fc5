package com.samsung.android.game.gametools.common.utility;

import android.content.Context;
import android.content.pm.PackageManager;

import com.samsung.android.game.gametools.common.logger.TLog;

/** Version of this app as the package manager reports it. */
public final class VersionUtil {
    private VersionUtil() {
    }

    /** The app's version name, or "" when the package manager cannot tell it. */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            TLog.e(e);
            return "";
        }
    }

    /** The app's version code as text, or "" when the package manager cannot tell it. */
    public static String getVersionCodeString(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode());
        } catch (PackageManager.NameNotFoundException e) {
            TLog.e(e);
            return "";
        }
    }

    /** True when the store's last answered version code is above the installed one (an update exists). */
    public static boolean isServerVersionLatest(Context context) {
        try {
            long installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
            return com.samsung.android.game.gametools.common.model.SettingData.getToolsStubServerVersion(context) > installed;
        } catch (PackageManager.NameNotFoundException e) {
            TLog.e(e);
            return false;
        }
    }
}
