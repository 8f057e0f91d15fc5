/*
 * Reacts to three broadcast actions. After this app is updated, it refreshes the feature config
 * and clears two service locator entries. When the installed version is 7.0.50 or later, it also
 * moves settings from the default preferences file into per-feature files, copying each key that
 * is present before removing it. Game resume and pause actions start and stop session tracking,
 * vibration and controller handling. They also add or drop a volume-change receiver whose
 * reference is kept in MuteManager, so pause can unregister what resume registered, and the
 * GameStateUtil running flag is set as the last step of each.
 */
package com.samsung.android.game.dalrovel

import app.log2.AppLog
import com.samsung.android.game.dalrovel.common.utility.GameFeatureConfig
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import com.samsung.android.game.dalrovel.common.utility.GameStateUtil
import com.samsung.android.game.dalrovel.common.utility.ServiceLocator
import com.samsung.android.game.dalrovel.gamesir.GameSirController
import com.samsung.android.game.dalrovel.mute.MuteManager
import com.samsung.android.game.dalrovel.mute.VolumeChangeReceiver
import com.samsung.android.game.dalrovel.vibration.FourDVibrationHelper
import org.json.JSONArray

class SolteZoCHNBroadcastReceiver : BroadcastReceiver() {
    /**
     * Dispatches on the action string; any other action is only logged. All work runs
     * synchronously here, so preference writes use apply, which updates memory at once and writes
     * to disk in the background.
     */
    override fun onReceive(context: Context, intent: Intent) {
        var migratedValue = true
        AppLog.log(
            "SolteZoCHNBroadcastReceiver",
            "onReceive: " + intent.action
        )
        // The platform sends this action only to the app that was just updated, so this block runs
        // once per update of this package and not on first install.
        if (intent.getAction() == "android.intent.action.MY_PACKAGE_REPLACED") {
            GameFeatureConfig.refresh(context, false)
            // Same two removals followed by commit as SolteZoCHNInitProvider.onCreate performs at
            // start-up, done here only when GameStateUtil reports support.
            if (GameStateUtil.isSupported()) {
                ServiceLocator.getInstance(context).remove("GameSirManager")
                ServiceLocator.getInstance(context).remove("FourDVibrationManager")
                ServiceLocator.getInstance(context).commit()
            }
            val packageName = context.packageName
            // Falls back to an empty string when the lookup throws or versionName is null;
            // isAtLeastVersion then compares [0] with [7, 0, 50], returns false, and no migration
            // runs.
            val versionName: String = try {
                //noinspection deprecation
                context.getPackageManager().getPackageInfo(packageName, 0).versionName ?: ""
            } catch (e: Exception) {
                ""
            }
            // Move settings out of the default preferences file into per-feature files
            if (isAtLeastVersion(
                    versionName,
                    "7.0.50"
                )
            ) {
                AppLog.log("VoiceChangerMenu", "migrationData")
                // Each key below follows one pattern: read only if contains() is true, so a
                // missing key is never written to the new file as its default; write to the target
                // file; then remove from the source. The source key is gone afterwards, so on a
                // later update the same checks find nothing and the block does nothing, even
                // though the version test passes again.
                var sharedPreferences =
                    context.getSharedPreferences("com.samsung.android.game.dalrovel_preferences", Context.MODE_PRIVATE)
                if (sharedPreferences.contains("dalrovel_voice_changer_mode")) {
                    val mode = sharedPreferences.getInt("dalrovel_voice_changer_mode", 0)
                    // The int mode keeps its key name in its new file.
                    context.getSharedPreferences("voice_changer", Context.MODE_PRIVATE).edit().putInt(
                        "dalrovel_voice_changer_mode",mode
                    ).apply()
                    sharedPreferences.edit().remove("dalrovel_voice_changer_mode").apply()
                }
                // getSharedPreferences returns the same cached instance for a given name within a
                // process, so this re-fetch reads the same state, including the removals applied
                // above.
                sharedPreferences = context.getSharedPreferences("com.samsung.android.game.dalrovel_preferences", Context.MODE_PRIVATE)
                if (sharedPreferences.contains("pref_setting_bullet_notification_app_qq")) {
                    migratedValue = sharedPreferences.getBoolean("pref_setting_bullet_notification_app_qq", false)
                    // In bullet_setting_data the per-app switches are keyed as "bullet_enable_"
                    // plus a package name, while the enable and speed keys keep their old names.
                    context.getSharedPreferences("bullet_setting_data", Context.MODE_PRIVATE).edit().putBoolean(
                        "bullet_enable_com.tencent.mobileqq", migratedValue
                    ).apply()
                    sharedPreferences.edit().remove("pref_setting_bullet_notification_app_qq")
                        .apply()
                }
                if (sharedPreferences.contains("pref_setting_bullet_notification_app_wechat")) {
                    migratedValue = sharedPreferences.getBoolean("pref_setting_bullet_notification_app_wechat", false)
                    context.getSharedPreferences("bullet_setting_data", Context.MODE_PRIVATE).edit().putBoolean(
                        "bullet_enable_com.tencent.mm", migratedValue
                    ).apply()
                    sharedPreferences.edit().remove("pref_setting_bullet_notification_app_wechat").apply()
                }
                if (sharedPreferences.contains("pref_setting_bullet_notification_app_message")) {
                    migratedValue = sharedPreferences.getBoolean("pref_setting_bullet_notification_app_message", false)
                    context.getSharedPreferences("bullet_setting_data", Context.MODE_PRIVATE).edit().putBoolean(
                        "bullet_enable_com.samsung.android.messaging", migratedValue
                    ).apply()
                    sharedPreferences.edit()
                        .remove("pref_setting_bullet_notification_app_message").apply()
                }
                if (sharedPreferences.contains("pref_setting_bullet_notification_enable")) {
                    migratedValue = sharedPreferences.getBoolean("pref_setting_bullet_notification_enable", false)
                    context.getSharedPreferences("bullet_setting_data", Context.MODE_PRIVATE).edit().putBoolean(
                        "pref_setting_bullet_notification_enable", migratedValue
                    ).apply()
                    sharedPreferences.edit().remove("pref_setting_bullet_notification_enable")
                        .apply()
                }
                if (sharedPreferences.contains("pref_setting_bullet_notification_speed")) {
                    val i = sharedPreferences.getInt("pref_setting_bullet_notification_speed", 0)
                    context.getSharedPreferences(
                        "bullet_setting_data",
                        Context.MODE_PRIVATE
                    ).edit().putInt(
                        "pref_setting_bullet_notification_speed", i
                    ).apply()
                    sharedPreferences.edit().remove("pref_setting_bullet_notification_speed")
                        .apply()
                }
                if (sharedPreferences.contains("pref_setting_bullet_notification_speed")) {
                    val i = sharedPreferences.getInt("pref_setting_bullet_notification_speed", 0)
                    context.getSharedPreferences(
                        "bullet_setting_data",
                        Context.MODE_PRIVATE
                    ).edit().putInt(
                        "pref_setting_bullet_notification_speed", i
                    ).apply()
                    sharedPreferences.edit().remove("pref_setting_bullet_notification_speed")
                        .apply()
                }
                AppLog.log("GameRevivalManager", "migrationData")
                sharedPreferences =
                    context.getSharedPreferences("com.samsung.android.game.dalrovel_preferences", Context.MODE_PRIVATE)
                // Revival and predownload values move to their own files under unchanged key
                // names.
                if (sharedPreferences.contains("pref_setting_game_count_time")) {
                    migratedValue = sharedPreferences.getBoolean("pref_setting_game_count_time", false)
                    context.getSharedPreferences("game_revival", Context.MODE_PRIVATE).edit()
                        .putBoolean("pref_setting_game_count_time", migratedValue).apply()
                    sharedPreferences.edit().remove("pref_setting_game_count_time").apply()
                }
                if (sharedPreferences.contains("gos_has_game_return")) {
                    migratedValue = sharedPreferences.getBoolean("gos_has_game_return", false)
                    context.getSharedPreferences("game_revival", Context.MODE_PRIVATE).edit()
                        .putBoolean("gos_has_game_return", migratedValue).apply()
                    sharedPreferences.edit().remove("gos_has_game_return").apply()
                }
                AppLog.log("PreDownloadManager", "migrationData")
                sharedPreferences =
                    context.getSharedPreferences("com.samsung.android.game.dalrovel_preferences", Context.MODE_PRIVATE)
                if (sharedPreferences.contains("pref_predownload_toast_user_guide")) {
                    migratedValue = sharedPreferences.getBoolean("pref_predownload_toast_user_guide", true)
                    context.getSharedPreferences("predownload", Context.MODE_PRIVATE).edit()
                        .putBoolean(
                            "pref_predownload_toast_user_guide",
                            migratedValue
                        ).apply()
                    sharedPreferences.edit().remove("pref_predownload_toast_user_guide").apply()
                }
                if (sharedPreferences.contains("pref_predownload_enable")) {
                    migratedValue = sharedPreferences.getBoolean("pref_predownload_enable", true)
                    context.getSharedPreferences("predownload", Context.MODE_PRIVATE).edit()
                        .putBoolean(
                            "pref_predownload_enable",
                            migratedValue
                        ).apply()
                    sharedPreferences.edit().remove("pref_predownload_enable").apply()
                }
                // The old file held this list as a JSON array string; the new file holds a string
                // set. Duplicates collapse in the HashSet, e.g. ["a","b","a"] becomes {a, b}. A
                // null string yields an empty set, and if parsing fails part way, the entries
                // added before the failure are kept. In every case the set is written and the old
                // key removed.
                if (sharedPreferences.contains("pref_predownload_support_game_list")) {
                    val hashSet: HashSet<String> = HashSet()
                    val string: String? =
                        sharedPreferences.getString("pref_predownload_support_game_list", null)
                    if (string != null) {
                        try {
                            val jsonArray = JSONArray(string)
                            for (i in 0 until jsonArray.length()) {
                                hashSet.add(jsonArray.optString(i))
                            }
                        } catch (e: Throwable) {
                            AppLog.error("", "", e)
                        }
                    }
                    context.getSharedPreferences("predownload", Context.MODE_PRIVATE).edit()
                        .putStringSet("pref_predownload_support_game_list",
                        hashSet
                    ).apply()
                    sharedPreferences.edit().remove("pref_predownload_support_game_list").apply()
                }
            }
        } else {
            // A null game name becomes empty, so the session, vibration and controller calls all
            // receive a non-null name.
            if (intent.getAction() == "com.samsung.android.game.dalrovel.ACTION_GAME_ON_RESUME") {
                var gameName: String? = intent.getStringExtra("KEY_GAME_NAME")
                if (gameName == null) {
                    gameName = ""
                }
                GameSessionManager.onGameStateChanged(context, gameName, true)
                FourDVibrationHelper.start(context, gameName)
                GameSirController.start(context, gameName)
                // getPackageInfo throws NameNotFoundException when that package is not installed.
                // Only then, and only when MuteManager.muteState is 1, does this code register its
                // own volume listener.
                val packageManager = context.packageManager
                try {
                    packageManager.getPackageInfo(
                        "com.samsung.android.game.gamehome",
                        PackageManager.GET_ACTIVITIES
                    )
                } catch (e: PackageManager.NameNotFoundException) {
                    if (MuteManager.muteState == 1) {
                        val intentFilter = IntentFilter()
                        intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION")
                        MuteManager.volumeChangeReceiver = VolumeChangeReceiver()
                        // Registered on the application context because the context given to a
                        // manifest-declared receiver cannot register receivers; pause unregisters
                        // through the same application context.
                        context.applicationContext.registerReceiver(
                            MuteManager.volumeChangeReceiver,
                            intentFilter
                        )
                        AppLog.log("MuteManager", "registerVolumeChangeBroadcast")
                    }
                }
                // Marked running only after all the start calls above have returned.
                GameStateUtil.setGameRunning(true)
            } else {
                // Undoes resume: stops vibration and the controller, drops the volume receiver if
                // one is held, then clears the running flag.
                if (intent.action == "com.samsung.android.game.dalrovel.ACTION_GAME_ON_PAUSE") {
                    val gameName: String? =
                        intent.getStringExtra("KEY_GAME_NAME")
                    GameSessionManager.onGameStateChanged(
                        context,
                        gameName ?: "",
                        false
                    )
                    FourDVibrationHelper.stop(context)
                    GameSirController.stop(context, false)
                    // The null check and the reset to null keep a second pause from unregistering
                    // again, which the platform rejects with IllegalArgumentException for a
                    // receiver it no longer holds.
                    if (MuteManager.volumeChangeReceiver != null) {
                        context.applicationContext.unregisterReceiver(MuteManager.volumeChangeReceiver)
                        AppLog.log("MuteManager", "unregisterVolumeChangeBroadcast")
                        MuteManager.volumeChangeReceiver = null
                    }
                    GameStateUtil.setGameRunning(false)
                }
            }
        }
    }
}

/** Whether a dotted version name is at least the given one, part by part as numbers (a missing or non-numeric part counts as 0). */
private fun isAtLeastVersion(versionName: String, minimum: String): Boolean {
    // Splits both strings on dots and compares parts left to right, padding the shorter list with
    // 0. Example: "7.0.100" against "7.0.50" first differs at index 2 (100 - 50 = 50), so the
    // result is true. "7.1" against "7.0.50" is decided at index 1. "7.0.50" against itself
    // reaches the end and returns true. "7.0.50-beta" turns its last part into 0 and returns
    // false.
    val versionParts = versionName.split(".").map { it.toIntOrNull() ?: 0 }
    val minimumParts = minimum.split(".").map { it.toIntOrNull() ?: 0 }
    for (i in 0 until maxOf(versionParts.size, minimumParts.size)) {
        val difference = versionParts.getOrElse(i) { 0 } - minimumParts.getOrElse(i) { 0 }
        if (difference != 0) return difference > 0
    }
    return true
}
