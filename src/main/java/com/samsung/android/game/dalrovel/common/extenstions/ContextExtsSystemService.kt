/*
 * Gives every Context short read-only properties that look up system services by name and cast
 * them to their manager types. Each getter calls getSystemService again on every access, so
 * nothing is cached and repeated reads repeat the lookup. The properties use two casting styles.
 * The first group uses a hard cast and has non-null types, so it throws if the service is missing
 * or is another class. The rest use a safe cast and return null in those cases, which leaves
 * callers to handle absence.
 */
package com.samsung.android.game.dalrovel.common.extenstions

import android.app.ActivityManager
import android.app.AlarmManager
import android.app.AppOpsManager
import android.app.NotificationManager
import android.app.SemStatusBarManager
import android.app.UiModeManager
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.hardware.SensorManager
import android.hardware.camera2.CameraManager
import android.hardware.display.DisplayManager
import android.hardware.input.InputManager
import android.media.AudioManager
import android.media.MediaRouter
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.PowerManager
import android.os.UserManager
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager

import com.samsung.android.desktopmode.SemDesktopModeManager
import com.samsung.android.sepunion.SemEventDelegationManager

/**
 * A hard cast fails here, when the property is read, if the service is null or mismatched, rather
 * than later where the caller uses it.
 */
val Context.layoutInflater: LayoutInflater get() = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

val Context.accessibilityManager: AccessibilityManager
    get() = getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

/**
 * The property type is inferred from the cast, so these getters are non-null; switching as to as?
 * would make the type nullable for every caller.
 */
val Context.displayManager get() = getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
val Context.powerManager get() = getSystemService(Context.POWER_SERVICE) as PowerManager
val Context.activityManager get() = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
val Context.windowManager get() = getSystemService(Context.WINDOW_SERVICE) as WindowManager
val Context.audioManager get() = getSystemService(Context.AUDIO_SERVICE) as AudioManager
val Context.inputManager get() = getSystemService(Context.INPUT_SERVICE) as InputManager
val Context.sensorManager get() = getSystemService(Context.SENSOR_SERVICE) as SensorManager
/**
 * From here on the safe cast gives a nullable type, so a device without this service yields null
 * instead of an exception.
 */
val Context.telephonyManager get() = getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
val Context.subscriptionManager get() = getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as? SubscriptionManager
val Context.cameraManager get() = getSystemService(Context.CAMERA_SERVICE) as? CameraManager
val Context.notificationManager get() = getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
val Context.connectivityManager get() = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
val Context.mediaRouter get() = getSystemService(Context.MEDIA_ROUTER_SERVICE) as? MediaRouter
val Context.wifiManager get() = getSystemService(Context.WIFI_SERVICE) as? WifiManager
val Context.uiModeManager get() = getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
val Context.appOpsManager get() = getSystemService(Context.APP_OPS_SERVICE) as? AppOpsManager
val Context.alarmManager get() = getSystemService(Context.ALARM_SERVICE) as? AlarmManager
val Context.networkStatsManager get() = getSystemService(Context.NETWORK_STATS_SERVICE) as? NetworkStatsManager
val Context.userManager get() = getSystemService(Context.USER_SERVICE) as? UserManager
/**
 * These services are looked up by literal names that have no Context constant; if getSystemService
 * returns null or another class, the safe cast makes the property null.
 */
val Context.semStatusBarManager get() = getSystemService("sem_statusbar") as? SemStatusBarManager
val Context.semDesktopModeManager get() = getSystemService("desktopmode") as? SemDesktopModeManager
val Context.semEventDelegationManager get() = getSystemService("semeventdelegator") as? SemEventDelegationManager
