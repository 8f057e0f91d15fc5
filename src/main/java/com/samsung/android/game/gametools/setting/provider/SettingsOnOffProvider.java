/*
 * Builds the two on/off rows this settings provider exposes, keyed "game_launcher" and
 * "game_tools", and keeps each row's settings activity enabled or disabled to match whether the
 * row is shown. onCreateData sets both component states, adds both rows and then unregisters an
 * alarm. onCheckedChanged writes the toggled value through SettingData and rebuilds the same row,
 * so its checked state and summary follow the new value. call lets other components, such as
 * GameLauncherStatusReceiver, ask by method name for one row to be rebuilt and reported as
 * changed. The visibility tests in onCreateData and in the two row builders must stay in step, or
 * a visible row could point at a disabled activity.
 */
package com.samsung.android.game.gametools.setting.provider;

import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.game.gametools.R;
import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.model.SettingData;
import com.samsung.android.game.gametools.common.utility.CommonUtil;
import com.samsung.android.game.gametools.common.utility.ContextProviderUtil;
import com.samsung.android.game.gametools.common.utility.DeviceUtil;
import com.samsung.android.game.gametools.common.utility.GameLauncherEventSender;
import com.samsung.android.game.gametools.common.utility.PackageManagerWrapper;
import com.samsung.android.game.dalrovel.common.utility.SAToolsUtil;
import com.samsung.android.game.gametools.floatingui.altanor.util.SuicideAlarmUtil;
import com.samsung.android.game.gametools.setting.activity.GameLauncherSettingsActivity;
import com.samsung.android.game.gametools.setting.activity.DalroVelSettingsActivity;
import com.samsung.android.settings.external.DynamicMenuData;
import com.samsung.android.settings.external.ExternalSettingsProvider;

public class SettingsOnOffProvider extends ExternalSettingsProvider {
    /**
     * GameLauncherStatusReceiver acquires its provider client with this URI, so its authority has
     * to be the one this provider answers to.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.samsung.android.game.gametools");
    /**
     * call() handles only these two method names; every other name is passed to super.call.
     */
    public static final String METHOD_UPDATE_GAME_LAUNCHER_MENU = "update_game_launcher";
    public static final String METHOD_UPDATE_GAME_TOOLS_MENU = "update_game_tools";
    private String TAG = getClass().getSimpleName();

    @Override
    protected void onCreateData() {
        TLog.u(TAG, "onCreateData");
        Context context = getContext();
        // getContext() may be null; then no component changes, no rows and no alarm change happen.
        if (context != null) {
            boolean isPreload = CommonUtil.isGameLauncherPreloadVersion(context);
            ComponentName gameLauncherSettingsActivity = new ComponentName(context.getPackageName(), GameLauncherSettingsActivity.class.getName());
            // The launcher activity is enabled only for the preload version and the owner user,
            // which is the same test getGameLauncherMenuData uses to make its row visible.
            if (isPreload && CommonUtil.isUserOwner()) {
                PackageManagerWrapper.INSTANCE.enableComponentIfNotEnabled(context, gameLauncherSettingsActivity);
            } else {
                PackageManagerWrapper.INSTANCE.disableComponentIfNotDisabled(context, gameLauncherSettingsActivity);
            }
            // The row is added even when the activity was just disabled; in that case the builder
            // returns an invisible row that carries only its key.
            addMenuData(getGameLauncherMenuData());
            TLog.u(TAG, "onCreateData: " + GameLauncherSettingsActivity.class.getName() + " - " + isPreload);

            ComponentName dalroVelSettingsActivity = new ComponentName(context.getPackageName(), DalroVelSettingsActivity.class.getName());
            // Game Booster's activity is enabled only on devices without software keys and for the
            // owner user. This mirrors the visibility test in getDalroVelMenuData.
            if (!DeviceUtil.SOFTWARE_KEY_DEVICE && CommonUtil.isUserOwner()) {
                PackageManagerWrapper.INSTANCE.enableComponentIfNotEnabled(context, dalroVelSettingsActivity);
            } else {
                PackageManagerWrapper.INSTANCE.disableComponentIfNotDisabled(context, dalroVelSettingsActivity);
            }
            addMenuData(getDalroVelMenuData());
            TLog.u(TAG, "onCreateData: " + DalroVelSettingsActivity.class.getName() + " - " + !DeviceUtil.SOFTWARE_KEY_DEVICE);

            SuicideAlarmUtil.unregisterAlarm(context);
        }
    }

    @Override
    protected boolean onCheckedChanged(String key, boolean checked) {
        TLog.u(TAG, "onCheckedChanged: " + key + ", " + checked);
        // A null key throws here. Keys other than the two known ones change nothing, yet true is
        // still returned.
        if (key.equals("game_launcher")) {
            setGameLauncherStatus(checked);
            // Rebuilding right after the write makes the row show the new checked state, summary
            // and color.
            addMenuData(getGameLauncherMenuData());
        } else if (key.equals("game_tools")) {
            setDalroVelStatus(checked);
            addMenuData(getDalroVelMenuData());
        }
        return true;
    }

    protected void setGameLauncherStatus(boolean enable) {
        Context context = getContext();
        TLog.u(TAG, "setGameLauncherStatus: " + enable);
        // Enabling stores true and sends an enable event, a feature log and analytics value 1.
        // Disabling stores false, marks that a fresh start is needed and sends value 0.
        if (enable) {
            SettingData.setGameLauncherEnabled(context, true);
            GameLauncherEventSender.sendEnableEvent(context, "enable_via_setting");
            ContextProviderUtil.insertFeatureLog(context, "GT16", null, 0L);
            SAToolsUtil.sendEventToSA("800", "8001", 1L);
        } else {
            SettingData.setGameLauncherEnabled(context, false);
            SettingData.setGameLauncherNeedFreshStart(context,true);
            SAToolsUtil.sendEventToSA("800", "8001",0L);
        }
    }

    protected void setDalroVelStatus(boolean enable) {
        Context context = getContext();
        TLog.u(TAG, "setDalroVelStatus: " + enable);
        if (enable) {
            SettingData.setDisplayDalroVel(context, true);
        } else {
            // Turning the row off also clears the no-alerts setting before the display flag;
            // turning it on leaves that setting untouched.
            SettingData.setNoAlertsOn(context, false);
            SettingData.setDisplayDalroVel(context, false);
        }
        // Sent in both directions, with value 1 for on and 0 for off.
        SAToolsUtil.sendEventToSA("800", "8003", enable ? 1L : 0L);
    }

    protected DynamicMenuData getGameLauncherMenuData() {
        Context context = getContext();
        DynamicMenuData data = null;
        // Callers hand the result straight to addMenuData, so a null context means null reaches
        // it.
        if (context == null) {
            return data;
        } else {
            TLog.u(TAG, "onCreateData: Game Launcher`s data is set!");
            boolean isGameLauncherEnabled = SettingData.isGameLauncherEnabled(context);
            // For example, a preload build with the owner user and the launcher enabled gives a
            // visible, checked row with the enabled summary and the dark color. A non-preload
            // build or a secondary user gives a hidden row that has only its key.
            data = CommonUtil.isGameLauncherPreloadVersion(context) && CommonUtil.isUserOwner() ? new DynamicMenuData.Builder().setKey("game_launcher").setTitleRes(R.string.MIDS_GH_HEADER_GAME_LAUNCHER_ABB).setChecked(isGameLauncherEnabled).setSummaryRes(isGameLauncherEnabled ? R.string.IDS_ST_BUTTON_ON_ABB_M_ENABLED : R.string.DREAM_GH_SBODY_ORGANIZE_ALL_YOUR_GAMES_ALL_IN_ONE_PLACE_AND_ACCESS_EXTRA_FEATURES_THAT_ENHANCE_YOUR_GAMEPLAY_EXPERIENCE).setVisible(true).setColorPrimaryDark(isGameLauncherEnabled).build() : (new DynamicMenuData.Builder()).setKey("game_launcher").setVisible(false).build();
            return data;
        }
    }

    protected DynamicMenuData getDalroVelMenuData() {
        Context context = getContext();
        DynamicMenuData data = null;
        if (context == null) {
            return data;
        } else {
            TLog.u(TAG, "onCreateData: Game tools`s data is set!");
            // The tools row is hidden on software-key devices and for non-owner users, which is
            // the inverse of the enable test in onCreateData.
            if (DeviceUtil.SOFTWARE_KEY_DEVICE || !CommonUtil.isUserOwner()) {
                return (new DynamicMenuData.Builder()).setKey("game_tools").setVisible(false).build();
            } else {
                boolean isDisplayDalroVel = SettingData.isDisplayDalroVel(context);
                data = (new DynamicMenuData.Builder()).setKey("game_tools").setTitleRes(R.string.DREAM_GH_HEADER_GAME_BOOSTER).setChecked(isDisplayDalroVel).setSummaryRes(isDisplayDalroVel ? R.string.IDS_ST_BUTTON_ON_ABB_M_ENABLED : R.string.DREAM_GH_SBODY_GET_ACCESS_TO_USEFUL_OPTIONS_AND_FEATURES_THAT_ENHANCE_YOUR_GAMEPLAY_EXPERIENCE).setVisible(true).setColorPrimaryDark(isDisplayDalroVel).build();
                return data;
            }
        }
    }

    @Override
    @Nullable
    public Bundle call(@NonNull String method, @Nullable String arg, @Nullable Bundle extras) {
        TLog.u(TAG, "SettingsOnOffProvider: call: " + method);
        Bundle bundle = null;
        // Both update methods return null. Only methods handled by super.call can return a Bundle.
        if (method.equals(METHOD_UPDATE_GAME_LAUNCHER_MENU)) {
            addMenuData(getGameLauncherMenuData());
            reportDataChange("game_launcher");
        } else if (method.equals(METHOD_UPDATE_GAME_TOOLS_MENU)) {
            addMenuData(getDalroVelMenuData());
            reportDataChange("game_tools");
        } else {
            bundle = super.call(method, arg, extras);
        }
        return bundle;
    }
}
