/*
 * Sends status bar requests through one cached SemStatusBarManager: collapsing panels, setting or
 * clearing disable flags, and installing a navigation bar shortcut. getStatusBarManager fetches
 * the manager on first use and rethrows failures unchanged. The other methods wrap their manager
 * calls in try blocks and log what they catch.
 */
package app.boost;

import android.app.SemStatusBarManager;
import android.content.Context;
import android.widget.RemoteViews;

import app.altanor.ContextBase;
import app.log.GameLog;
import kotlin.jvm.internal.Intrinsics;

public abstract class StatusBarUtil {

    /**
     * Filled by the first successful lookup. While the lookup returns null the field stays null,
     * and the lookup is tried again on the next call.
     */
    public static SemStatusBarManager statusBarManager;

    public static SemStatusBarManager getStatusBarManager(final Context context) {
        try {
            if (statusBarManager == null) {
                statusBarManager = com.samsung.android.game.dalrovel.common.extenstions.ContextExtsSystemServiceKt.getSemStatusBarManager(context);
            }
            SemStatusBarManager manager = statusBarManager;
            if (manager == null) {
                throw new Exception("statusBarManager null");
            }
            return manager;
        } catch (Throwable e) {
            // Rethrows the original throwable unwrapped, including the "statusBarManager null"
            // Exception, although the method declares no checked exceptions.
            throw sneakyThrow(e);
        }
    }

    public static void collapsePanels2(final Context context) {
        try {
            getStatusBarManager(context).collapsePanels();
        } catch (Throwable e) {
            GameLog.logThrowable(e);
        }
    }

    public static void disableWithFlags(final Context context, int flags) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            // The notification-alert bit is added here too, so it is set whenever no-interruption
            // is on, even if the caller did not pass it.
            if (GameSettingsUtil.isNoInterruptionEnabled(context))
                flags |= 0x40000; // SemStatusBarManager.DISABLE_NOTIFICATION_ALERTS
            getStatusBarManager(context).disable(flags);
        } catch (Throwable e) {
            GameLog.logThrowable(e);
        }
    }

    public static void disableSoftKeys(final ContextBase context) {
        Intrinsics.checkNotNullParameter(context, "context");
        int flags = 0x1600000; // SemStatusBarManager.FLAG_HIDE_KEY
        if (GameSettingsUtil.isNoInterruptionEnabled(context)) {
            flags |= 0x40000; // SemStatusBarManager.DISABLE_NOTIFICATION_ALERTS
            GameLog.infoWithTagDirect(
                    "SemStatusBarManagerUtil", "disableSoftKeys: FLAG_HIDE_KEY or DISABLE_NOTIFICATION_ALERTS"
            );
        } else {
            GameLog.infoWithTagDirect("SemStatusBarManagerUtil", "disableSoftKeys: FLAG_HIDE_KEY");
        }
        // disableWithFlags reads the no-interruption setting again and may OR in the same alert
        // bit. When the bit is already set, that changes nothing.
        disableWithFlags(context, flags);
        GameLog.infoWithTagDirect(
                "SemStatusBarManagerUtil",
                "disableSoftKeys: disable flag: "
                        + Integer.toBinaryString(flags)
        );
    }

    public static void resetDisableFlags(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            // Passing 0 clears every disable flag set through this class, including the soft-key
            // and alert bits.
            getStatusBarManager(context).disable(0);
        } catch (Throwable e) {
            GameLog.logThrowable(e);
        }
    }

    public static void setNavigationBarShortcut2(final Context context, final RemoteViews remoteViews, int flags) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            // Tries the four-argument overload first and catches only Error, such as
            // NoSuchMethodError when the platform lacks it. An Exception from this first attempt,
            // including one from getStatusBarManager, is not caught here and reaches the caller.
            getStatusBarManager(context).setNavigationBarShortcut(
                    context.getPackageName(),
                    remoteViews,
                    flags,
                    10
            );
        } catch (Error e) {
            GameLog.errorWithTag(
                    "SemStatusBarManagerUtil",
                    "failed to call new setNavigationBarShortcut on SEP11. call legacy method"
            );
            try {
                // The fallback drops the fourth argument. Any Exception or Error from it is
                // logged, not rethrown.
                getStatusBarManager(context).setNavigationBarShortcut(
                        context.getPackageName(),
                        remoteViews,
                        flags
                );
            } catch (Exception e2) {
                GameLog.errorWithThrowable("SemStatusBarManagerUtil", e2);
            } catch (Error e3) {
                GameLog.errorWithThrowable("SemStatusBarManagerUtil", e3);
            }
        }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
