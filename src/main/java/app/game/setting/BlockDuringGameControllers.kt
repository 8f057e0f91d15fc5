package app.game.setting

import android.content.Context
import android.provider.Settings
import androidx.lifecycle.Lifecycle
import androidx.preference.Preference
import app.boost.EventPublisher
import app.boost.EventSubscriber
import app.boost.SharedPrefs
import app.preference.OnPreferenceChangedListener
import com.samsung.android.game.dalrovel.setting.preference.common.CSwitchPreferenceCompat

/**
 * A switch of the block-during-game screen: its preference key is the stored setting that the
 * game features read (DreamFeatureImpl, BlockEdgePanelFeature, ModeSwitchFeature, ...).
 */
abstract class BlockDuringGameSwitchController(context: Context, lifecycle: Lifecycle, private val prefKey: String) :
    BasePreferenceController(context, lifecycle), OnPreferenceChangedListener {

    override fun getKey(): String = prefKey

    override fun bindPreference(preference: Preference) {
        val pref = preference as CSwitchPreferenceCompat
        pref.isChecked = SharedPrefs.getBoolean(context, prefKey, false)
        pref.changeListener = this
    }

    override fun onPreferenceChange(pref: Preference, newValue: Any?) {
        val switchPref = pref as CSwitchPreferenceCompat
        switchPref.isChecked = !switchPref.isChecked
        SharedPrefs.putBoolean(context, prefKey, switchPref.isChecked)
    }
}

/** No alerts (notifications shown as bullets only) during games. */
class AlarmUiBlockController(context: Context, lifecycle: Lifecycle) :
    BlockDuringGameSwitchController(context, lifecycle, "pref_alarm_ui_block")

/** Block the navigation gestures (double swipe) during games. */
class DoubleSwipeController(context: Context, lifecycle: Lifecycle) :
    BlockDuringGameSwitchController(context, lifecycle, "pref_setting_double_swipe_on")

/** Lock the auto brightness during games: usable only while auto brightness is on (SettingsChangeObserver kind 0). */
class AutoBrightnessController(context: Context, lifecycle: Lifecycle) :
    BlockDuringGameSwitchController(context, lifecycle, "pref_setting_auto_brightness_lock_on")

/** Block Bixby during games. */
class BixbyBlockController(context: Context, lifecycle: Lifecycle) :
    BlockDuringGameSwitchController(context, lifecycle, "pref_setting_bixby_block_on")

/**
 * Block the edge panels during games: usable only while the edge panels are on (SettingsChangeObserver
 * kind 1). Event 11 (the screen opened from the cloud-gaming app)
 * highlights this row when it is bound.
 */
class EdgeTouchController(context: Context, lifecycle: Lifecycle) :
    BlockDuringGameSwitchController(context, lifecycle, "pref_setting_edge_touch_lock_on"), EventSubscriber {

    fun isEdgePanelEnabled(): Boolean = Settings.Secure.getInt(context.contentResolver, "edge_enable", 0) == 1

    override fun subscribe(publisher: EventPublisher, target: Any?) {
        if (target == 11) {
            pendingHighlight = true
        }
    }
}
