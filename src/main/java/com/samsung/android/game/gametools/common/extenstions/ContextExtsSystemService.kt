/*
 * Re-exposes the app's system-service extensions under the toolkit's package. Each getter reads
 * the app's extension with the same Context as receiver, so results and nullability are exactly
 * the app's. The function forms differ from the properties only in how they are called. The
 * JvmName annotations are needed where a property, a Context.getX() function and a getX(context)
 * function would all compile to the same static getX(Context) JVM method.
 */
package com.samsung.android.game.gametools.common.extenstions

import android.app.ActivityManager
import android.app.AppOpsManager
import android.app.NotificationManager
import android.app.SemStatusBarManager
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.hardware.SensorManager
import android.hardware.display.DisplayManager
import android.hardware.input.InputManager
import android.media.AudioManager
import android.media.MediaRouter
import android.net.ConnectivityManager
import android.os.PowerManager
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager
import com.samsung.android.desktopmode.SemDesktopModeManager
import com.samsung.android.game.dalrovel.common.extenstions.accessibilityManager as accessibilityManagerOf
import com.samsung.android.game.dalrovel.common.extenstions.activityManager as activityManagerOf
import com.samsung.android.game.dalrovel.common.extenstions.appOpsManager as appOpsManagerOf
import com.samsung.android.game.dalrovel.common.extenstions.audioManager as audioManagerOf
import com.samsung.android.game.dalrovel.common.extenstions.connectivityManager as connectivityManagerOf
import com.samsung.android.game.dalrovel.common.extenstions.displayManager as displayManagerOf
import com.samsung.android.game.dalrovel.common.extenstions.inputManager as inputManagerOf
import com.samsung.android.game.dalrovel.common.extenstions.layoutInflater as layoutInflaterOf
import com.samsung.android.game.dalrovel.common.extenstions.mediaRouter as mediaRouterOf
import com.samsung.android.game.dalrovel.common.extenstions.networkStatsManager as networkStatsManagerOf
import com.samsung.android.game.dalrovel.common.extenstions.notificationManager as notificationManagerOf
import com.samsung.android.game.dalrovel.common.extenstions.powerManager as powerManagerOf
import com.samsung.android.game.dalrovel.common.extenstions.semDesktopModeManager as semDesktopModeManagerOf
import com.samsung.android.game.dalrovel.common.extenstions.semStatusBarManager as semStatusBarManagerOf
import com.samsung.android.game.dalrovel.common.extenstions.sensorManager as sensorManagerOf
import com.samsung.android.game.dalrovel.common.extenstions.subscriptionManager as subscriptionManagerOf
import com.samsung.android.game.dalrovel.common.extenstions.telephonyManager as telephonyManagerOf
import com.samsung.android.game.dalrovel.common.extenstions.windowManager as windowManagerOf

// The toolkit's system-service getters: the app's service extensions, in the three forms the toolkit
// calls them (context.x, context.getX() and getX(context)).

val Context.audioManager: AudioManager get() = audioManagerOf
/**
 * The aliased import resolves against the implicit Context receiver, so it calls the app's
 * extension on this context; the alias also keeps the getter from naming itself and recursing.
 */
val Context.layoutInflater: LayoutInflater get() = layoutInflaterOf
val Context.subscriptionManager: SubscriptionManager? get() = subscriptionManagerOf
val Context.telephonyManager: TelephonyManager? get() = telephonyManagerOf

/**
 * Nullability follows the app's extensions; these declarations add no null checks of their own.
 */
fun Context.getAccessibilityManager(): AccessibilityManager = accessibilityManagerOf
fun Context.getActivityManager(): ActivityManager = activityManagerOf
fun Context.getConnectivityManager(): ConnectivityManager? = connectivityManagerOf
fun Context.getDisplayManager(): DisplayManager = displayManagerOf
fun Context.getInputManager(): InputManager = inputManagerOf
fun Context.getMediaRouter(): MediaRouter? = mediaRouterOf
fun Context.getNotificationManager(): NotificationManager? = notificationManagerOf
fun Context.getPowerManager(): PowerManager = powerManagerOf
fun Context.getSemDesktopModeManager(): SemDesktopModeManager? = semDesktopModeManagerOf
fun Context.getSemStatusBarManager(): SemStatusBarManager? = semStatusBarManagerOf
/**
 * Without this, both this function and the layoutInflater property compile to
 * getLayoutInflater(Context) in the file class, which is a platform declaration clash; Java
 * callers use layoutInflaterFun.
 */
@JvmName("layoutInflaterFun")
fun Context.getLayoutInflater(): LayoutInflater = layoutInflaterOf
/**
 * Same clash, here with the subscriptionManager property.
 */
@JvmName("subscriptionManagerFun")
fun Context.getSubscriptionManager(): SubscriptionManager? = subscriptionManagerOf
/**
 * Same clash, here with the telephonyManager property.
 */
@JvmName("telephonyManagerFun")
fun Context.getTelephonyManager(): TelephonyManager? = telephonyManagerOf

/**
 * These top-level forms take the context as an argument; Java calls them by their JvmName, such as
 * appOpsManagerOf.
 */
@JvmName("appOpsManagerOf")
fun getAppOpsManager(context: Context): AppOpsManager? = context.appOpsManagerOf
/**
 * Needed here, because the audioManager property already compiles to getAudioManager(Context).
 */
@JvmName("audioManagerOf")
fun getAudioManager(context: Context): AudioManager = context.audioManagerOf
@JvmName("networkStatsManagerOf")
fun getNetworkStatsManager(context: Context): NetworkStatsManager? = context.networkStatsManagerOf
/**
 * Needed here, because Context.getNotificationManager above compiles to the same
 * getNotificationManager(Context).
 */
@JvmName("notificationManagerOf")
fun getNotificationManager(context: Context): NotificationManager? = context.notificationManagerOf
@JvmName("sensorManagerOf")
fun getSensorManager(context: Context): SensorManager = context.sensorManagerOf
@JvmName("windowManagerOf")
fun getWindowManager(context: Context): WindowManager = context.windowManagerOf
