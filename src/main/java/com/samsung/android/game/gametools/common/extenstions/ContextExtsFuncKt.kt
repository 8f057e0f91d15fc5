/*
 * Gathers Context extension helpers over platform services: resource lookups, in-process
 * broadcasts through LocalBroadcastManager, px/dp conversion, notification channel setup,
 * permission and component checks, mobile data usage queries and activity launches. No function
 * keeps state of its own; shared state lives in the LocalBroadcastManager instance, the package
 * manager and the system services. Both data usage helpers funnel into querySummaryDataUsage,
 * which gives -1 when the subscriber id, the stats service or the bucket is missing. Every launch
 * helper sets NEW_TASK and CLEAR_TASK, and two of the three catch and log their own failures.
 */
package com.samsung.android.game.gametools.common.extenstions

import android.app.ActivityOptions
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.ConnectivityManager
import android.provider.Settings
import androidx.annotation.ArrayRes
import androidx.annotation.DimenRes
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.samsung.android.game.gametools.R
import com.samsung.android.game.gametools.common.constant.Define
import com.samsung.android.game.gametools.common.functions.getMinDateOfThisMonth
import com.samsung.android.game.gametools.common.functions.getMinDateOfToday
import com.samsung.android.game.gametools.common.logger.TLog
import com.samsung.android.game.dalrovel.solradex.receiver.SolteZoBootCompleteReceiver
import com.samsung.android.game.dalrovel.priority.EmptyActivity

/**
 * Kotlin Extensions Functions
 */
/**
 * dimension[Int]
 *  - Resources.getDimensionPixelSize
 */
fun Context.getDimensionPixelSize(@DimenRes id: Int): Int =
    resources.getDimensionPixelSize(id)

/**
 * string-array[Array<String>]
 *  - Resources.getStringArray
 */
fun Context.getStringArray(@ArrayRes id: Int): Array<String> =
    resources.getStringArray(id)

/**
 * @param intent LocalBroadcastManager.sendBroadcast
 */
fun Context.sendLocalBroadcast(intent: Intent): Boolean =
    LocalBroadcastManager.getInstance(this).sendBroadcast(intent)

/**
 * @param action LocalBroadcastManager.sendBroadcast
 */
fun Context.sendLocalBroadcast(action: String): Boolean =
    LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(action))

/**
 * @param receiver LocalBroadcastManager.registerReceiver
 * @param filter LocalBroadcastManager.registerReceiver
 */
fun Context.registerLocalReceiver(receiver: BroadcastReceiver, filter: IntentFilter) {
    // A receiver registered here only hears intents sent through sendLocalBroadcast, never system
    // or cross-app broadcasts, so pair it with unregisterLocalReceiver.
    LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter)
}

/**
 * @param receiver LocalBroadcastManager.registerReceiver
 * @param action LocalBroadcastManager.registerReceiver
 */
fun Context.registerLocalReceiver(receiver: BroadcastReceiver, action: String) {
    // A new single-action filter is built on each call, so the same receiver registered twice gets
    // two entries.
    LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter(action))
}

/**
 * @param receiver LocalBroadcastManager.unregisterReceiver
 */
fun Context.unregisterLocalReceiver(receiver: BroadcastReceiver) {
    // Removes the receiver from every filter it was registered with through this manager.
    LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
}

/**
 * Px to Dp
 *
 * @param [px] [Int, Float, Double] resources displayMetrics.density
 * @return -1 for any other type
 */
fun Context.pxToDp(px: Any): Int {
    // Each branch divides by the density and truncates toward zero: with density 2.75, 100 px
    // gives 36.36, so 36. Any other argument type, such as Long, falls to -1, which callers can't
    // tell from a real negative result.
    return when (px) {
        is Int ->  (px / resources.displayMetrics.density).toInt()
        is Float -> (px / resources.displayMetrics.density).toInt()
        is Double -> (px / resources.displayMetrics.density).toInt()
        else -> -1
    }
}

/**
 * Dp to Px
 *
 * @param [dp] [Int, Float, Double] resources displayMetrics.density
 * @return -1 for any other type
 */
fun Context.dpToPx(dp: Any): Int {
    // Same truncation the other way: 10 dp at density 2.75 is 27.5, so 27.
    return when (dp) {
        is Int -> (resources.displayMetrics.density * dp).toInt()
        is Float -> (resources.displayMetrics.density * dp).toInt()
        is Double -> (resources.displayMetrics.density * dp).toInt()
        else -> -1
    }
}

/**
 * initNotificationChannels
 */
fun Context.initNotificationChannels() {
    // If the notification manager comes back null, no channel is created and nothing is logged.
    getNotificationManager(this)?.apply {
        // low
        NotificationChannel(
            "com.samsung.android.game.gametools.notificationchannel.low",
            getText(R.string.DREAM_GH_TMBODY_APP_NOTIFICATIONS),
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            // Lights, vibration and sound are all switched off so the low channel posts silently.
            enableLights(false)
            enableVibration(false)
            setSound(null, Notification.AUDIO_ATTRIBUTES_DEFAULT)
        }.also {
            // Creation happens after configuration because the platform copies these settings when
            // the channel is registered.
            createNotificationChannel(it)
        }
        // max
        NotificationChannel(
            "com.samsung.android.game.gametools.notificationchannel.max",
            getText(R.string.MIDS_GH_HEADER_PERMISSIONS),
            NotificationManager.IMPORTANCE_HIGH
        ).also {
            // The max channel keeps the platform defaults for lights, vibration and sound.
            createNotificationChannel(it)
        }
        TLog.u("initNotificationChannels")
    }
}

/**
 * Get Version Name, or an empty string on failure
 *
 * PackageManager.getPackageInfo
 */
fun Context.versionName(pkgName: String): String =
    try {
        // Any failure, such as an unknown package, yields an empty string rather than an
        // exception.
        packageManager.getPackageInfo(pkgName, 0).versionName
    } catch (e: Exception) {
        ""
    }

/**
 * Enable SolteZoBootCompleteReceiver
 */
fun Context.enableBootCompletedReceiver() {
    // The boolean tells whether this call changed the receiver's state, which picks the log line
    // below.
    val isEnabled = packageManager.enableComponentIfNotEnabled(
        ComponentName(this, SolteZoBootCompleteReceiver::class.java)
    )
    if (isEnabled) {
        TLog.u("enable SolteZo BootCompleteReceiver")
    } else {
        TLog.u("BootCompleteReceiver already enabled.")
    }
}

/**
 * isRecordActive
 * @param [audioSource] audio source to check
 */
fun Context.isRecordActive(audioSource: Int): Boolean =
    sem.AudioManagerSem.semIsRecordActive(getAudioManager(this), audioSource)

/**
 * Sums the codes of all denied mandatory recording permissions.
 * Returns that sum plus 2000, or 0 if every permission is granted.
 */
fun Context.checkRecordingMandatoryPermissions(): Int {
    // Each denied permission adds its map value to this running sum.
    var i = 0
    Define.getRecordingMandatoryPermissionMap().forEach { map ->
        if (checkSelfPermission(map.key) != PackageManager.PERMISSION_GRANTED) {
            i = i.plus(map.value)
        }
    }
    // Example: if two denied permissions carry values 1 and 4, the sum is 5 and the result is
    // 2005; with nothing denied the result stays 0.
    return if (i != 0) i.plus(2000) else i
}

fun Context.hasPermission(permission: String): Boolean =
    (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED).also { result ->
        TLog.d("hasPermission $permission: $result")
    }

/**
 * Stops at the first missing permission, and an empty array returns true.
 */
fun Context.hasPermissions(permissions: Array<String>) =
    permissions.all { hasPermission(it) }

fun Context.isEnabled(packageName: String) =
    packageManager.isEnabled(packageName)

fun Context.enableComponentIfNotEnabled(componentName: ComponentName) =
    packageManager.enableComponentIfNotEnabled(componentName)

fun Context.disableComponentIfNotDisabled(componentName: ComponentName) =
    packageManager.disableComponentIfNotDisabled(componentName)

/**
 * @param connType
 * ConnectivityManager.TYPE_MOBILE
 *
 * @param startTime
 * default 0
 *
 * @param endTime
 * default now
 *
 * @return data usage, or -1 if it can't be queried
 */
fun Context.querySummaryDataUsage(
    connType: Int = ConnectivityManager.TYPE_MOBILE,
    startTime: Long = 0L,
    endTime: Long = System.currentTimeMillis(),
): Long {
    // Every path that doesn't return a bucket total ends at the -1 below, including thrown errors.
    try {
        // Without a non-blank subscriber id there is nothing to query, so the function falls
        // through to -1.
        getDataSimSubscriberId(this).also { id ->
            if (!id.isNullOrBlank()) {
                getNetworkStatsManager(this)?.apply {
                    // This return leaves the whole function from inside the nested scopes; a null
                    // bucket gives -1.
                    return querySummaryForDevice(connType, id, startTime, endTime)?.run {
                        // Usage is received plus sent bytes.
                        rxBytes.plus(txBytes)
                    } ?: -1L
                }
            }
        }
    } catch (e: Throwable) {
        TLog.e(e)
    }
    return -1L
}

/**
 * The window runs from the day's start to now plus Define.GAME_TOOLS_12_HOUR_MS.
 */
fun Context.getMobileDataUsageOfToday() = querySummaryDataUsage(
    ConnectivityManager.TYPE_MOBILE,
    getMinDateOfToday(),
    System.currentTimeMillis() + Define.GAME_TOOLS_12_HOUR_MS,
)

/**
 * Same as the daily query but starting from the month's start.
 */
fun Context.getMobileDataUsageOfThisMonth() = querySummaryDataUsage(
    ConnectivityManager.TYPE_MOBILE,
    getMinDateOfThisMonth(),
    System.currentTimeMillis() + Define.GAME_TOOLS_12_HOUR_MS,
)

/**
 * start by Launcher
 *
 * @param showOnDesktop show on desktop
 */
fun Context.startActivityWithLaunchIntent(packageName: String, showOnDesktop: Boolean = false) {
    try {
        // The launch@ label lets the inner block refer to this Intent while its own receiver is
        // the display.
        packageManager.getLaunchIntentForPackage(packageName)?.apply launch@{
            // NEW_TASK lets a non-Activity context start the activity, and with CLEAR_TASK any
            // existing task of the app is cleared first.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            if (showOnDesktop) {
                // If no desktop display is found, nothing is launched and nothing is logged.
                getDesktopDisplay(this@startActivityWithLaunchIntent)?.apply {
                    startActivity(
                        this@launch,
                        ActivityOptions.makeBasic().apply {
                            // The display's id and empty bounds go into the options bundle that
                            // positions the launch.
                            setLaunchDisplayId(displayId)
                            setLaunchBounds(Rect(0, 0, 0, 0))
                        }.toBundle()
                    )
                    TLog.u("startActivityWithLaunchIntent: $packageName, displayId: $displayId")
                }
            } else {
                // Without the desktop option the app starts on the default display.
                startActivity(this)
                TLog.u("startActivityWithLaunchIntent: $packageName")
            }
        }
    } catch (throwable: Throwable) {
        TLog.e(throwable)
    }
}

/**
 * ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS
 */
fun Context.startNotificationPolicyAccessSetting() {
    // Unlike the other launch helpers, this one doesn't catch errors, so a failed start reaches
    // the caller.
    Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS)
        .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK }
        .also { startActivity(it) }
}

fun Context.startEmptyActivity() {
    try {
        // addFlags keeps any flags already set, while the other helpers assign flags outright.
        Intent(this, EmptyActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }.also { startActivity(it) }
    } catch (throwable: Throwable) {
        TLog.e(throwable)
    }
}
