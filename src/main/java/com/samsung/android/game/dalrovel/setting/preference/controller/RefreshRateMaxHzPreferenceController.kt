/*
 * Drives a drop-down that picks the game's maximum refresh rate and writes the chosen number to
 * the secure setting "game_refresh_rate_max_hz". The row is enabled only when
 * isHighRefreshSupported holds, and onResume repeats that check. When the check holds at init,
 * checkRefreshRateDropdownList builds an ordered map from Hz to label, fills the entries from the
 * labels, selects the stored rate and keeps the map in hzOptions. onPreferenceChange turns the
 * chosen label into a position and uses that position to pick the Hz key from hzOptions.
 */
package com.samsung.android.game.dalrovel.setting.preference.controller

import android.content.Context
import android.provider.Settings
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.preference.Preference
import com.samsung.android.game.dalrovel.R
import com.samsung.android.game.dalrovel.setting.preference.common.CDropDownPreference
import display.DisplayCapabilities
import feature.DeviceFeatures
import feature.RefreshRatePolicy
import feature.RefreshRateSettings
import app.log.GameLog
import java.io.Serializable

class RefreshRateMaxHzPreferenceController(context: Context) : PreferenceController<CDropDownPreference>(context),
        Preference.OnPreferenceChangeListener {

    val title = context.getString(R.string.settings_tools_reset_refresh_rate_max_hz)
    /**
     * Insertion-ordered map from Hz to label, and its key order is the order of the drop-down
     * entries. Null until the list is built.
     */
    var hzOptions: LinkedHashMap<Int, String>? = null

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        try {
            (preference as CDropDownPreference).apply {
                val prevValue = h()
                D(newValue.toString())

                val idx = I(newValue.toString())
                M(idx)

                hzOptions?.also {
                    // The list position picks the key at the same position; e.g. with options 120,
                    // 60 and 48, choosing the third label stores 48.
                    val targetHzValue = it.keys.toList()[idx]
                    GameLog.infoWithTag(tag, "prev: $prevValue change to: $newValue [$targetHzValue]")
                    GameLog.infoWithTag(RefreshRateSettings.logTag(), "setRefreshRateMaxHz: $targetHzValue")
                    // Stores the Hz number itself, e.g. 60, not its label.
                    Settings.Secure.putInt(
                        i.contentResolver,
                        "game_refresh_rate_max_hz",
                        targetHzValue)
                }
            }
        } catch (t: Throwable) {
            // Failures are logged, and the change is still accepted by returning true.
            GameLog.logThrowable(t)
        }

        return true
    }

    override fun getPreferenceKey(): String {
        return title
    }

    override fun initPreference(preference: Preference) {
        (preference as CDropDownPreference).apply {
            y(i.getColor(R.color.game_tools_color_15))

            m = this@RefreshRateMaxHzPreferenceController
            l(true)

            // Computed once and used both for the enabled state and to decide whether the entries
            // are built.
            val highRefreshSupport = isHighRefreshSupported()
            GameLog.debugWithTag(tag, "initPreference: $highRefreshSupport")
            setPreferenceEnabled(highRefreshSupport)

            if (highRefreshSupport) {
                checkRefreshRateDropdownList(this@RefreshRateMaxHzPreferenceController.context)
            }
        }
    }

    private fun checkRefreshRateDropdownList(context: Context) {
        // Insertion order is 120, then 60, then 48 when supported, and every entry position
        // follows this order.
        val options = mapOf<Int, String>(
            120 to context.getString(R.string.game_tools_refresh_rate_max_hz_120),
            60 to context.getString(R.string.game_tools_refresh_rate_max_hz_60))
            .toMutableMap<Int, String>().apply {
                if (DisplayCapabilities.supportsLowRefreshRate(context)) {
                    put(48, context.getString(R.string.game_tools_refresh_rate_max_hz_48))
                }
            } as LinkedHashMap<Int, String>

        GameLog.debugWithTag(tag, "checkRefreshRateDropdownList: ${options.keys.toList()}")

        (preference as CDropDownPreference?)?.also { preference ->
            preference.entries = options.values.toTypedArray()
            preference.entryValues = options.values.toTypedArray()

            preference.context.run {
                // getInt without a default throws SettingNotFoundException when the key is
                // missing, and the catch turns that into 60.
                val defaultValue = try {
                    Settings.Secure.getInt(contentResolver, "game_refresh_rate_max_hz")
                } catch (e: Settings.SettingNotFoundException) {
                    GameLog.infoWithTag(tag, "RefreshRate not set.")
                    60 // fallback when the setting is missing
                }

                // Maps the stored Hz to its entry position; e.g. a stored 60 is position 1.
                val idx = options.keys.toList().indexOf(defaultValue)
                preference.setValueIndex(idx)
                // The summary shows the label for the stored rate, e.g. the 60 Hz label when the
                // setting is missing.
                preference.setSummary(options[defaultValue])
            }
        }

        // Saved after the entries are set, so onPreferenceChange can map positions back to Hz
        // values.
        hzOptions = options
    }

    fun isHighRefreshSupported(): Boolean {
        // All three must hold: the device feature flag is set, RefreshRatePolicy reports no
        // restriction, and the display's refresh-rate mode equals 1.
        return (DeviceFeatures.refreshRateMaxHzSupported.value &&
                !RefreshRatePolicy.isRestricted(context) &&
                DisplayCapabilities.getRefreshRateMode(context) == 1)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        val highRefreshSupport = isHighRefreshSupported()
        setPreferenceEnabled(highRefreshSupport)
    }
}
