/*
 * Builds the respawn-time settings screen from a fixed list of supported games. For each game it
 * checks whether the package is installed. An installed game gets a switch preference with a
 * count-time controller. A missing game gets a preference with its icon, an install-button widget
 * and a not-installed controller. Each preference and its controller share the package name as
 * key. All controllers are attached to the screen after the loop.
 */
package com.samsung.android.game.dalrovel.setting.ui

import com.samsung.android.game.dalrovel.R



import android.content.Context
import android.os.Bundle

import androidx.lifecycle.Lifecycle
import androidx.preference.PreferenceFragmentCompat

import com.samsung.android.game.dalrovel.setting.preference.common.CPreferenceWithLinkButton
import com.samsung.android.game.dalrovel.setting.preference.common.CSwitchPreferenceCompat
import com.samsung.android.game.dalrovel.setting.preference.controller.CountTimeEnablePreferenceController
import com.samsung.android.game.dalrovel.setting.preference.controller.GameNotInstalledController
import com.samsung.android.game.dalrovel.setting.preference.controller.PreferenceController

import packages.PackageUtil
import log.Logger

class SettingsGameCountTimePreferenceFragment : PreferenceFragmentCompat() {
    companion object {
        private const val TAG = "SettingsGameCountTimePreferenceFragment"
    }

    private val preferenceMap = mutableMapOf<String?, PreferenceController<*>>()

    /**
     * The games offered on this screen; each entry supplies a title, package name and icon
     * resource.
     */
    private val validGame = listOf(
        GameInfo().apply {
            titleRes = R.string.cnf_respawn_time_game_kog
            packageName = "com.tencent.tmgp.sgame"
            iconRes = R.drawable.cnf_respawn_icon_gok
        },
    )

    private fun addPreferenceToMap(preferenceController: PreferenceController<*>) {
        preferenceMap[preferenceController.getPreferenceKey()] = preferenceController
    }

    private fun displayPreference() {
        preferenceMap.values.forEach { value ->
            value.attachToScreen(preferenceScreen)
        }
    }

    private fun initPreference(context: Context, lifecycle: Lifecycle) {

        for (gameInfo in validGame) {
            // Logs the title resource id, not the resolved title text.
            Logger.info(TAG, "game : ${gameInfo.titleRes} ${gameInfo.packageName}")

            val packageName = gameInfo.packageName
            val packageManager = context.packageManager
            val isInstalled = PackageUtil.isPackageInstalled(packageManager, packageName)
            // Maps installation state to a branch selector: 0 means installed and 1 means not
            // installed, so the `when` below covers every value produced here.
            val type = if (isInstalled) 0 else 1
            val titleRes = gameInfo.titleRes
            val iconRes = gameInfo.iconRes

            when(type) {
                0 -> {
                    // game installed
                    preferenceScreen.addPreference(
                        CSwitchPreferenceCompat(context, null).apply {
                            // The switch's key matches its controller's key, which is also the map
                            // key, so a package listed twice would keep only its last controller
                            // while both preferences are added.
                            key = packageName
                            // Not persistent, so the switch does not write its state to shared
                            // preferences itself.
                            isPersistent = false
                            title = context.getString(titleRes)
                        }
                    )
                    addPreferenceToMap(
                        CountTimeEnablePreferenceController(context, lifecycle).apply {
                            key = packageName
                        }
                    )
                }
                1 -> {
                    // game not installed
                    preferenceScreen.addPreference(
                        CPreferenceWithLinkButton(context, null).apply {
                            key = packageName
                            isPersistent = false
                            // The icon is set only in the not-installed branch; an installed
                            // game's switch shows just the title.
                            icon = resources.getDrawable(iconRes)
                            title = context.getString(titleRes)
                            // Adds the install-button layout as the preference's widget area.
                            widgetLayoutResource = R.layout.layout_install_game_button
                        }
                    )
                    addPreferenceToMap(
                        GameNotInstalledController(context, lifecycle).apply {
                            key = packageName
                        }
                    )
                }
            }
        }

        // Runs once after the loop, so every controller is attached only after all game
        // preferences are on the screen.
        displayPreference()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.setting_soltezo_counttime, rootKey)
        // The game list is built only when a context is available; otherwise the screen holds only
        // the XML entries.
        context?.let { initPreference(it, lifecycle) }
    }
}
