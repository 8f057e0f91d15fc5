/*
 * Builds the in-game blocking settings screen. Five controllers are created on the fragment
 * lifecycle, stored by key and attached to the inflated screen. Only the edge-touch controller
 * also subscribes to a local event publisher. The publisher sends event 11 when the fragment's
 * arguments mark the screen as opened from xcloud.
 */
package app.dalrovel.flow

import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen
import app.game.setting.AlarmUiBlockController
import app.game.setting.AutoBrightnessController
import app.game.setting.BasePreferenceController
import app.game.setting.BixbyBlockController
import app.game.setting.DoubleSwipeController
import app.game.setting.EdgeTouchController
import app.boost.EventPublisher
import com.samsung.android.game.dalrovel.R
import app.log.LogUtil

class SettingBlockDuringGamePreferenceFragment : PreferenceFragmentCompat() {
    val controllers = HashMap<String, BasePreferenceController>()

    /**
     * Publisher local to this fragment; its one subscriber is added in onCreatePreferences.
     */
    val eventBus = object : EventPublisher() {}

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preference_setting_block_during_game, rootKey)

        context?.let { context ->
            val lifecycle = lifecycle

            AlarmUiBlockController(context, lifecycle).also { controllers[it.key] = it }
            DoubleSwipeController(context, lifecycle).also { controllers[it.key] = it }
            AutoBrightnessController(context, lifecycle).also { controllers[it.key] = it }
            BixbyBlockController(context, lifecycle).also { controllers[it.key] = it }

            EdgeTouchController(context, lifecycle).also {
                eventBus.addSubscriber(it)
                controllers[it.key] = it
            }

            // Runs after all five controllers are in the map and before the xcloud event is
            // published.
            bindControllers()

            arguments?.let {
                // A missing key reads as false, so event 11 is published only when the caller set
                // the flag to true.
                val xcloud = it.getBoolean("setting_called_by_xcloud")
                LogUtil.logBoolean("getBoolean: xcloud: ", "SettingBlockDuringGamePreferenceFragment", xcloud)

                if (xcloud) {
                    eventBus.publish(11)
                }
            }
        }
    }

    fun bindControllers() {
        controllers.values.forEach { controller -> controller.attachToScreen(preferenceScreen) }
    }
}
