/*
 * Extension getters and helpers on Context that read device, display, locale, network, SIM, audio
 * and app-version state from resources, system settings and system services. Almost every getter
 * swallows lookup failures and returns a fixed fallback: 0, false, an empty string, null or one of
 * the private sentinel constants at the end of the file. The audio checks open a short-lived
 * AudioRecord only to test whether it initializes, then release it. Several getters build on each
 * other: the foldable and tablet checks use semDisplayDeviceType, isMccChina uses mcc, and
 * isMicAvailable uses isRecordActive.
 */
package com.samsung.android.game.gametools.common.extenstions

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Point
import android.media.AudioRecord
import android.media.MediaRecorder
import android.net.NetworkCapabilities
import android.provider.Settings
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.view.Display
import android.view.View
import com.samsung.android.game.gametools.common.constant.Define
import com.samsung.android.game.gametools.common.logger.TLog
import com.samsung.android.game.gametools.common.recorder.GameRecorderDefine
import com.samsung.android.game.gametools.common.utility.DeviceInfo
import com.samsung.android.media.SemHiddenSoundManager
import java.util.Locale
import packages.PackageUtil

val Context.statusBarHeight: Int
    get() {
        val result = 0
        // getIdentifier returns 0 when the platform defines no such dimension, so the getter then
        // reports a height of 0 pixels.
        val resourceId = this.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            this.resources.getDimensionPixelSize(resourceId)
        } else result
    }

val Context.navigationBarHeight: Int
    get() {
        val result = 0
        val resourceId = this.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            this.resources.getDimensionPixelSize(resourceId)
        } else result
    }

fun Context.isShowButtonBackground(): Boolean {
    // An unset setting reads as the default 0, which gives false.
    return Settings.System.getInt(this.contentResolver, "show_button_background", 0) != 0
}

fun Context.isNavigationBarCanMove(): Boolean {
    // The id comes from the system resources but is read through this context's resources. A
    // missing resource gives id 0, which makes getBoolean throw and selects the fallback true.
    val resourceId = Resources.getSystem()
        .getIdentifier("config_navBarCanMove", "bool", "android")
    val isNavigationBarCanMove = try {
        resources.getBoolean(resourceId)
    } catch (e: Resources.NotFoundException) {
        TLog.e("isNavigationBarCanMove - Resources.NotFoundException")
        true
    }
    TLog.d("isNavigationBarCanMove: $isNavigationBarCanMove")
    return isNavigationBarCanMove
}

fun Context.isNavigationBarBottomFixed(): Boolean {
    // Tablets always report a fixed bottom bar, even when the configuration allows it to move.
    return !isNavigationBarCanMove() || DeviceInfo.TABLET
}

fun Context.isKidsMode(): Boolean {
    // Compares the package name of the current default launcher with the fixed kids-home package.
    return PackageUtil.getDefaultLauncher(packageManager) == "com.sec.android.app.kidshome"
}

fun Context.isDesktopMode(): Boolean {
    // Desktop mode state values 3 and 4 count as enabled
    return this.getSemDesktopModeManager()?.desktopModeState?.enabled in listOf(3, 4)
}

val Context.isNightMode: Boolean
    get() {
        val config = this.resources.configuration
        return config.isNightMode()
    }

fun Context.isEasyMode(): Boolean {
    // The switch defaults to 1 (standard mode); 0 means easy mode
    return Settings.System.getInt(
        this.contentResolver,
        "easy_mode_switch",
        1
    ) == 0
}

val Context.isScreenOn: Boolean
    get() = this.getPowerManager().isInteractive

val Context.isOnline: Boolean
    get() {
        var isOnline = false
        // Stays false when there is no ConnectivityManager, no active network or no capabilities.
        // An active network that has none of the three listed transports also gives false.
        this.getConnectivityManager()?.let { connectivityManager ->
            connectivityManager.activeNetwork?.let { network ->
                connectivityManager.getNetworkCapabilities(network)?.let {
                    isOnline = (
                        it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                        )
                }
            }
        }
        TLog.u("isOnLine: $isOnline")
        return isOnline
    }

val Context.mcc: String
    get() {
        var mccString = ""
        try {
            // networkOperator holds the MCC followed by the MNC, and the MCC is its first three
            // characters. A string shorter than three characters throws in substring, and the
            // empty catch turns that into "".
            this.getTelephonyManager()?.networkOperator?.let { networkOperator ->
                mccString = networkOperator.substring(0, 3)
            }
        } catch (e: Exception) {
        }
        return mccString
    }

val Context.isMccChina: Boolean
    get() {
        // Returns false whenever mcc falls back to "".
        return this.mcc in Define.MCC_CHINA_ARRAY
    }

val Context.mnc: String
    get() {
        var mncString = ""
        try {
            // Everything after the first three characters is the MNC; for example, "45005" gives
            // MCC "450" and MNC "05".
            this.getTelephonyManager()?.networkOperator?.let { networkOperator ->
                mncString = networkOperator.substring(3)
            }
        } catch (e: Exception) {
        }
        return mncString
    }

val Context.longVersionCode: Long
    get() {
        var versionCode: Long = 0
        try {
            // Any lookup failure leaves the version code at 0, so stringVersionCode then gives
            // "0".
            versionCode = this.packageManager.getPackageInfo(this.packageName, 0).longVersionCode
        } catch (e: Exception) {
        }
        return versionCode
    }

val Context.stringVersionCode: String
    get() = this.longVersionCode.toString()

val Context.versionName: String
    get() {
        var versionName = ""
        try {
            versionName = this.packageManager.getPackageInfo(this.packageName, 0).versionName
        } catch (e: Exception) {
        }
        return versionName
    }

val Context.firstLocale: Locale
    get() {
        val configure = this.resources.configuration
        return configure.firstLocale
    }

val Context.isLanguageTurkish: Boolean
    get() {
        // Both sides are compared as Locale language codes, so the constant goes through the same
        // normalization that Locale applies to the configured language.
        return this.firstLocale.language == Locale(ISO639_TURKISH).language
    }

val Context.isLanguageKorean: Boolean
    get() {
        return this.firstLocale.language == Locale(ISO639_KOREAN).language
    }

val Context.isRecordActive: Boolean
    get() {
        // True when either the MIC source or the VOICE_COMMUNICATION source is already recording.
        return (this.isRecordActive(MediaRecorder.AudioSource.MIC) ||
            this.isRecordActive(MediaRecorder.AudioSource.VOICE_COMMUNICATION))
    }

val Context.isMicAvailable: Boolean
    get() {
        var audioRecord: AudioRecord? = null
        var checkMicAvailable = false
        try {
            // Opens a 44.1 kHz mono 16-bit recorder with the minimum buffer, only to find out
            // whether the MIC source can be claimed.
            val samplingRate = 44100
            val recordChannel: Int =
                android.media.AudioFormat.CHANNEL_IN_MONO
            val encodeFormat: Int = android.media.AudioFormat.ENCODING_PCM_16BIT
            val bufferSize: Int =
                AudioRecord.getMinBufferSize(samplingRate, recordChannel, encodeFormat)
            audioRecord = AudioRecord(
                MediaRecorder.AudioSource.MIC,
                samplingRate,
                recordChannel,
                encodeFormat,
                bufferSize
            )
            if (audioRecord.state != AudioRecord.STATE_INITIALIZED) {
                TLog.e("isMicAvailable : state not STATE_INITIALIZED")
                // Returning from inside try still runs the finally block, so the recorder is
                // released on this path too.
                return false
            }
            // Even when the recorder initializes, the mic counts as unavailable while another MIC
            // or voice-call recording is active.
            val isRecordActive = isRecordActive
            TLog.u("isRecordActive $isRecordActive")
            checkMicAvailable = !isRecordActive
        } catch (e: Throwable) {
            TLog.e(e)
        } finally {
            audioRecord?.release()
        }
        return checkMicAvailable
    }

val Context.isPlaybackRecordAvailable: Boolean
    get() {
        var audioRecord: AudioRecord? = null
        // Checks cheaply first: without playback-recorder support or the in-app sound permission,
        // no recorder is created.
        if (SemHiddenSoundManager.getPlaybackRecorderVersion() <= 0) {
            TLog.e("playback recorder not supported")
            return false
        } else if (PackageManager.PERMISSION_DENIED == this.checkCallingOrSelfPermission("com.sec.android.permission.IN_APP_SOUND")) {
            TLog.e("missing playback record permission")
            return false
        }
        try {
            // Uses 48 kHz stereo 16-bit on the playback-record source, and only a recorder that
            // reaches STATE_INITIALIZED counts as support.
            val samplingRate = 48000
            val recordChannel: Int =
                android.media.AudioFormat.CHANNEL_IN_STEREO
            val encodeFormat: Int = android.media.AudioFormat.ENCODING_PCM_16BIT
            val bufferSize: Int =
                AudioRecord.getMinBufferSize(samplingRate, recordChannel, encodeFormat)
            audioRecord = AudioRecord(
                GameRecorderDefine.AudioSource.SEM_PLAYBACK_RECORD,
                samplingRate,
                recordChannel,
                encodeFormat,
                bufferSize
            )
            if (audioRecord.state != AudioRecord.STATE_INITIALIZED) {
                TLog.e("isPlaybackRecordSupported : state not STATE_INITIALIZED")
                return false
            }
            TLog.u("playback recorder supported")
            return true
        } catch (e: Exception) {
            TLog.e(e)
        } finally {
            // Releases the probe recorder on every path: success, early return and exception.
            audioRecord?.release()
        }
        return false
    }

val Context.semDisplayDeviceType: Int
    get() {
        try {
            // Any Throwable, including a missing method at runtime, leads to
            // DISPLAY_DEVICE_TYPE_UNKNOWN (-1), which matches neither foldable check.
            return sem.ConfigurationSem.semDisplayDeviceType(this.resources.configuration)
        } catch (t: Throwable) {
            TLog.e(t)
        }
        return DISPLAY_DEVICE_TYPE_UNKNOWN
    }

// Display device type 0 is the foldable's main display
val Context.isFoldableMainDisplay: Boolean
    get() = DeviceInfo.FOLDABLE && this.semDisplayDeviceType == 0

// Display device type 5 is the foldable's sub display
val Context.isFoldableSubDisplay: Boolean
    get() {
        return DeviceInfo.FOLDABLE &&
            this.semDisplayDeviceType == 5
    }

val Context.isTabletOrFoldableMainDisplay: Boolean
    get() = DeviceInfo.TABLET || this.isFoldableMainDisplay

val Context.hasRemotePresentationDisplay: Boolean
    get() {
        var hasRemoteRoute = false
        this.getMediaRouter()?.let {
            // Only the currently selected route of the remote-display type counts, and it must
            // expose a presentation display.
            val route = it.getSelectedRoute((ROUTE_TYPE_REMOTE_DISPLAY))
            if (route?.presentationDisplay != null) {
                hasRemoteRoute = true
            }
        }
        return hasRemoteRoute
    }

val Context.semMotionIdleTimeMillis: Long
    get() {
        try {
            // On failure, returns the -666 sentinel instead of a real idle time.
            return sem.InputManagerSem.semGetMotionIdleTimeMillis(this.getInputManager())
        } catch (t: Throwable) {
            TLog.e(t)
        }
        return FAILED_TO_GET_MOTION_IDLE_TIME_MS
    }

val Context.isRTL: Boolean
    get() {
        return this.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }

val Context.displayRealSize: Point
    get() {
        val point = Point()
        // When the context has no display, the point stays at (0, 0).
        this.display?.getRealSize(point)
        return point
    }

val Context.dataSimSubscriberId: String?
    get() {
        // Three results are possible: "" when no default data subscription is set, the subscriber
        // id when a TelephonyManager can be created for that subscription, and null when it
        // cannot.
        val subId = SubscriptionManager.getDefaultDataSubscriptionId()
        if (subId != SubscriptionManager.INVALID_SUBSCRIPTION_ID) {
            this.getTelephonyManager()?.createForSubscriptionId(subId)?.let {
                return it.subscriberId
            }
        } else {
            return ""
        }
        return null
    }

val Context.isDataSimStateReady: Boolean
    get() {
        val subId = SubscriptionManager.getDefaultDataSubscriptionId()
        if (subId != SubscriptionManager.INVALID_SUBSCRIPTION_ID) {
            // Returns false when there is no default data subscription or it has no active info.
            // Otherwise, reads the SIM state of that subscription's slot.
            this.getSubscriptionManager()?.getActiveSubscriptionInfo(subId)?.let {
                return this.getTelephonyManager()
                    ?.getSimState(it.simSlotIndex) == TelephonyManager.SIM_STATE_READY
            }
        }
        return false
    }

val Context.desktopDisplay: Display?
    get() {
        this.getDisplayManager()
            .getDisplays("com.samsung.android.hardware.display.category.DESKTOP")?.let {
                if (!it.isNullOrEmpty()) {
                    // Only the first display in the desktop category is returned; an empty or null
                    // list gives null.
                    return it[0]
                }
            }
        return null
    }

val Context.supportedRefreshRatesOnRuntime: Set<String>
    get() {
        // The LinkedHashSet removes duplicates and keeps the order of the modes. Modes at 60.0 Hz
        // in two resolutions give one "60", and toInt truncates, so 119.88 gives "119".
        val set = LinkedHashSet<String>()
        this.getDisplayManager().getDisplay(Display.DEFAULT_DISPLAY)?.let {
            it.supportedModes?.forEach {
                try {
                    val value = it.refreshRate.toInt().toString()
                    set.add(value)
                } catch (e: Throwable) {
                    TLog.e(e)
                }
            }
        }

        return set
    }

private const val ROUTE_TYPE_REMOTE_DISPLAY = 4
/**
 * Sentinel values returned by the getters above when a system call fails, so callers can tell
 * failure apart from a real result.
 */
private const val FAILED_TO_GET_MOTION_IDLE_TIME_MS = -666L
private const val DISPLAY_DEVICE_TYPE_UNKNOWN = -1
/**
 * ISO 639 language codes that the language getters above compare with the first configured locale.
 */
const val ISO639_TURKISH = "tr"
const val ISO639_KOREAN = "ko"
