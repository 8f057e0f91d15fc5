/*
 * Top-level helpers that read locale, package version, carrier codes, storage, display, input and
 * network state from a Context, with no state shared between calls. Most wrap the query in
 * try/catch and return a fallback such as 0, -1, -666, an empty string or false, so a caller can't
 * tell a failed query from a real zero or empty answer. The display checks build on each other:
 * getDisplayDeviceType feeds isBuiltInDisplay and isCoverDisplay, which both require a foldable
 * device, and isBuiltInDisplay in turn feeds isNavigationBarHidden.
 */
@file:JvmName("DeviceUtilsKt")

package app.ui.style

import android.content.Context
import com.samsung.android.game.dalrovel.common.extenstions.displayManager
import com.samsung.android.game.dalrovel.common.extenstions.semDesktopModeManager
import com.samsung.android.game.dalrovel.common.extenstions.telephonyManager
import android.content.res.Resources
import android.hardware.input.InputManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.StatFs
import android.os.storage.StorageManager
import app.boost.DeviceInfo
import app.device.DalroVelContext
import app.log.GameLog
import java.util.Locale

fun getLocale(context: Context): Locale =
    context.resources.configuration.locales[0]

fun getVersionCode(context: Context): Long =
    try {
        context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode
    } catch (_: Exception) {
        0L
    }

fun getMobileCountryCode(context: Context): String =
    try {
        // The first three characters of networkOperator are taken as the country code and the rest
        // as the network code, so 310260 gives 310 here and 260 in getMobileNetworkCode. A string
        // shorter than three characters makes substring throw, and the result is an empty string.
        context.telephonyManager?.networkOperator?.substring(0, 3)?.let { it } ?: ""
    } catch (_: Exception) {
        ""
    }

fun getMobileNetworkCode(context: Context): String =
    try {
        context.telephonyManager?.networkOperator?.substring(3)?.let { it } ?: ""
    } catch (_: Exception) {
        ""
    }

fun getNavigationBarHeight(context: Context): Int {
    // getIdentifier returns 0 when the framework has no such dimension, and the height then falls
    // back to 0 instead of throwing.
    val resourceId = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
    return if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 0
}

fun getAvailableStorageBytes(context: Context): Long =
    try {
        // Only the primary storage volume is measured. A missing volume or directory leaves the
        // path null and the result 0.
        val volumePath = (context.getSystemService(Context.STORAGE_SERVICE) as? StorageManager)
            ?.storageVolumes
            ?.firstOrNull { it.isPrimary }
            ?.directory
            ?.toString()

        val bytesAvailable = if (volumePath != null) {
            try {
                StatFs(volumePath).availableBytes
            } catch (e: Exception) {
                GameLog.logThrowable(e)
                0L
            }
        } else {
            0L
        }

        // The division truncates: 5,368,709,120 available bytes give 5120, and anything under
        // 1,048,576 gives 0, the same value a failure returns.
        GameLog.info("getAvailableBytes : $volumePath $bytesAvailable")
        // Returned in MiB
        bytesAvailable / 1048576L
    } catch (e: Exception) {
        GameLog.logThrowable(e)
        0L
    }

fun getDisplayDeviceType(context: Context): Int =
    try {
        // Any Throwable is caught, and the fallback -1 matches neither the 0 nor the 5 that the
        // checks below test for.
        sem.ConfigurationSem.semDisplayDeviceType(context.resources.configuration)
    } catch (e: Throwable) {
        GameLog.logThrowable(e)
        -1
    }

fun getMotionIdleTimeMillis(context: DalroVelContext): Long =
    try {
        val inputManager = context.getSystemService(Context.INPUT_SERVICE) as InputManager
        sem.InputManagerSem.semGetMotionIdleTimeMillis(inputManager)
    } catch (e: Throwable) {
        GameLog.logThrowable(e)
        -666L
    }

fun getStatusBarHeight(context: Context): Int {
    val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 0
}

fun getRefreshRates(context: Context): LinkedHashSet<String> {
    val rates = linkedSetOf<String>()
    // Reads display 0 only. Rates are truncated to whole numbers, so 59.94 gives 59, and modes
    // sharing a rate collapse into one entry while the set keeps first-seen order.
    val display = context.displayManager.getDisplay(0)
    display?.supportedModes?.forEach { mode ->
        try {
            rates.add(mode.refreshRate.toInt().toString())
        } catch (e: Throwable) {
            GameLog.logThrowable(e)
        }
    }
    return rates
}

fun getVersionName(context: Context): String =
    try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (_: Exception) {
        ""
    }

fun isDesktopModeEnabled(context: Context): Boolean {
    val enabled = context.semDesktopModeManager?.desktopModeState?.enabled
    // A null manager or state gives null here, which equals neither 3 nor 4, so the result is
    // false.
    return enabled == 4 || enabled == 3
}

fun isBuiltInDisplay(context: Context): Boolean =
    DeviceInfo.isFoldable && getDisplayDeviceType(context) == 0

fun isCoverDisplay(context: Context): Boolean =
    DeviceInfo.isFoldable && getDisplayDeviceType(context) == 5

fun isNavigationBarMovable(context: Context): Boolean {
    val configId = Resources.getSystem().getIdentifier("config_navBarCanMove", "bool", "android")
    // If the config is missing, canMove defaults to true, and the result then depends only on
    // DeviceInfo.isTablet().
    val canMove = try {
        context.resources.getBoolean(configId)
    } catch (_: Resources.NotFoundException) {
        GameLog.error("isNavigationBarCanMove - Resources.NotFoundException")
        true
    }
    GameLog.debug("isNavigationBarCanMove: $canMove")
    return !canMove || DeviceInfo.isTablet()
}

fun isOnline(context: Context): Boolean {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    // Online means the active network has a Wi-Fi, cellular or Ethernet transport. No manager, no
    // active network or no capabilities all give false.
    val online = manager
        ?.activeNetwork
        ?.let { network ->
            manager
                .getNetworkCapabilities(network)
                ?.let { capabilities ->
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                }
        } ?: false
    GameLog.info("isOnLine: $online")
    return online
}

fun isSmartViewActive(context: Context): Boolean =
    try {
        val state = sem.DisplayManagerSem.semGetWifiDisplayStatus(context.displayManager)
        if (state != null) {
            // Only an active display state of 2 counts, and a null status is logged and treated as
            // inactive.
            state.activeDisplayState == 2
        } else {
            GameLog.error("SmartView not supported device!")
            false
        }
    } catch (e: Throwable) {
        GameLog.logThrowable(e)
        false
    }

fun isNavigationBarHidden(context: Context): Boolean =
    DeviceInfo.isTablet() || isBuiltInDisplay(context)
