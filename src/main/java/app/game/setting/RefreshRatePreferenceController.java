/*
 * Drives the refresh rate drop-down. When variable refresh is on and the booster plug-in does not
 * claim vrr, it offers 120 and 60 Hz, plus 48 Hz when supported, and stores the chosen rate in the
 * secure setting game_refresh_rate_max_hz. bindPreference builds the ordered rate-to-label map and
 * shows the stored rate, or 60 when none is stored. It keeps the map for onPreferenceChange, which
 * turns the chosen label back into a rate by its position. Availability is checked again on each
 * resume.
 */
package app.game.setting;

import app.boost.DeviceInfo;
import app.boost.GameSettingsUtil;
import app.boost.GamePluginManager;
import app.device.FeatureFlags;
import app.intent.DeviceUtils;
import app.log.GameLog;
import app.ui.style.DeviceUtilsKt;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.preference.Preference;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import com.samsung.android.game.dalrovel.setting.preference.common.CDropDownPreference;

import java.util.LinkedHashMap;
import java.util.Set;

import kotlin.Lazy;
import kotlin.Pair;

import app.log.LogUtil;

import packages.PackageUtil;

import sem.PreferenceSem;

import kotlin.text.StringsKt;

public final class RefreshRatePreferenceController extends BasePreferenceController implements Preference.OnPreferenceChangeListener {
    /**
     * Keys are rates in Hz in display order and values are the labels shown. It stays null until
     * bindPreference finds the row available, and onPreferenceChange writes nothing while it is
     * null.
     */
    public LinkedHashMap refreshRateOptions;
    public final String summaryText;

    public RefreshRatePreferenceController(Context context) {
        super(context);
        // This string resource is also the preference key returned by getKey.
        String string = context.getString(2132017831);
        this.summaryText = string;
    }

    /** True when VRR is enabled, Game Booster Plus does not use its own VRR feature and the refresh rate mode is 1. */
    public final boolean isAvailable() {
        // The flag comes from a Lazy, so it is computed once and then cached.
        boolean vrrEnabled = (Boolean) DeviceInfo.vrrEnabled.getValue();
        boolean available = false;
        if (vrrEnabled) {
            Context context = this.context;
            // Only refresh rate mode 1 qualifies; any other mode makes the row unavailable.
            if (!isVrrUsedByBoosterPlus(context) && DeviceUtils.getRefreshRateMode(context) == 1) {
                available = true;
            }
        }
        return available;
    }

    /**
     * True when the booster plug-in is installed and its meta-data names vrr among the features it
     * uses, so it handles the refresh rate itself; the low refresh rate row reads it too.
     */
    public static boolean isVrrUsedByBoosterPlus(Context context) {
        GamePluginManager gamePluginManager = GamePluginManager.instance;
        PackageManager packageManager = context.getPackageManager();
        boolean boosterPlusInstalled = PackageUtil.isBoosterPlusInstalled(packageManager);
        String features = null;
        if (boosterPlusInstalled) {
            try {
                String string = packageManager.getApplicationInfo("com.samsung.android.game.gameboosterplus", PackageManager.GET_META_DATA).metaData
                        .getString("gameboosterplus_gos_features_used");
                GameLog.infoWithTagDirect("GamePlugin", "getBoosterPlusAdditionalFeatures: metaData: " + string);
                features = string;
            } catch (Exception e) {
                GameLog.infoWithTagDirect("GamePlugin",
                        "failed to get meta data of \"gameboosterplus_gos_features_used\" from game booster plus.");
            }
        }
        // True only when the meta-data string is present and contains vrr in lower case. For
        // example, "vrr,hfr" gives true, while a missing string or a failed lookup gives false.
        return !(features != null ? !StringsKt.contains(features, "vrr", false) : true);
    }

    /** Whether the display offers 48 Hz; the low refresh rate row reads it too. */
    public static boolean is48HzSupported(Context context) {
        boolean supported;
        Lazy featureFlagsLazy = FeatureFlags.dalroVelEnabled;
        // Mode 1 reads fixed rate lists from the flags, and modes 2 and 3 ask the display at
        // runtime. Any other mode means 48 Hz is not offered.
        int hfrMode = FeatureFlags.getIntSettingTwo();
        if (hfrMode != 1) {
            if (hfrMode != 2 && hfrMode != 3) {
                GameLog.infoWithTagDirect("hfr", "hfr not supported");
                supported = false;
            } else {
                Set<String> runtimeRates = DeviceUtilsKt.getRefreshRates(context);
                GameLog.infoWithTagDirect("hfr", "supportedRefreshRatesOnRuntime " + runtimeRates);
                supported = runtimeRates.contains("48");
            }
        } else {
            int refreshRateMode = DeviceUtils.getRefreshRateMode(context);
            String nsRates = (String) FeatureFlags.hfrSupportedRatesNs.getValue();
            String hsRates = (String) FeatureFlags.hfrSupportedRates.getValue();
            GameLog.infoWithTagDirect("hfr", "refreshRateMode: " + refreshRateMode + ", NS:" + nsRates + ", HS:" + hsRates);
            // Refresh rate mode 0 reads the NS list and any other mode reads the HS list. Either
            // list is checked by a plain substring search for 48.
            if (refreshRateMode == 0) {
                supported = StringsKt.contains((String) FeatureFlags.hfrSupportedRatesNs.getValue(), "48", false);
            } else {
                supported = StringsKt.contains((String) FeatureFlags.hfrSupportedRates.getValue(), "48", false);
            }
        }
        LogUtil.logBoolean("is48HzSupported : ", "hfr", supported);
        return supported;
    }

    @Override // androidx.preference.Preference.OnPreferenceChangeListener
    public boolean onPreferenceChange(Preference preference, Object obj) {
        try {
            CDropDownPreference cDropDownPreference = (CDropDownPreference) preference;
            CharSequence previousSummary = cDropDownPreference.getSummary();
            cDropDownPreference.setSummary(obj.toString());
            // Entries and entry values are both the labels, so the label's index is also the index
            // of its rate among the keys of refreshRateOptions.
            int index = cDropDownPreference.findIndexOfValue(obj.toString());
            cDropDownPreference.setValueIndex(index);
            LinkedHashMap options = this.refreshRateOptions;
            if (options != null) {
                Lazy settingsLazy = GameSettingsUtil.logTag;
                Context context = cDropDownPreference.getContext();
                // With keys 120, 60 and 48 in that order, picking the second label gives index 1
                // and writes 60.
                int refreshRate = ((Number) CollectionsKt.toList(options.keySet()).get(index)).intValue();
                GameLog.infoWithTagDirect(this.tag, "prev: " + previousSummary + " change to: " + obj + " [" + refreshRate + "]");
                GameLog.infoWithTagDirect(GameSettingsUtil.getLogTag(), "setRefreshRateMaxHz: " + refreshRate);
                Settings.Secure.putInt(context.getContentResolver(), "game_refresh_rate_max_hz", refreshRate);
            }
        } catch (Throwable th) {
            // Any failure is logged and the change is still accepted, since the method returns
            // true in every case.
            GameLog.logThrowable(th);
        }
        return true;
    }

    @Override // app.game.setting.BasePreferenceController
    public String getKey() {
        return this.summaryText;
    }

    @Override // app.game.setting.BasePreferenceController
    public void bindPreference(Preference preference) {
        CDropDownPreference cDropDownPreference = (CDropDownPreference) preference;
        PreferenceSem.seslSetSummaryColor(cDropDownPreference, cDropDownPreference.getContext().getColor(2131099677));
        cDropDownPreference.setOnPreferenceChangeListener(this);
        // Enabled.
        cDropDownPreference.setEnabled(true);
        // Visibility is set before the list is built, so an unavailable row is hidden and keeps
        // whatever entries it already had.
        boolean supported = isAvailable();
        GameLog.debugWithTag(this.tag, "initPreference: " + supported);
        setVisibleState(supported);
        if (supported) {
            int selectedRate = 60;
            Context context = this.context;
            Pair[] pairs = new Pair[2];
            pairs[0] = new Pair(120, context.getString(2132017514));
            pairs[1] = new Pair(60, context.getString(2132017516));
            // linkedMapOf keeps insertion order, so the list reads 120, then 60, then 48 when it
            // is added.
            LinkedHashMap rateOptions = MapsKt.linkedMapOf(pairs);
            supported = is48HzSupported(context);
            if (supported) {
                rateOptions.put(48, context.getString(2132017515));
            }
            GameLog.debugWithTag(this.tag, "checkRefreshRateDropdownList: " + CollectionsKt.toList(rateOptions.keySet()));
            // attachToScreen stored this same preference before calling bindPreference, so this is
            // the row being bound.
            CDropDownPreference cDropDownPreference2 = (CDropDownPreference) this.preference;
            if (cDropDownPreference2 != null) {
                // setEntries also refills the drop-down's adapter.
                cDropDownPreference2.setEntries((CharSequence[]) rateOptions.values().toArray(new String[0]));
                cDropDownPreference2.setEntryValues((CharSequence[]) rateOptions.values().toArray(new String[0]));
                Lazy settingsLazy = GameSettingsUtil.logTag;
                Context context2 = cDropDownPreference2.getContext();
                Integer savedRate;
                try {
                    // getInt without a default throws when the setting was never written. That
                    // case becomes null here and then the 60 Hz default.
                    savedRate = Settings.Secure.getInt(context2.getContentResolver(), "game_refresh_rate_max_hz");
                } catch (Settings.SettingNotFoundException e) {
                    savedRate = null;
                }
                if (savedRate != null) {
                    selectedRate = savedRate.intValue();
                } else {
                    GameLog.infoWithTagDirect(this.tag, "RefreshRate not set.");
                }
                // A stored rate that is not among the keys, such as 48 on a device without 48 Hz,
                // leaves the selection as it is and makes rateOptions.get return null for C.
                int selectedIndex = CollectionsKt.indexOf(rateOptions.keySet(), selectedRate);
                if (selectedIndex >= 0) {
                    cDropDownPreference2.setValueIndex(selectedIndex);
                }
                cDropDownPreference2.setSummary((CharSequence) rateOptions.get(selectedRate));
            }
            // The map is stored only when the row is available, so changes on an unavailable row
            // do not write the setting.
            this.refreshRateOptions = rateOptions;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        setVisibleState(isAvailable());
    }
}
