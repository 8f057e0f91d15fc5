/*
 * Builds the block-during-game preference screen from five controllers kept in a map keyed by
 * preference key, then attaches each of them to the screen. onCreatePreferences loads the XML
 * first, so the screen exists before initPreference creates the controllers and calls
 * displayPreference. Only the edge panel controller is subscribed to the event publisher. An event
 * is published to it when the fragment's arguments set the xcloud flag.
 */
package com.samsung.android.game.dalrovel.setting.ui

import res.PrefLayoutRes

import app.boost.EventPublisher

import android.content.Context
import android.os.Bundle

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.preference.PreferenceFragmentCompat

import com.samsung.android.game.dalrovel.setting.preference.controller.BlockAutoBrightnessPreferenceController
import com.samsung.android.game.dalrovel.setting.preference.controller.BlockBixbyPreferenceController
import com.samsung.android.game.dalrovel.setting.preference.controller.BlockEdgePanelPreferenceController
import com.samsung.android.game.dalrovel.setting.preference.controller.BlockNavigationGesturePreferenceController
import com.samsung.android.game.dalrovel.setting.preference.controller.BlockNotificationsPreferenceController
import com.samsung.android.game.dalrovel.setting.preference.controller.PreferenceController

class SettingBlockDuringGamePreferenceFragment : PreferenceFragmentCompat() {
    private val eventPublisher = EventPublisher()
    /**
     * A controller whose key is already present replaces the earlier one; HashMap iteration order
     * decides the attach order, not insertion order.
     */
    private val preferenceMap: MutableMap<String, PreferenceController<*>> = HashMap()

    private fun addPreferenceToMap(preferenceController: PreferenceController<*>) {
        this.preferenceMap.put(preferenceController.getPreferenceKey(), preferenceController)
    }

    fun displayPreference() {
        for (preferenceController in this.preferenceMap.values) {
            val preferenceScreen = getPreferenceScreen()
            preferenceController.attachToScreen(preferenceScreen)
        }
    }

    private fun initPreference(context: Context, lifecycle: Lifecycle) {
        addPreferenceToMap(BlockNotificationsPreferenceController(context, lifecycle))
        addPreferenceToMap(BlockNavigationGesturePreferenceController(context, lifecycle))
        addPreferenceToMap(BlockAutoBrightnessPreferenceController(context, lifecycle))
        addPreferenceToMap(BlockBixbyPreferenceController(context, lifecycle))
        val blockEdgePanelPreferenceController = BlockEdgePanelPreferenceController(context, lifecycle)
        // Subscribed before the publish call below, so it receives the event.
        this.eventPublisher.addSubscriber(blockEdgePanelPreferenceController)
        addPreferenceToMap(blockEdgePanelPreferenceController)
        displayPreference()
        val arguments = getArguments()
        if (arguments != null) {
            // A missing key reads as false.
            val isXcloud = arguments.getBoolean("setting_called_by_xcloud")
            Log.d(TAG, "getBoolean: xcloud: " + isXcloud)
            if (isXcloud) {
                this.eventPublisher.publish(11)
            }
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(PrefLayoutRes.setting_soltezo_block_during_game, rootKey)
        val context = getContext()
        // Without a context no controllers are created, and the screen shows only the XML
        // preferences.
        if (context != null) {
            val lifecycle = getLifecycle()
            initPreference(context, lifecycle)
        }
    }

    companion object {
        private const val TAG = "SettingBlockDuringGamePreferenceFragment"
    }
}
