/*
 * Wraps Samsung's status bar manager to disable status bar features and to publish navigation bar
 * shortcuts. Each disable-style call rereads the system setting "game_no_interruption"; when it
 * equals "1", the 0x40000 bit stays in the flags sent, even on the enableAll path. If the manager
 * cannot be obtained, the methods still run their checks and logging but make no status bar call.
 * Shortcut publishing tries a four-argument call first and falls back to the three-argument form
 * when that throws an Error.
 */
package app.navigationbar;

import app.device.RemoteRepository;
import app.device.SystemSettingsScope;
import app.log.GameLog;
import com.samsung.android.game.dalrovel.common.extenstions.ContextExtsSystemServiceKt;

import android.app.SemStatusBarManager;
import android.content.Context;
import android.widget.RemoteViews;

import kotlin.jvm.internal.Intrinsics;

public final class StatusBarHelper {

    public final Context context;
    public final RemoteRepository prefs;
    public final SemStatusBarManager statusBarManager;

    /**
     * Constructor for StatusBarHelper.
     *
     * @param context The application context.
     * @param prefs  The remote repository for reading system settings.
     */
    public StatusBarHelper(Context context, RemoteRepository prefs) {
        super();

        this.context = context;
        this.prefs = prefs;

        // A missing manager is logged once here and stored as null; every later use checks for
        // null.
        SemStatusBarManager manager = ContextExtsSystemServiceKt.getSemStatusBarManager(this.context);
        if (manager == null) {
            GameLog.errorWithTag("SemStatusBarManagerUtil", "SemStatusBarManager is null.");

            manager = null;
        }

        this.statusBarManager = manager;
    }

    /**
     * areEqual accepts a null setting, which counts as not "1". For example, what = 0 sends
     * 0x40000 when the setting is "1" and 0 otherwise.
     */
    public final void disable(int what) {
        int flags;
        Object noInterruption = this.prefs.getSettingsDb().getSetting(SystemSettingsScope.INSTANCE, "game_no_interruption");
        SemStatusBarManager statusBarManager;
        if (Intrinsics.areEqual(noInterruption, "1")) {
            // 0x40000: DISABLE_NOTIFICATION_ALERTS
            flags = what | 0x40000;
            statusBarManager = this.statusBarManager;
            if (statusBarManager != null) {
                statusBarManager.disable(flags);
            }
        } else {
            statusBarManager = this.statusBarManager;
            if (statusBarManager != null) {
                statusBarManager.disable(what);
            }
        }
    }

    public final void enableAll() {
        int startAppsize = 0;
        Object noInterruption = this.prefs.getSettingsDb().getSetting(SystemSettingsScope.INSTANCE, "game_no_interruption");
        // 262144 is 0x40000, so disable ORs the same bit in again and sends 262144 either way,
        // even if the setting changes between the two reads.
        if (Intrinsics.areEqual(noInterruption, "1")) {
            disable(262144);
            GameLog.infoWithTagDirect("SemStatusBarManagerUtil", "enableExceptNoAlerts");
        } else {
            SemStatusBarManager statusBarManager = this.statusBarManager;
            if (statusBarManager != null) {
                // Zero flags disables nothing, matching the "enable all" log below.
                statusBarManager.disable(startAppsize);
            }

            Object param_ = "enable all";
            String param__ = "SemStatusBarManagerUtil";
            GameLog.infoWithTagDirect(param__, (String) param_);
        }

    }

    public final void setLockScreenSystemUI() {
        int upperFlag = 0;
        // Fixed lock screen flags. 32702464 does not contain the 0x40000 bit, so only the setting
        // can add that bit.
        int lowerFlag = 32702464;
        String tag = "SemStatusBarManagerUtil";

        Object noInterruption = this.prefs.getSettingsDb().getSetting(SystemSettingsScope.INSTANCE, "game_no_interruption");
        if (Intrinsics.areEqual(noInterruption, "1")) {
            String message = "setLockScreenSystemUI: FLAG_LOCK_SCREEN or DISABLE_NOTIFICATION_ALERTS";
            GameLog.infoWithTagDirect(tag, message);
            upperFlag = 262144;
        } else {
            String message = "setLockScreenSystemUI: FLAG_LOCK_SCREEN";
            GameLog.infoWithTagDirect(tag, message);
        }

        /** combine flags */
        upperFlag = upperFlag | lowerFlag;
        // disable rereads the setting and ORs 0x40000 in again when it is "1"; if the bit is
        // already set here, the value is unchanged.
        disable(upperFlag);

        GameLog.infoWithTagDirect("SemStatusBarManagerUtil", "setLockScreenSystemUI: disable flag: " + Integer.toBinaryString(upperFlag));
    }

    /**
     * 네비게이션 바 바로가기 버튼을 설정하는 함수
     *
     */
    public final void setNavigationBarShortcut(RemoteViews remoteViews, int index) {
        Context context = this.context;

        try {
            SemStatusBarManager statusBarManager = this.statusBarManager;
            if (statusBarManager != null) {
                statusBarManager.setNavigationBarShortcut(
                    context.getPackageName(),
                    remoteViews,
                    index,
                    10
                );
            }
        } catch (Error error) {
            GameLog.errorWithTag("SemStatusBarManagerUtil", "failed to call new setNavigationBarShortcut on SEP11. call legacy method");

            try {
                SemStatusBarManager statusBarManager2 = this.statusBarManager;
                if (statusBarManager2 != null) {
                    statusBarManager2.setNavigationBarShortcut(
                        context.getPackageName(),
                        remoteViews,
                        index
                    );
                }
            } catch (Exception ex) {
                GameLog.errorWithThrowable("SemStatusBarManagerUtil", ex);
            } catch (Error err) {
                GameLog.errorWithThrowable("SemStatusBarManagerUtil", err);
            }
        }
    }
}
