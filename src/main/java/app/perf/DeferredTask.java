/*
 * Runnable whose constructor fixes a task id that run() switches on, so one class carries many
 * one-shot actions. Most cases forward to a static method on the floating menu, floating shortcut,
 * event or screenshot classes. The others inject a Home key press, read and store the OAID and
 * then release its service binding, or broadcast a status update to the pending game package.
 * Cases 1 and 17 catch and log any error through GameLog, so run() does not throw for them.
 */
package app.perf;

import app.boost.OaidServiceConnection;

import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.caltavia.ICaltaVia;
import com.samsung.android.game.dalrovel.common.utility.GosQueryUtil;
import com.samsung.android.game.dalrovel.solradex.altanor.floating.FloatingMenu;
import com.samsung.android.game.dalrovel.solradex.altanor.floating.FloatingShortcut;
import com.samsung.android.game.dalrovel.solradex.altanor.manager.EventImpl;
import com.samsung.android.game.dalrovel.solradex.altanor.manager.XCloudEventImpl;

import app.altanor.AltaNorContext;
import app.log.GameLog;
import app.screenshot.CameraShutterSound;
import app.appinfo.AppInfoDefaults;


import kotlin.text.StringsKt;

/**
 * Each taskId selects one deferred action. Ids 0 to 18 have their own cases (4 and 5 moved to DeferredTaskLibraryCases), and any other id runs
 * the default branch.
 */
public final class DeferredTask implements Runnable {
    /**
     * Fixed at construction and read on every run(), so one instance always repeats the same
     * action.
     */
    public final int taskId;

    public DeferredTask(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        int id = this.taskId;

        switch (id) {
            case 0:
                // only acquires and releases the monitor's lock
                synchronized (PerfMonitor.INSTANCE) {
                }
                return;
            case 1:
                try {
                    Instrumentation instr = new Instrumentation();
                    // Sends a down then up event for key code 3, which Android defines as HOME;
                    // any failure is logged below instead of escaping run().
                    instr.sendKeyDownUpSync(3);
                    GameLog.infoWithTagDirect("GamePad", "injectHomeButton");
                } catch (Throwable th) {
                    GameLog.logThrowable(th);
                }
                return;
            case 2:
                GosQueryUtil.subscribeUninstallEvent();
                return;
            case 3:
                // A null service or a null OAID leaves the stored value unchanged, and a blank
                // OAID is only logged; only a non-blank value replaces OaidServiceConnection.oaid.
                OaidServiceConnection oaidConn = OaidServiceConnection.INSTANCE;
                try {
                    ICaltaVia caltaVia = OaidServiceConnection.caltaVia;
                    if (caltaVia != null) {
                        String oaid = caltaVia.getOAID();
                        if (oaid != null) {
                            if (StringsKt.isBlank(oaid)) {
                                GameLog.infoWithTagDirect("OAID", "OAID empty");
                            } else {
                                OaidServiceConnection.oaid = oaid;
                                GameLog.infoWithTagDirect("OAID", "OAID updated");
                            }
                        }
                    }
                    // The unbind-and-clear-flag step repeats in the success path, the failure path
                    // and the path where error logging itself fails, so the binding is released
                    // however the OAID read ends; the flag check skips unbindService when no
                    // binding is recorded.
                    if (OaidServiceConnection.isServiceConnected) {
                        try {
                            Context context = OaidServiceConnection.appContext;
                            if (context != null) {
                                context.unbindService(oaidConn);
                            }
                        } catch (Throwable unbindError) {
                            GameLog.logThrowable(unbindError);
                        }
                        OaidServiceConnection.isServiceConnected = false;
                    }
                    return;
                } catch (Throwable error) {
                    try {
                        GameLog.errorWithTag("OAID", "getOAIDAsync failed");
                        if (OaidServiceConnection.isServiceConnected) {
                            try {
                                Context context = OaidServiceConnection.appContext;
                                if (context != null) {
                                    context.unbindService(oaidConn);
                                }
                            } catch (Throwable unbindError) {
                                GameLog.logThrowable(unbindError);
                            }
                            OaidServiceConnection.isServiceConnected = false;
                        }
                        return;
                    } catch (Throwable logError) {
                        if (OaidServiceConnection.isServiceConnected) {
                            try {
                                Context context = OaidServiceConnection.appContext;
                                if (context != null) {
                                    context.unbindService(oaidConn);
                                }
                            } catch (Throwable unbindError) {
                                GameLog.logThrowable(unbindError);
                            }
                            OaidServiceConnection.isServiceConnected = false;
                        }
                        // Only a failure while logging the OAID error leaves run(), and it does so
                        // after the binding has been released.
                        throw logError;
                    }
                }
            // Ids 6 to 16 each call one static, argument-free method on the floating menu,
            // floating shortcut or event classes.
            case 6:
                FloatingMenu.runPostDelayedMinimize();
                return;
            case 7:
                FloatingMenu.runAddHelperViewToWindow();
                return;
            case 8:
                FloatingMenu.runMenuDimAnimation();
                return;
            case 9:
                FloatingMenu.runBackgroundPopupRefresh();
                return;
            case 10:
                FloatingMenu.runPopupWindowPanelInit();
                return;
            case 11:
                FloatingMenu.runActionUp();
                return;
            case 12:
                FloatingShortcut.runDeferredShow();
                return;
            case 13:
                FloatingShortcut.runDeferredRefresh();
                return;
            case 14:
                FloatingShortcut.runDeferredHide();
                return;
            case 15:
                EventImpl.runShortcutNoneClick();
                return;
            case 16:
                XCloudEventImpl.invokeClickPopUpWindowPanelMoreStatic();
                return;
            case 17:
                try {
                    AltaNorContext altaNorContext = AltaNorContext.instance;
                    Context broadcastContext = altaNorContext;
                    String pkgName = AppInfoDefaults.pendingPackage; // the resumed game's package
                    // setPackage limits the broadcast to pkgName, so only that app's receivers get
                    // the update action; any error while building, sending or logging is caught
                    // and logged.
                    Intent intent = new Intent("com.gamepass.action.UPDATE_STATUS");
                    intent.setPackage(pkgName);
                    broadcastContext.sendBroadcast(intent);
                    GameLog.infoWithTagDirect("XCloudGameManager", "requestGameCycle to ".concat(pkgName));
                } catch (Throwable th) {
                    GameLog.logThrowable(th);
                }
                return;
            case 18:
                CameraShutterSound.init();
                return;
            default:
                // Any other id runs nothing here (the library case and ids 4/5 are in DeferredTaskLibraryCases).
                return;
        }
    }
}
