/*
 * Reacts to settings changes in one of three ways, chosen by the type given at construction. Type
 * 0 queries ScreenRecorderStatus again and logs a transition when the result differs from the
 * cached status. Type 1 reads the system brightness mode, logs it and publishes an event. Any
 * other type compares the global zen_mode value with DnDModeManager's last seen state. Case 0 and
 * the default run under the lock of the object whose static state they update, so concurrent
 * onChange calls cannot interleave their read, compare and write steps.
 */
package app.display;

import app.log.GameLog;


import app.border.BackgroundTask;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

import app.soltezo.feature.AutoBrightnessManager;

import app.altanor.AltaNorContext;

import app.log.LogUtil;

import priority.DnDModeManager;

public final class SettingsObserver extends ContentObserver {
    // 0: screen recorder status, 1: auto brightness mode, otherwise: zen mode
    public final int type;

    public SettingsObserver(Handler handler, int type) {
        super(handler);
        this.type = type;
    }

    @Override // android.database.ContentObserver
    public final void onChange(boolean selfChange) {
        // zenModeOn starts true and is cleared only when zen_mode reads 0, so any nonzero mode
        // counts as on.
        boolean zenModeOn = true;
        boolean isManualMode = false;
        switch (this.type) {
            case 0:
                ScreenRecorderStatus instance = ScreenRecorderStatus.instance;
                synchronized (instance) {
                    // Example: a cached -1 and a fresh result of 1 store 1, then log
                    // updateStatus:1 followed by recording started; equal values log nothing.
                    int previousStatus = ScreenRecorderStatus.status;
                    int status = instance.getRecorderStatus(null);
                    if (previousStatus != status) {
                        ScreenRecorderStatus.status = status;
                        GameLog.infoWithTagDirect("ScreenRecorder", "updateStatus:" + status);
                        int currentStatus = ScreenRecorderStatus.status;
                        if (currentStatus == 0) {
                            GameLog.infoWithTagDirect("ScreenRecorder", "recording stopped");
                        } else if (currentStatus != 1) {
                            GameLog.infoWithTagDirect("ScreenRecorder", "recording status changed to " + currentStatus);
                        } else {
                            GameLog.infoWithTagDirect("ScreenRecorder", "recording started");
                        }
                    }
                }
                return;
            case 1:
                Context context = AutoBrightnessManager.appContext;
                if (context != null) {
                    // A missing setting reads as 0, which takes the manual branch.
                    int brightnessMode = Settings.System.getInt(context.getContentResolver(), "screen_brightness_mode", 0);
                    // A brightness mode of 0 is manual, so the flag logged as !isManualMode is true when
                    // automatic brightness is on.
                    if (brightnessMode == 0) {
                        isManualMode = true;
                    }
                    LogUtil.logChange("AutoBrightnessMode changed ", "AutoBrightnessManager", !isManualMode);
                    AltaNorContext.instance.getEventMgr().publish(5020);
                }
                return;
            default:
                synchronized (DnDModeManager.INSTANCE) {
                    try {
                        // Nothing is read or stored until DnDModeManager marks its observer
                        // registered and has an app context; until then zenModeBefore keeps its
                        // old value.
                        if (DnDModeManager.observerRegistered) {
                            Context appContext = DnDModeManager.appContext;
                            if (appContext != null) {
                                if (Settings.Global.getInt(appContext.getContentResolver(), "zen_mode", 0) == 0) {
                                    zenModeOn = false;
                                }
                                // Only an on-to-off transition calls activateZenRule. Off-to-on is
                                // only logged, and an unchanged state does nothing beyond the
                                // final store.
                                if (DnDModeManager.zenModeBefore) {
                                    if (!zenModeOn) {
                                        GameLog.infoWithTagDirect("DnDModeManager", "onChange : true -> false");
                                        if (DnDModeManager.activateZenRule(appContext, DnDModeManager.zenRule, DnDModeManager.zenRuleId)) {
                                            GameLog.debugWithTag("DnDModeManager", "Toast : Can't turn off Do not disturb while Priority mode is on.");
                                            String string = appContext.getString(2132017189);
                                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                            kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                                            // When activateZenRule returns true, the string
                                            // resource text goes to a BackgroundTask launched on
                                            // the Default dispatcher in a new scope, so onChange
                                            // returns without waiting for it.
                                            kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(dispatcher), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new BackgroundTask(appContext, string, 0, null));
                                        }
                                    }
                                } else if (zenModeOn) {
                                    GameLog.infoWithTagDirect("DnDModeManager", "onChange : false -> true");
                                }
                                // Stored on every pass that reaches this point, so the next change
                                // is compared against the value just read.
                                DnDModeManager.zenModeBefore = zenModeOn;
                            }
                        }
                    } catch (Throwable th) {
                        // Every step that can throw comes before the store, so on any failure
                        // zenModeBefore keeps its previous value and the error is only logged.
                        GameLog.logThrowable(th);
                    }
                }
                return;
        }
    }
}
