/*
 * Collects the setting actions that menu items run when changed, each taking the triggering menu
 * for its context and event manager. Most follow one order: log the user action, persist the value
 * through SettingData, and apply it at runtime where a runtime setter exists. They then mirror it
 * into the event manager's status and report it through SAToolsUtil.sendEventToSA, with 1 for on
 * and 0 for off. The methods differ in which of these steps they include, and the class holds no
 * state of its own.
 */
package com.samsung.android.game.gametools.floatingui.altanor.menu;

import android.content.Context;
import androidx.annotation.NonNull;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.model.SettingData;
import com.samsung.android.game.gametools.common.monitor.GamePerformanceMonitor;
import com.sec.game.gamecast.common.utility.ContextProviderUtil;
import com.samsung.android.game.gametools.common.utility.NoAlertsUtil;
import com.samsung.android.game.dalrovel.common.utility.SAToolsUtil;
import com.samsung.android.game.gametools.floatingui.altanor.manager.DolbyAtmosManager;

public final class AltaNorMenuUtil {

    private static final String TAG = AltaNorMenuUtil.class.getSimpleName();

    /**
     * Common action for Call UI Block menu item
     */
    public static void setCallUIBlock(@NonNull AltaNorMenu menu, boolean value) {
        TLog.u(TAG, "setCallUIBlock:" + value);

        final Context context = menu.getContext();
        SettingData.setCallUIBlockOn(context, value);
        NoAlertsUtil.INSTANCE.setCallUIBlockOnRuntime(context, value);

        // The status is refreshed from what the system settings now report rather than from value,
        // so it mirrors the stored setting rather than the request.
        menu.getEventMgr().getStatus().setCallUIBlockOn(
                SettingData.isCallUIBlockOnSystemSettings(context));
        SAToolsUtil.sendEventToSA("B010", "B0101", value ? 1L : 0L);
    }

    /**
     * Common action for No Alerts menu item
     */
    public static void setNoAlerts(@NonNull AltaNorMenu menu, boolean value) {
        TLog.u(TAG, "setNoAlerts:" + value);

        final Context context = menu.getContext();

        SettingData.setNoAlertsOn(context, value);
        // Passes the package name from the event manager's app info along with the value.
        NoAlertsUtil.INSTANCE.setNoAlertsOnRuntime(context, value,
                menu.getEventMgr().getAppInfo().packageName);

        // As with call UI block, the status is read back from system settings instead of taken
        // from value.
        menu.getEventMgr().getStatus().setNoAlert(
                SettingData.isNoAlertsOnSystemSettings(context));

        // Two log entries are written. The status log uses this app's package name and carries
        // 1000L when on and 0L when off; the feature log carries 0L either way.
        ContextProviderUtil.getinstance(context).insertStatusLog(context.getPackageName(), "GT17", null, value ? 1000L : 0L);
        ContextProviderUtil.insertFeatureLog(context, "GT14", null, 0L);

        SAToolsUtil.sendEventToSA("B010", "B0102", value ? 1L : 0L);
    }

    /**
     * Common action for Incoming Call Toast Type menu item
     */
    public static void setIncomingCallToastType(@NonNull AltaNorMenu menu, int value) {
        TLog.u(TAG, "setIncomingCallToastType:" + value);

        final Context context = menu.getContext();
        SettingData.setCallToastType(context, value);

        // Only values 0 and 1 are reported, as labels "1" and "2". Any other value is still saved
        // but sends no event.
        switch (value) {
            case 0: {
                SAToolsUtil.sendEventToSA("B011", "B0111", "1");
            }
            break;

            case 1: {
                SAToolsUtil.sendEventToSA("B011", "B0111", "2");
            }
            break;
        }
    }

    /**
     * Common action for Bixby Block menu item
     */
    public static void setBixbyBlock(@NonNull AltaNorMenu menu, boolean value) {
        TLog.u(TAG, "setBixbyBlock:" + value);

        final Context context = menu.getContext();

        // Unlike the call UI and no-alerts actions, the status takes value directly instead of
        // reading it back from settings.
        SettingData.setBixbyBlockOn(context, value);
        SettingData.setBixbyBlockOnRuntime(context, value);

        menu.getEventMgr().getStatus().setBixbyBlocked(value);
        SAToolsUtil.sendEventToSA("530", "5307", value ? 1L : 0L);
    }

    /**
     * Common action for Pressure Touch Lock menu item
     */
    public static void setPressureTouchLock(@NonNull AltaNorMenu menu, boolean value) {
        TLog.u(TAG, "setPressureTouchLock:" + value);

        final Context context = menu.getContext();

        SettingData.setPressureTouchLockOn(context, value);
        SettingData.setPressureTouchLockOnRuntime(context, value);

        menu.getEventMgr().getStatus().setPressureLocked(value);
        SAToolsUtil.sendEventToSA("402", "4029", value ? 1L : 0L);
    }

    /**
     * Common action for Edge Panel Lock menu item
     */
    public static void setEdgePanelLock(@NonNull AltaNorMenu menu, boolean value) {
        TLog.u(TAG, "setEdgePanelLock:" + value);

        final Context context = menu.getContext();

        // No runtime setter is called here; only the stored setting and the status change.
        SettingData.setEdgePanelLockOn(context, value);

        menu.getEventMgr().getStatus().setEdgeLocked(value);
        SAToolsUtil.sendEventToSA("402", "4036", value ? 1L : 0L);
    }

    /**
     * Common action for Auto Screen Brightness Lock menu item
     */
    public static void setAutoBrightnessLock(@NonNull AltaNorMenu menu, boolean value) {
        TLog.u(TAG, "setAutoBrightnessLock:" + value);

        final Context context = menu.getContext();

        SettingData.setAutoBrightnessLockOn(context, value);
        SettingData.setAutoBrightnessLockOnRuntime(context, value);

        menu.getEventMgr().getStatus().setAutoBrightnessLocked(value);
        SAToolsUtil.sendEventToSA("530", "5305", value ? 1L : 0L);
    }

    /**
     * Common action for Pop-up Window Panel menu item
     */
    public static void setPopupWindowPanel(@NonNull AltaNorMenu menu, boolean value) {
        TLog.u(TAG, "setPopupWindowPanel:" + value);

        final Context context = menu.getContext();

        SettingData.setPopupWindowPanelOn(context, value);
        // Instead of updating a status field, this queues event 4090 on the event manager. The
        // same event is queued for on and off.
        menu.getEventMgr().addEvent(4090);
        SAToolsUtil.sendEventToSA("540", "5401", value ? 1L : 0L);
    }

    /**
     * Common action for Auto Screen Touch Lock menu item
     */
    public static void setAutoScreenTouchLock(@NonNull AltaNorMenu menu, boolean value) {
        TLog.u(TAG, "setAutoScreenTouchLock:" + value);

        final Context context = menu.getContext();

        SettingData.setAutoScreenTouchLockOn(context, value);
        // Runs after the setting is stored, and no status field is updated.
        menu.getEventMgr().getAutoScreenLockChecker().invalidateAutoScreenTouchLock();
        SAToolsUtil.sendEventToSA("540", "5404", value ? 1L : 0L);
    }

    /**
     * Common action for Auto Screen Touch Lock time menu item
     */
    public static void setAutoScreenTouchLockTime(@NonNull AltaNorMenu menu, int value) {
        TLog.u(TAG, "setAutoScreenTouchLockTime:" + value);

        final Context context = menu.getContext();

        SettingData.setAutoScreenTouchLockTime(context, value);
        // Same refresh as setAutoScreenTouchLock, but no analytics event is sent for the time.
        menu.getEventMgr().getAutoScreenLockChecker().invalidateAutoScreenTouchLock();
    }

    /**
     * Common action for Public Wifi Block menu item
     */
    public static void setPublicWifiBlock(@NonNull AltaNorMenu menu, boolean value) {
        TLog.u(TAG, "setPublicWifiBlock:" + value);

        final Context context = menu.getContext();

        SettingData.setPublicWifiBlockOn(context, value);
        // Re-checks the public wifi block on the event manager once the new setting is stored.
        menu.getEventMgr().checkPublicWifiBlock();
        SAToolsUtil.sendEventToSA("530", "5309", value ? 1L : 0L);
    }

    /**
     * Common action for Double Swipe menu item
     */
    public static void setDoubleSwipe(@NonNull AltaNorMenu menu, boolean value) {
        TLog.u(TAG, "setDoubleSwipe:" + value);

        final Context context = menu.getContext();

        SettingData.setDoubleSwipeOn(context, value);
        // Besides the status flag, the navigation bar icons are refreshed, passing true.
        menu.getEventMgr().getStatus().setDoubleSwipeOn(value);
        menu.getEventMgr().refreshNavigationBarIcons(true);
        SAToolsUtil.sendEventToSA("530", "530F", value ? 1L : 0L);
    }

    /**
     * Common action for Dolby Atmos menu item
     */
    public static void setGameDolbyAtmos(@NonNull AltaNorMenu menu, boolean value) {
        TLog.u(TAG, "setGameDolbyAtmos:" + value);

        // Delegates entirely to DolbyAtmosManager, so nothing is written to SettingData or the
        // status here. It reads the context field directly instead of calling getContext().
        DolbyAtmosManager.INSTANCE.changeGameDolbyAtmos(menu.pContext, value);
        SAToolsUtil.sendEventToSA("540", "540D", value ? 1L : 0L);
    }

    /**
     * Common action for LockScreenFPSControl menu item
     */
    public static void setLockScreenFPSControl(@NonNull AltaNorMenu menu, boolean value) {
        TLog.u(TAG, "setLockScreenFPSControl:" + value);

        // Only the stored setting changes; no runtime setter or status update follows.
        SettingData.setLockScreenFPSControlEnable(menu.pContext, value);
        SAToolsUtil.sendEventToSA("540", "540P", value ? 1L : 0L);
    }

    /**
     * Common action for Performance Temperature Control menu item
     */
    public static void setPerformanceTemperatureControl(@NonNull AltaNorMenu menu, boolean value) {
        TLog.u(TAG, "setPerformanceTemperatureControl:" + value);

        final Context context = menu.getContext();
        // The stored flag written is setGBAutoControlOn, while the runtime and status setters are
        // the temperature control ones. No analytics event is sent.
        SettingData.setGBAutoControlOn(context, value);
        SettingData.setTemperatureControlOnRuntime(context, value);
        menu.getEventMgr().getStatus().setTemperatureControl(value);

        // Turning off also clears GamePerformanceMonitor's control state; turning on leaves it
        // untouched.
        if (!value)
            GamePerformanceMonitor.INSTANCE.cleanControlState();
    }
}
