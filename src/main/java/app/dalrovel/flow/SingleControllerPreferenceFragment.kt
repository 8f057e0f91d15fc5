/*
 * Shows a settings screen with one SettingAboutPreference controller, variant 3, attached after
 * the XML is inflated. It turns off the list's last rounded corner on each resume.
 */
package app.dalrovel.flow

import com.samsung.android.game.dalrovel.R

import androidx.preference.PreferenceScreen
import androidx.recyclerview.widget.seslSetLastRoundedCorner
import app.game.setting.BasePreferenceController
import app.game.setting.SettingAboutPreference

class SingleControllerPreferenceFragment : androidx.preference.PreferenceFragmentCompat() {
    val controllers = HashMap<String, BasePreferenceController>()

    override fun onResume() {
        super.onResume()

        listView?.seslSetLastRoundedCorner(false)
    }

    override fun onCreatePreferences(savedInstanceState: android.os.Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preference_ego_single_alarm_block, rootKey)

        context?.let { context ->
            SettingAboutPreference(context, lifecycle, 3).also { controllers[it.title] = it }
            controllers.values.forEach { it.attachToScreen(preferenceManager.preferenceScreen) }
        }
    }
}
