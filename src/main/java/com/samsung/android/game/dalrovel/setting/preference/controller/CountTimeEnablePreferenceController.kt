/*
 * A per-game switch for the respawn count-time reminder. Construction binds
 * GameRespawnTimerService through connection and unbinds it on the lifecycle's ON_DESTROY.
 * initPreference reads the shared pref_setting_game_count_time flag (default true) and loads the
 * game's app icon. A change flips the switch, pushes the state to GosQueryUtil and the same prefs,
 * and removes the service's floating view when the switch is turned off. That last step is skipped
 * while respawnService is still null.
 */
package com.samsung.android.game.dalrovel.setting.preference.controller


import log.Logger

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.preference.Preference

import com.samsung.android.game.dalrovel.common.utility.GosQueryUtil
import com.samsung.android.game.dalrovel.respawn.GameRespawnTimerService
import com.samsung.android.game.dalrovel.setting.preference.common.CSwitchPreferenceCompat

class CountTimeEnablePreferenceController(context: Context, lifecycle: Lifecycle) : PreferenceController<CSwitchPreferenceCompat>(context, lifecycle), Preference.OnPreferenceChangeListener {

    /**
     * lateinit, so reading it before assignment throws. getPreferenceKey and initPreference both
     * need it set.
     */
    lateinit var key: String

    var respawnService: GameRespawnTimerService? = null

    val connection = CountTimeServiceConnection(1, this)

    override fun initPreference(preference: Preference) {
        with(preference as CSwitchPreferenceCompat) {
            val sp = context.getSharedPreferences("game_revival", Context.MODE_PRIVATE)
            isChecked = sp.getBoolean("pref_setting_game_count_time", true)
            onPreferenceChangeListener = this@CountTimeEnablePreferenceController
            val packageManager = context.packageManager
            // The preference key holds the package name of the game
            val packageInfo = try {
                packageManager.getPackageInfo(key, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                // An uninstalled package leaves the icon null instead of failing initialization.
                null
            }
            icon = packageInfo?.applicationInfo?.loadIcon(context.packageManager)
        }
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        try {
            with(preference as CSwitchPreferenceCompat) {
                // newValue is not read here; the switch is flipped from its current state. For a
                // click the two agree, because the preference offers the opposite of its state: a
                // checked switch becomes false and newValue is false.
                isChecked = !isChecked
                // Local copy, so the rest of the block works with one fixed value.
                val isChecked = isChecked
                Logger.info(tag, "onPreferenceChange: isChecked: $isChecked")
                GosQueryUtil.setRemindState(isChecked)
                val sp = context.getSharedPreferences("game_revival", Context.MODE_PRIVATE)
                sp.edit().putBoolean("pref_setting_game_count_time", isChecked)
                    .apply()
                if (!isChecked) {
                    respawnService?.removeFloatingView()
                }
            }
        } catch (tr: Throwable) {
            // Any failure is logged, and the change still reports true.
            Logger.error(tr)
        }
        return true
    }

    init {
        // BIND_AUTO_CREATE starts the service if needed and keeps it alive for as long as this
        // binding lasts.
        context.bindService(Intent(context, GameRespawnTimerService::class.java), connection, Context.BIND_AUTO_CREATE)

        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // Pairs with the bind in init; without it the connection would outlive the
                    // screen that owns this lifecycle.
                    this@CountTimeEnablePreferenceController.context.unbindService(connection)
                }
            }
        })
    }

    override fun getPreferenceKey(): String {
        return key
    }
}
