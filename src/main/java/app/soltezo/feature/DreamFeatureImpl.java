/*
 * The two overrides mirror each other. registerFeatures applies the stored alarm-block preference
 * for this app's package, starts double swipe, and on a supporting device may turn on the
 * brightness lock and registers the brightness-mode observer. unregisterFeatures reverses each
 * step, using the state that registration left in ToolsStatusReporter and AutoBrightnessManager.
 * Both brightness sections hold AutoBrightnessManager's monitor, the same one
 * isAutoBrightnessSupported takes, so no other caller of that method can run in the middle of
 * either sequence.
 */
package app.soltezo.feature;

import app.boost.GamePadListener;
import app.boost.GameSettingsUtil;
import app.boost.NoAlertsRestriction;
import app.boost.SharedPrefs;
import app.display.SettingsObserver;
import app.altanor.ContextBase;
import app.altanor.AltaNorContext;
import app.log.GameLog;
import app.state3.ToolsStatusReporter;
import com.samsung.android.game.dalrovel.solradex.altanor.manager.DoubleSwipeManager;

import android.view.ContextThemeWrapper;

import kotlin.Lazy;

/**
 * Turns on the no-alerts restriction, the double-swipe guard and the auto-brightness lock when
 * features register, and undoes them when they unregister.
 */
public final class DreamFeatureImpl extends FeatureImpl {
    public DreamFeatureImpl(ContextBase contextBase) {
        super(contextBase);
    }

    @Override
    public final void registerFeatures() {
        ContextThemeWrapper contextThemeWrapper;
        GameLog.infoWithTagDirect("FeatureImpl", "checkNoAlerts");
        Lazy settingsTag = GameSettingsUtil.logTag;
        ContextThemeWrapper context = this.context;
        // Defaults to false when the preference was never written, and that false is then passed
        // to setNoAlertsEnabled.
        boolean alarmBlock = SharedPrefs.getBoolean(context, "pref_alarm_ui_block", false);
        AltaNorContext toolsContext = (AltaNorContext) this.altaNor;
        contextThemeWrapper = this.context;
        NoAlertsRestriction.INSTANCE.setNoAlertsEnabled(contextThemeWrapper, toolsContext.configHolder.packageName, alarmBlock);
        ToolsStatusReporter toolsStatusReporter = this.status;
        // The reporter is updated, and reportLockStatus sent, only when the stored flag differs
        // from the preference.
        if (toolsStatusReporter.c_alarm_lock != alarmBlock) {
            toolsStatusReporter.c_alarm_lock = alarmBlock;
            toolsStatusReporter.reportLockStatus();
        }
        GameLog.debugWithTag("SAToolsUtil", "strScreenID = 401, strEventID = 4012, value = " + (alarmBlock ? 1L : 0L));
        GameLog.infoWithTagDirect("FeatureImpl", "checkDoubleSwipe");
        // Started on every register call and stopped on every unregister call, with no stored flag
        // checked in between.
        DoubleSwipeManager.INSTANCE.start();
        GameLog.infoWithTagDirect("FeatureImpl", "checkAutoBrightnessLock");
        AutoBrightnessManager autoBrightnessManager = AutoBrightnessManager.INSTANCE;
        ContextThemeWrapper context2 = this.context;
        synchronized (autoBrightnessManager) {
            try {
                // The sensors are probed only on the first call; later calls reuse the cached
                // answer, so a device without a matching sensor skips this whole block every time.
                if (autoBrightnessManager.isAutoBrightnessSupported(context2)) {
                    GameLog.infoWithTagDirect("AutoBrightnessManager", "onResume : true");
                    AutoBrightnessManager.appContext = context2;
                    // The lock is turned on only when the user preference is on. An off preference
                    // leaves the current setting as it is here.
                    if (SharedPrefs.getBoolean(context2, "pref_setting_auto_brightness_lock_on", false)) {
                        AutoBrightnessManager.setAutoBrightnessLock(context2, true);
                    }
                    try {
                        // Registered for the brightness-mode setting without descendants.
                        // observerRegistered is set only after this call returns, so a
                        // registration that throws leaves it false.
                        context2.getContentResolver().registerContentObserver(android.provider.Settings.System.getUriFor("screen_brightness_mode"), false, AutoBrightnessManager.brightnessObserver);
                        AutoBrightnessManager.observerRegistered = true;
                        GameLog.infoWithTagDirect("AutoBrightnessManager", "registerAutoBrightnessContentObserver : SCREEN_BRIGHTNESS_MODE");
                    } catch (Throwable error) {
                        GameLog.logThrowable(error);
                    }
                }
            } catch (Throwable outerError) {
                GameLog.logThrowable(outerError);
            }
        }
    }

    @Override
    public final void unregisterFeatures() {
        ToolsStatusReporter toolsStatusReporter = this.status;
        // No-alerts is turned off only when the reporter says it is on, so an unregister without a
        // prior block skips this step.
        if (toolsStatusReporter.c_alarm_lock) {
            // Passes a null package here, unlike the package name given at registration.
            NoAlertsRestriction.INSTANCE.setNoAlertsEnabled(this.context, null, false);
            if (toolsStatusReporter.c_alarm_lock) {
                toolsStatusReporter.c_alarm_lock = false;
                toolsStatusReporter.reportLockStatus();
            }
        }
        DoubleSwipeManager.INSTANCE.stop();
        AutoBrightnessManager autoBrightnessManager = AutoBrightnessManager.INSTANCE;
        ContextThemeWrapper context = this.context;
        synchronized (autoBrightnessManager) {
            try {
                AltaNorContext altaNorContext = AltaNorContext.instance;
                // On a supporting device the observer is removed if its registration succeeded;
                // the brightness lock is undone only while it is on.
                if (autoBrightnessManager.isAutoBrightnessSupported(context)) {
                    GameLog.infoWithTagDirect("AutoBrightnessManager", "onPause");
                    if (AutoBrightnessManager.observerRegistered) {
                        GamePadListener gamePadListener = GamePadListener.instanceA;
                        SettingsObserver settingsObserver = AutoBrightnessManager.brightnessObserver;
                        GamePadListener.unregisterObserver(context, settingsObserver);
                        GameLog.infoWithTagDirect("AutoBrightnessManager", "unregisterAutoBrightnessContentObserver");
                    }
                    if (altaNorContext.layoutHelper.c_bright_lock) {
                        AutoBrightnessManager.setAutoBrightnessLock(context, false);
                    }
                }
            } catch (Throwable error) {
                GameLog.logThrowable(error);
            }
        }
    }
}
