/*
 * Handles taps on a Discord icon: each accepted tap checks that the installed Discord app declares
 * overlay support, then either starts Discord's connect service or opens a permission request
 * screen. Taps within one second of the last accepted tap are ignored via the shared timestamp
 * field. A missing package or any other exception during the check is only logged, so no toast is
 * shown in that case.
 */
package com.samsung.android.game.gametools.common.utility

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.SystemClock
import com.samsung.android.game.gametools.R
import com.samsung.android.game.gametools.common.extenstions.hasPermission
import com.samsung.android.game.gametools.common.extenstions.isEnabled
import com.samsung.android.game.gametools.common.logger.TLog
import com.samsung.android.game.gametools.solradex.activity.DiscordRequestPermissionActivity

object DiscordUtil {
    private const val TAG = "DiscordUtil"

    const val PERMISSION_DISCORD_CONNECT = "com.discord.permission.CONNECT"
    const val METADATA_KEY_DISCORD_FEATURE_FLAG = "com.discord.features.FLAG"
    const val PACKAGE_NAME = "com.discord"

    private const val ACTION_CONNECT_DISCORD = "com.discord.intent.action.CONNECT"
    private const val URL_SCHEME_DISCORD = "discord://app/connect/"
    private const val EXTRA_DISCORD_KEY = "com.discord.intent.extra.EXTRA_SOURCE"
    private const val EXTRA_DISCORD_VALUE = "samsung"
    private const val DISCORD_ICON_DEBOUNCE_MILLIS = 1000L
    private const val FLAG_DISCORD_OVERLAY_SUPPORT = 1 shl 0

    /**
     * Uptime of the last accepted tap; -1 lets the first tap through.
     */
    private var prevDiscordIconOnClickMillis = -1L

    fun onClickDiscordIcon(context: Context) {
        val currentTimeMillis = SystemClock.uptimeMillis()
        val lastTimeMillis = prevDiscordIconOnClickMillis
        // Example: last 5000 and now 5800 gives 6000 < 5800, which is false, so the tap is dropped
        // and the log shows 200 ms remaining.
        if (lastTimeMillis + DISCORD_ICON_DEBOUNCE_MILLIS < currentTimeMillis) {
            try {
                // Throws if Discord is not installed, so that case lands in the catch below rather
                // than showing the toast.
                val isDiscordEnabledAndCorrectVersion = isAvailableDiscordInstalled(context)
                if (isDiscordEnabledAndCorrectVersion) {
                    // connect or request permission
                    if (context.hasPermission(PERMISSION_DISCORD_CONNECT)) {
                        startDiscordService(context)
                    } else {
                        startDiscordRequestPermissionActivity(context)
                    }
                } else {
                    // show toast that the discord app needs to be updated
                    ToastUtil.toast(context, R.string.DREAM_GH_TPOP_DISCORD_APP_NEEDS_TO_BE_UPDATED)
                }
            } catch (e: Exception) {
                TLog.e(e)
            }
            // Recorded even when the attempt failed, so the debounce window starts from every
            // accepted tap; dropped taps do not extend it.
            prevDiscordIconOnClickMillis = currentTimeMillis
        } else {
            TLog.d(TAG, "DEBOUNCE discordIcon: ${lastTimeMillis + DISCORD_ICON_DEBOUNCE_MILLIS - currentTimeMillis} < $DISCORD_ICON_DEBOUNCE_MILLIS")
        }
    }

    fun startDiscordService(context: Context) {
        val intent = Intent(ACTION_CONNECT_DISCORD, Uri.parse(URL_SCHEME_DISCORD))
        // Pinning the package means only Discord can receive this connect request.
        intent.setPackage(PACKAGE_NAME)
        // Tells Discord where the request comes from.
        intent.putExtra(EXTRA_DISCORD_KEY, EXTRA_DISCORD_VALUE)
        // The call is made without a foreground-service guard.
        context.startForegroundService(intent)
        TLog.u(TAG, "startDiscordService")
    }

    fun isDiscordPackageEnabled(context: Context): Boolean {
        return context.packageManager.isEnabled(PACKAGE_NAME)
    }

    // Logs the installed version and checks the overlay support flag in Discord's metadata
    private fun isAvailableDiscordInstalled(context: Context): Boolean {
        val packageManager = context.packageManager

        val discordPackage: PackageInfo = packageManager.getPackageInfo(PACKAGE_NAME, 0)
        val versionName = discordPackage.versionName
        val versionCode = discordPackage.longVersionCode
        TLog.d(TAG, "DISCORD versionName:$versionName versionCode:$versionCode")

        // The key is read from the application's manifest metadata; an absent key reads as 0,
        // which means no overlay support.
        val discordFlag = packageManager
            .getApplicationInfo(PACKAGE_NAME, PackageManager.GET_META_DATA)
            .metaData
            .getInt(METADATA_KEY_DISCORD_FEATURE_FLAG, 0)
        // Infix and binds tighter than ==, so the masked bit is what gets compared. For example, a
        // flag of 3 gives 1 (true), and a flag of 2 gives 0 (false).
        val enabled = discordFlag and FLAG_DISCORD_OVERLAY_SUPPORT == FLAG_DISCORD_OVERLAY_SUPPORT

        return enabled
    }

    private fun startDiscordRequestPermissionActivity(context: Context) {
        val intent = Intent(context, DiscordRequestPermissionActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
        TLog.u(TAG, "startDiscordRequestPermissionActivity")
    }
}
