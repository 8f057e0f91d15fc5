/*
 * Reacts to the locked boot broadcast and to the app's own user-unlocked action. On locked boot it
 * clears runtime game settings unless a game is resumed. If the user is already unlocked, it then
 * runs handleBootCompleted at once. Otherwise it waits for unlock through both a dynamic receiver
 * and a pending intent registered with semEventDelegationManager. That pending intent delivers the
 * app's own unlock action back to this receiver, which then runs handleBootCompleted.
 */
package com.samsung.android.game.dalrovel.solradex.receiver

import app.boost.UpdateChecker
import app.boost.SharedPrefs
import app.altanor.AltaNorContext
import com.samsung.android.game.dalrovel.common.extenstions.semEventDelegationManager
import com.samsung.android.game.dalrovel.common.extenstions.userManager
import app.log.GameLog

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.SystemClock

import app.boost.GameSettingsUtil

import java.util.concurrent.TimeUnit

/**
 * Handles boot completion and user unlock broadcasts.
 */
class SolteZoBootCompleteReceiver : BroadcastReceiver() {
    val tag: String = "SolteZoBootCompleteReceiver"

    companion object {
        /**
         * Kept in the companion so the last registered pending intent is shared across receiver
         * instances; it stays null until registerUserUnlockedReceiver runs.
         */
        var userUnlockedIntent: PendingIntent? = null
        val userUnlockedFilter = IntentFilter(Intent.ACTION_USER_UNLOCKED)

        /**
         * Removes four stored preference keys, then starts an update check through UpdateChecker.
         */
        fun handleBootCompleted(context: AltaNorContext) {
            SharedPrefs.remove(context, "key_scpm_policy_check_time")
            GameLog.infoWithTagDirect("GamePlugin", "onBootCompleted")
            SharedPrefs.remove(context, "key_game_plugin_check_time")
            SharedPrefs.remove(context, "key_game_plugin_galaxy_store_info")
            SharedPrefs.remove(context, "key_xcloud_scpm_policy_check_time")
            UpdateChecker.INSTANCE.checkUpdate(context)
        }
    }

    /**
     * Registers a pending intent for the user unlocked action through SemEventDelegationManager.
     * @param context
     */
    fun registerUserUnlockedReceiver(context: AltaNorContext) {
        GameLog.infoWithTagDirect(tag, "register Intent.ACTION_USER_UNLOCKED via EventDelegationManager")
        val intent = Intent().apply {
            action = "com.samsung.android.game.dalrovel.ACTION_USER_UNLOCKED"
            setPackage("com.samsung.android.game.dalrovel")
        }

        // Request code 1 with FLAG_UPDATE_CURRENT means a second registration reuses the same
        // pending intent and replaces its extras instead of creating another one.
        userUnlockedIntent = PendingIntent.getBroadcast(context,
                1, intent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        // When semEventDelegationManager is null, nothing is registered, though the pending intent
        // is still stored.
        context.semEventDelegationManager
                ?.registerPendingIntent(IntentFilter(Intent.ACTION_USER_UNLOCKED), userUnlockedIntent, 0, null)
    }

    val unlockReceiver = UserUnlockedReceiver(this)

    override fun onReceive(context: Context, intent: Intent?) {
        val logTag = tag
        try {
            when (intent?.action) {
                Intent.ACTION_LOCKED_BOOT_COMPLETED -> {
                    GameLog.infoWithTagDirect(logTag, "onReceive: Intent.ACTION_LOCKED_BOOT_COMPLETED")
                    GameLog.info("${Intent.ACTION_LOCKED_BOOT_COMPLETED} ${
                        TimeUnit.MILLISECONDS.toSeconds(SystemClock.elapsedRealtime())
                    }s")

                    // A null AltaNorContext instance throws here; the catch below logs it, and the
                    // broadcast is otherwise ignored.
                    val dtContext = AltaNorContext.instance!!
                    if (!dtContext.layoutHelper.resume) {
                        GameLog.infoWithTagDirect(logTag, "clear runtime settings on boot complete.")
                        GameSettingsUtil.clearRuntimeSettings(dtContext)
                    } else {
                        GameLog.infoWithTagDirect(logTag, "could not clear runtime settings on boot complete. game is playing.")
                    }

                    // If userManager is null, the comparison with true fails, so this takes the
                    // waiting branch.
                    if (dtContext.userManager?.isUserUnlocked == true) {
                        handleBootCompleted(dtContext)
                    } else {
                        GameLog.infoWithTagDirect(logTag, "register Intent.ACTION_USER_UNLOCKED")
                        // Use dynamic receiver
                        dtContext.registerReceiver(unlockReceiver, IntentFilter(Intent.ACTION_USER_UNLOCKED))
                        // Also register through SemEventDelegationManager
                        registerUserUnlockedReceiver(dtContext)
                    }
                }

                "com.samsung.android.game.dalrovel.ACTION_USER_UNLOCKED" -> {
                    GameLog.infoWithTagDirect(logTag, "onReceive: com.samsung.android.game.dalrovel.ACTION_USER_UNLOCKED")
                    handleBootCompleted(AltaNorContext.instance!!)
                }
            }
        } catch (thr: Throwable) {
            // Any throwable from either branch is logged rather than escaping onReceive.
            GameLog.logThrowable(thr)
        }
    }
}
