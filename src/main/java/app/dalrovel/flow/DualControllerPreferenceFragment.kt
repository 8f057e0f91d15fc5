/*
 * Shows a settings screen with two SettingAboutPreference controllers, variants 1 and 2, attached
 * after the XML is inflated. On every resume it turns off the list's last rounded corner and may
 * close the host activity.
 */
package app.dalrovel.flow

import com.samsung.android.game.dalrovel.R

import android.app.Activity
import androidx.preference.PreferenceScreen
import androidx.recyclerview.widget.seslSetLastRoundedCorner
import app.game.setting.BasePreferenceController
import app.game.setting.SettingAboutPreference
import app.intent.IntentUtils

class DualControllerPreferenceFragment : androidx.preference.PreferenceFragmentCompat() {
    val controllers = HashMap<String, BasePreferenceController>()

    override fun onResume() {
        super.onResume()

        listView?.seslSetLastRoundedCorner(false)

        // Finishes the host when IntentUtils reports VOC installed; the cast assumes the
        // fragment's context is an Activity.
        context?.let { context ->
            if (IntentUtils.isVocInstalled(context)) {
                (context as Activity).finish()
            }
        }
    }

    override fun onCreatePreferences(savedInstanceState: android.os.Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preference_alarm_block, rootKey)

        context?.let { context ->
            val lifecycle = lifecycle
            // The map is keyed by key, so a second controller with an equal key replaces the first
            // before attaching.
            SettingAboutPreference(context, lifecycle, 1).also { controllers[it.key] = it }
            SettingAboutPreference(context, lifecycle, 2).also { controllers[it.key] = it }
            controllers.values.forEach { it.attachToScreen(preferenceManager.preferenceScreen) }
        }
    }
}
