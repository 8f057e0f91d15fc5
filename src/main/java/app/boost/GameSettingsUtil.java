/*
 * Reads and writes game-related settings, split between the app's SharedPrefs store and the
 * System, Secure and Global settings tables. The getters for the floating shortcut value and the
 * hot key check the stored value against DeviceCheck, ScreenRecorderStatus, FreeformHelper, the
 * gesture setting and Accessibility. When a check fails they remove or rewrite the pref, so
 * reading them can change what is stored. Most setters write 0 or 1 to a settings key and log the
 * change; clearRuntimeSettings turns five of them off in one call.
 */
package app.boost;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;

import app.check.DeviceCheck;
import kotlin.LazyKt;
import app.display.ScreenRecorderStatus;
import app.device.FeatureFlags;
import app.log.GameLog;
import kotlin.Lazy;
import androidx.appcompat.app.AppCompatActivity;
import app.log.LogUtil;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public abstract class GameSettingsUtil {

    /**
     * Lazy tag built by ConfigSupplier(29). Each setter that logs goes through getLogTag, which
     * forces the value on first use.
     */
    public static final Lazy logTag = LazyKt.lazy(new ConfigSupplier(29));

    public static String getLogTag() {
        return (String) logTag.getValue();
    }

    /**
     * Example: take a stored 4 on a device where FreeformHelper reports the freeform feature but
     * freeform is not enabled. The switch keeps the pref, and the later check returns 9 for this
     * call only.
     */
    public static int getFloatingShortcutValue(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // get value
        int intValue = SharedPrefs.getInt(9, context, "pref_floating_shortcut_value");
        // check request validity
        boolean needReset = false;
        switch (intValue) {
            case 2:
                // Value 2 stays valid if DeviceCheck.isAvailable is true or a screen recording is
                // in progress. It is reset only when both are false.
                if (!DeviceCheck.isAvailable(context) && !ScreenRecorderStatus.instance.isScreenRecording(context)) {
                    needReset = true;
                }
                break;
            case 3:
                // hidden mode
                needReset = isGestureWhileHidden(context);
                break;
            case 4:
                // freeform shortcut
                needReset = !FreeformHelper.INSTANCE.hasFreeformFeature(context);
                break;
        }
        // reset if invalid
        if (needReset) {
            SharedPrefs.remove(context, "pref_floating_shortcut_value");
            intValue = 9;
        }
        // fall back if freeform is not enabled
        if (intValue == 4 && !FreeformHelper.isFreeformEnabled(context)) {
            intValue = 9;
        }
        return intValue;
    }

    /**
     * Defaults are built only when the key is absent and the by-user flag is false. A non-empty
     * stored list then replaces whatever was built, so the defaults survive only when
     * getStringList returns an empty list.
     */
    public static ArrayList getSelectedComponents(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ArrayList list = new ArrayList();
        if (!SharedPrefs.getPrefs(context).contains("key_selected_component_array")
                && !SharedPrefs.getBoolean(context, "key_selected_component_array_by_user", false)) {
            FreeformHelper freeformHelper = FreeformHelper.INSTANCE;
            // Holds FreeformHelper's monitor while the defaults are fetched. This block therefore
            // does not interleave with other code that synchronizes on the same instance.
            synchronized (freeformHelper) {
                GameLog.infoWithTagDirect(FreeformHelper.getTag(), "getDefaultAppList");
                list = new ArrayList();
                ArrayList list1 = freeformHelper.getDefaultFreeformComponents(context);
                // Takes at most the first four default components, each as its flattened string.
                // For example, six defaults give four entries and two defaults give two.
                for (int idx = 0; idx < 4; idx++) {
                    if (idx < list1.size()) {
                        list.add(((ComponentName) list1.get(idx)).flattenToString());
                    }
                }
            }
        }
        Lazy logTag = SharedPrefs.logTag;
        ArrayList stored = SharedPrefs.getStringList(context, "key_selected_component_array");
        if (!stored.isEmpty()) {
            list = stored;
        }
        return list;
    }

    public static int getGamePriorityMode(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Settings.Secure.getInt returns the given 0 when the key is unset, so a device that never
        // stored a mode reads as mode 0.
        int mode = Settings.Secure.getInt(context.getContentResolver(), "game_immersive_mode", 0);
        LogUtil.logMessage(
                "get Game Priority Mode : ",
                mode,
                getLogTag()
        );
        return mode;
    }

    public static int getSettedHotKey(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        int i = SharedPrefs.getInt(0, context, "SettedHotKey");
        // The condition fails in two cases only: a stored 2 when neither DeviceCheck.isAvailable
        // nor screen recording holds, or a stored 4 without the freeform feature. Any other stored
        // value passes.
        if (i != 2 ? (i != 4 || FreeformHelper.INSTANCE.hasFreeformFeature(context)) : (DeviceCheck.isAvailable(context) || ScreenRecorderStatus.instance.isScreenRecording(context))) {
            // A stored 3 with gesture-while-hidden on is never returned as 3. It becomes 0, and is
            // saved, when accessibility is off; it becomes 1, and is not saved, when accessibility
            // is on.
            if (i == 3 && isGestureWhileHidden(context)) {
                if (!Accessibility.isEnabled(context)) {
                    setHotKey(context, 0);
                    return 0;
                }
                return 1;
            }
            // Upgrades a stored 0 to 1 and persists it once accessibility is enabled. For example,
            // a stored 0 with accessibility on returns 1, and later reads see 1.
            if (i == 0 && Accessibility.isEnabled(context)) {
                setHotKey(context, 1);
                i = 1;
            }
            return i;
        }
        // The invalid value is removed, and the result follows accessibility alone without being
        // stored.
        SharedPrefs.remove(context, "SettedHotKey");
        return Accessibility.isEnabled(context) ? 1 : 0;
    }

    public static boolean isShortcutBarEnabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return SharedPrefs.getBoolean(context, "pref_shortcut_bar_is_enabled", false);
    }

    public static boolean isGbAutoControlsEnabled(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Lazy logTag = SharedPrefs.logTag;
        // Passes DeviceInfo.isAutoControlSupported as the default argument, so an unset pref
        // follows device support.
        return SharedPrefs.getBoolean(context, "pref_gb_auto_controls", DeviceInfo.isAutoControlSupported);
    }

    public static boolean isNoInterruptionEnabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Only exactly 1 counts as on; an unset key reads as 0.
        return Settings.System.getInt(context.getContentResolver(), "game_no_interruption", 0) == 1;
    }

    public static boolean isImmersiveModeOn(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Any non-zero priority mode counts as immersive, not just 1.
        return getGamePriorityMode(context) != 0;
    }

    public static boolean isGestureWhileHidden(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Reads the Global table, unlike the System and Secure keys used elsewhere in this class.
        // Any non-zero value counts as on.
        return Settings.Global.getInt(context.getContentResolver(), "navigation_bar_gesture_while_hidden", 0) != 0;
    }

    public static void setNoAlertsOnSystemSettings(final Context context, final boolean enabled) {
        Intrinsics.checkNotNullParameter(context, "context");
        GameLog.infoWithTagDirect(getLogTag(), "setNoAlertsOnSystemSettings : " + enabled);
        Settings.System.putInt(context.getContentResolver(), "game_no_interruption", enabled ? 1 : 0);
    }

    public static void setBixbyBlock(Context context, boolean enabled) {
        Intrinsics.checkNotNullParameter(context, "context");
        GameLog.infoWithTagDirect(getLogTag(), "setBixbyBlockOnRuntime : " + enabled);
        Settings.Secure.putInt(context.getContentResolver(), "game_bixby_block", enabled ? 1 : 0);
    }

    public static void setNoInterruptionWhiteList(final Context context, final String value) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            // Catches Throwable, so any failure to write the list is only logged, and the caller
            // cannot tell that it happened. The other setters here do not catch.
            Settings.System.putString(context.getContentResolver(), "game_no_interruption_white_list", value);
        } catch (Throwable e) {
            GameLog.logThrowable(e);
        }
    }

    public static void setAutoBrightnessLock(Context context, boolean enabled) {
        Intrinsics.checkNotNullParameter(context, "context");
        GameLog.infoWithTagDirect(getLogTag(), "setAutoBrightnessLockOnRuntime : " + enabled);
        Settings.Secure.putInt(context.getContentResolver(), "game_autobrightness_lock", enabled ? 1 : 0);
    }

    public static void setTemperatureControl(Context context, boolean enabled) {
        Intrinsics.checkNotNullParameter(context, "context");
        GameLog.infoWithTagDirect(getLogTag(), "setTemperatureControlOnRuntime : " + enabled);
        // Writes 2 rather than 1 when enabled; 0 still means off.
        Settings.Secure.putInt(context.getContentResolver(), "game_auto_temperature_control", enabled ? 2 : 0);
    }

    /**
     * The max performance boost (allow more heat): on writes the device's more-heat level, as GOS
     * receives it for the high performance mode, off writes 0.
     */
    public static void setMaxPerformanceBoostEnabled(Context context, boolean enabled) {
        Intrinsics.checkNotNullParameter(context, "context");
        GameLog.infoWithTagDirect(getLogTag(), "setMaxPerformanceMode : " + enabled);
        // The level is read from FeatureFlags.sharedDefault and unboxed through Number, so any
        // numeric boxed type is accepted.
        Settings.Secure.putInt(context.getContentResolver(), "allow_more_heat_value", enabled ? ((Number) FeatureFlags.sharedDefault.getValue()).intValue() : 0);
    }

    public static void setPassThrough(final Context context, final boolean enabled) {
        Intrinsics.checkNotNullParameter(context, "context");
        GameLog.infoWithTagDirect(getLogTag(), "setPassThroughOnRuntime : " + enabled);
        Settings.System.putInt(context.getContentResolver(), "pass_through", enabled ? 1 : 0);
    }

    public static void setEdgePanelLock(Context context, boolean enabled) {
        Intrinsics.checkNotNullParameter(context, "context");
        GameLog.infoWithTagDirect(getLogTag(), "setEdgePanelLockOnRuntime : " + enabled);
        Settings.Secure.putInt(context.getContentResolver(), "game_edgescreen_touch_lock", enabled ? 1 : 0);
    }

    /**
     * Clears the runtime settings (every switch above that the platform reads during a game), as on
     * boot with no game running and when the tools stop.
     */
    public static void clearRuntimeSettings(Context context) {
        // Only these five keys are reset. No-interruption, priority mode and the more-heat value
        // keep whatever they held.
        setBixbyBlock(context, false);
        setAutoBrightnessLock(context, false);
        setTemperatureControl(context, false);
        setPassThrough(context, false);
        setEdgePanelLock(context, false);
    }

    public static void setHotKey(Context context, int value) {
        Intrinsics.checkNotNullParameter(context, "context");
        Lazy logTag = SharedPrefs.logTag;
        // apply() commits asynchronously, so the new value is visible to this process at once but
        // may not yet be on disk.
        SharedPrefs.getPrefs(context).edit().putInt("SettedHotKey", value).apply();
    }

    public static void setGamePriorityMode(final Context context, final int mode) {
        Intrinsics.checkNotNullParameter(context, "context");
        Settings.Secure.putInt(context.getContentResolver(), "game_immersive_mode", mode);
        LogUtil.logMessage(
                "Game Priority Mode : ",
                mode,
                getLogTag()
        );
    }

    public static void addPermissionDeniedEver(final AppCompatActivity activityHost, final List permissions) {
        // Merges into the stored list and adds each permission once. For example, stored [A] with
        // permissions [A, B, B] gives [A, B]. The list is cast to List<String>, so a non-String
        // element fails with ClassCastException.
        ArrayList stringList = SharedPrefs.getStringList(activityHost, "pref_permission_denied_ever");
        for (String permission : (List<String>) permissions) {
            if (!stringList.contains(permission)) {
                stringList.add(permission);
            }
        }
        SharedPrefs.putStringList(activityHost, "pref_permission_denied_ever", stringList);
    }
}
