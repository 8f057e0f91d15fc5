/*
 * Turns the no-alerts mode on or off for a game package. Enabling sets status bar disable flags,
 * writes the no-alerts system setting, whitelists the game and this app for interruptions, and
 * restricts system alert windows for installed packages minus the overlay block list. Disabling
 * undoes each step in the same order. The instance methods synchronize on the singleton, and
 * setNoAlertsEnabled re-enters the same lock when it calls getBlockedPackages.
 */
package app.boost;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import app.log.LogUtil;
import app.log.GameLog;
import packages.PackageUtil;

public final class NoAlertsRestriction {
    public static final NoAlertsRestriction INSTANCE = new NoAlertsRestriction();
    /**
     * One token is shared by every restriction call, so clearing uses the same token that set the
     * restriction.
     */
    public static final Binder restrictionToken = new Binder();
    public static ArrayList<String> overlayBlockedPackages;

    /**
     * Static and unsynchronized. A missing AppOpsManager makes it a no-op, and any failure is only
     * logged.
     */
    public static void applyAlertRestriction(Context context, boolean restricted, String[] packageNames) {
        LogUtil.logFlag("setUserRestriction ", "NoAlerts", restricted);
        try {
            Object systemService = context.getSystemService(Context.APP_OPS_SERVICE);
            if (!(systemService instanceof AppOpsManager)) {
                systemService = null;
            }
            AppOpsManager appOpsManager = (AppOpsManager) systemService;
            if (appOpsManager != null) {
                sem.AppOpsManagerSem.semSetSystemAlertWindowRestricted(appOpsManager, restricted, restrictionToken, packageNames);
            }
        } catch (Throwable th) {
            GameLog.errorWithThrowable("NoAlerts", th);
        }
    }

    /**
     * Returns null when no package names are found; otherwise it returns the names as an array,
     * minus any on overlayBlockedPackages. Example: installed {a, b, c} with the list [b, x] gives
     * [a, c] and logs only b.
     */
    public final synchronized String[] getBlockedPackages(Context context) {
        String[] arr;
        PackageManager packageManager = context.getPackageManager();
        LinkedHashSet packages = PackageUtil.getPackageNames(packageManager);
        if (packages.isEmpty()) {
            arr = null;
        } else {
            ArrayList<String> arrayList = overlayBlockedPackages;
            if (arrayList == null || arrayList.isEmpty()) {
                arr = (String[]) packages.toArray(new String[0]);
            } else {
                // Packages on the overlay block list keep their overlay restriction lifted
                try {
                    ArrayList<String> arrayList2 = overlayBlockedPackages;
                    if (arrayList2 != null) {
                        for (String str : arrayList2) {
                            if (packages.remove(str)) {
                                GameLog.infoWithTagDirect("NoAlerts", "overlay blocked pkg: " + str);
                            }
                        }
                    }
                } catch (Throwable s) {
                    GameLog.logThrowable(s);
                }
                arr = (String[]) packages.toArray(new String[0]);
            }
        }
        return arr;
    }

    public final synchronized void setNoAlertsEnabled(Context context, String packageName, boolean enabled) {
        GameLog.infoWithTagDirect("NoAlerts", "setNoAlertsOnRuntime : " + enabled);
        if (enabled) {
            StatusBarUtil.disableWithFlags(context, 262144);
            GameLog.infoWithTagDirect("NoAlerts", "disableNotifications");
            GameSettingsUtil.setNoAlertsOnSystemSettings(context, true);
            // The whitelist value joins the game package and this app's own package with a
            // vertical bar.
            GameSettingsUtil.setNoInterruptionWhiteList(context, packageName + "|" + context.getPackageName());
            applyAlertRestriction(context, true, getBlockedPackages(context));
        } else {
            StatusBarUtil.resetDisableFlags(context);
            GameLog.infoWithTagDirect("NoAlerts", "enableNotifications");
            GameSettingsUtil.setNoAlertsOnSystemSettings(context, false);
            GameSettingsUtil.setNoInterruptionWhiteList(context, null);
            applyAlertRestriction(context, false, null);
        }
    }
}
