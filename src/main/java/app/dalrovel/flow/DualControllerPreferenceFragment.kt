package app.dalrovel.flow

import android.app.Activity
import androidx.preference.PreferenceScreen
import app.game.setting.BasePreferenceController
import app.game.setting.SettingAboutPreference
import app.intent.IntentUtils

class DualControllerPreferenceFragment : Q1.u_2() {
    val controllers = HashMap<String, BasePreferenceController>()

    override fun K() {
        P = true

        n0?.v1 = false

        // The host activity is finished whenever the check passes, so this screen closes as soon
        // as K runs.
        i()?.let { context ->
            if (IntentUtils.isVocInstalled(context)) {
                (i() as Activity).finish()
            }
        }
    }

    override fun Y(rootKey: String?) {
        a0(rootKey, R.xml.preference_alarm_block)

        i()?.let { context ->
            val lifecycle = a0
            // Both controllers share one map keyed by key, so equal keys would keep only the
            // second.
            SettingAboutPreference(context, lifecycle, 1).also { controllers[it.key] = it }
            SettingAboutPreference(context, lifecycle, 2).also { controllers[it.key] = it }
            controllers.values.forEach { it.attachToScreen(m0.g as PreferenceScreen) }
        }
    }
}
