package app.dalrovel.flow

import androidx.preference.PreferenceScreen
import app.game.setting.BasePreferenceController
import app.game.setting.SettingAboutPreference

class SingleControllerPreferenceFragment : Q1.u_2() {
    val controllers = HashMap<String, BasePreferenceController>()

    override fun K() {
        P = true

        n0?.v1 = false
    }

    override fun Y(rootKey: String?) {
        a0(rootKey, R.xml.preference_ego_single_alarm_block)

        i()?.let { context ->
            SettingAboutPreference(context, a0, 3).also { controllers[it.title] = it }
            // This map is keyed by title, not key; with one controller it holds a single entry.
            controllers.values.forEach { it.attachToScreen(m0.g as PreferenceScreen) }
        }
    }
}
