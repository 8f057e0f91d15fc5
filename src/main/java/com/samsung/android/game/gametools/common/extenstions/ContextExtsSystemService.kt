package com.samsung.android.game.gametools.common.extenstions

import android.app.ActivityManager
import android.app.AppOpsManager
import android.app.NotificationManager
import android.app.SemStatusBarManager
import android.content.Context
import android.hardware.SensorManager
import android.hardware.display.DisplayManager
import android.view.LayoutInflater
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager
import com.samsung.android.desktopmode.SemDesktopModeManager
import com.samsung.android.game.dalrovel.common.extenstions.accessibilityManager
import com.samsung.android.game.dalrovel.common.extenstions.activityManager
import com.samsung.android.game.dalrovel.common.extenstions.appOpsManager
import com.samsung.android.game.dalrovel.common.extenstions.displayManager
import com.samsung.android.game.dalrovel.common.extenstions.layoutInflater
import com.samsung.android.game.dalrovel.common.extenstions.notificationManager
import com.samsung.android.game.dalrovel.common.extenstions.semDesktopModeManager
import com.samsung.android.game.dalrovel.common.extenstions.semStatusBarManager
import com.samsung.android.game.dalrovel.common.extenstions.sensorManager
import com.samsung.android.game.dalrovel.common.extenstions.windowManager

// The toolkit's system-service getters: the app's service extensions, in the two call forms the
// toolkit uses (context.getX() and getX(context)).

fun Context.getAccessibilityManager(): AccessibilityManager = accessibilityManager
fun Context.getActivityManager(): ActivityManager = activityManager
fun Context.getDisplayManager(): DisplayManager = displayManager
fun Context.getLayoutInflater(): LayoutInflater = layoutInflater
fun Context.getNotificationManager(): NotificationManager? = notificationManager
fun Context.getSemDesktopModeManager(): SemDesktopModeManager? = semDesktopModeManager
fun Context.getSemStatusBarManager(): SemStatusBarManager? = semStatusBarManager

@JvmName("appOpsManagerOf")
fun getAppOpsManager(context: Context): AppOpsManager? = context.appOpsManager
@JvmName("notificationManagerOf")
fun getNotificationManager(context: Context): NotificationManager? = context.notificationManager
@JvmName("sensorManagerOf")
fun getSensorManager(context: Context): SensorManager = context.sensorManager
@JvmName("windowManagerOf")
fun getWindowManager(context: Context): WindowManager = context.windowManager
