/*
 * Tracks whether the device can do automatic brightness and, while the tool is resumed, applies or
 * withdraws a runtime brightness-lock setting. onResume checks sensor support once. If
 * PriorityMode.isSupported() is true, it applies the stored lock. Otherwise it syncs the lock with
 * the system brightness mode and watches SCREEN_BRIGHTNESS_MODE for changes. The observer uses the
 * context saved by onResume, so it acts only after a resume has run. onPause drops the watcher and
 * clears the runtime lock when the shared AltaNor status says it is on;
 * setAutoBrightnessLockOnRuntime keeps SettingData and that status in step.
 */
package com.samsung.android.game.gametools.solradex.altanor.manager

import android.content.Context
import android.database.ContentObserver
import android.hardware.Sensor
import android.os.Handler
import android.provider.Settings

import com.samsung.android.game.gametools.common.extenstions.getSensorManager
import com.samsung.android.game.gametools.common.logger.TLog
import com.samsung.android.game.gametools.common.utility.BackgroundHandler
import com.samsung.android.game.gametools.common.utility.SettingData
import com.samsung.android.game.gametools.common.utility.SettingsObserver
import com.samsung.android.game.gametools.solradex.altanor.AltaNor
import com.samsung.android.game.gametools.priority.PriorityMode

object AutoBrightnessManager {
    private const val TAG = "AutoBrightnessManager"
    /**
     * Saved by onResume for the observer callback and kept after onPause.
     */
    private var context: Context? = null
    /**
     * Cached sensor check result; null means not yet checked, so checkAutoBrightnessSupport runs
     * once and later calls reuse the value.
     */
    private var isAutoBrightnessSupported: Boolean? = null
    /**
     * Only ever set to true, by checkAutoBrightnessSupport.
     */
    private var isLightSensorExists: Boolean = false
    private var isCameraLightSensorExists: Boolean = false
    /**
     * Lets unregister run only after a register has succeeded.
     */
    private var isAutoBrightnessObRegistered = false

    @Synchronized
    fun isAutoBrightnessSupported(context: Context): Boolean {
        if (isAutoBrightnessSupported == null) {
            isAutoBrightnessSupported = checkAutoBrightnessSupport(context)
        }
        TLog.u(TAG, "isAutoBrightnessSupported:[LS]:$isLightSensorExists[CLS]:$isCameraLightSensorExists")
        return isAutoBrightnessSupported ?: false
    }

    /**
     * Any mode other than 0 counts as automatic; a missing setting falls back to manual (0), so it
     * reads as off.
     */
    fun isAutoBrightnessModeOn(context: Context): Boolean {
        return Settings.System.getInt(
            context.contentResolver,
            Settings.System.SCREEN_BRIGHTNESS_MODE,
            Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
        ) != 0
    }

    @Synchronized
    fun onResume(context: Context) {
        try {
            if (isAutoBrightnessSupported(context)) {
                TLog.u(TAG, "onResume")
                this.context = context
                // In this branch the lock is only switched on, and no observer is registered, so
                // later system mode changes are not followed.
                if (PriorityMode.isSupported()) {
                    if (SettingData.isAutoBrightnessLockOn(context)) {
                        setAutoBrightnessLockOnRuntime(context, true)
                    }
                } else {
                    // The stored lock choice is applied only while system auto mode is on; with
                    // auto mode off, both the stored and runtime locks are reset to false.
                    if (isAutoBrightnessModeOn(context)) {
                        setAutoBrightnessLockOnRuntime(context, SettingData.isAutoBrightnessLockOn(context))
                    } else {
                        revertSettingsToOff(context)
                    }
                    registerAutoBrightnessContentObserver(context)
                }
            }
        } catch (t: Throwable) {
            TLog.e(t)
        }
    }

    @Synchronized
    fun onPause(context: Context) {
        try {
            // Settings change only if the lock was applied at runtime, so a pause after a resume
            // that set nothing leaves settings untouched.
            if (isAutoBrightnessSupported(context)) {
                // The observer is dropped first, so its callback can no longer reset the settings
                // after the pause.
                unregisterAutoBrightnessContentObserver(context)
                if (AltaNor.get().status().isAutoBrightnessLock) {
                    TLog.u(TAG, "onPause")
                    setAutoBrightnessLockOnRuntime(context, false)
                }
            }
        } catch (t: Throwable) {
            TLog.e(t)
        }
    }

    private fun registerAutoBrightnessContentObserver(context: Context) {
        try {
            SettingsObserver.System.register(context, Settings.System.SCREEN_BRIGHTNESS_MODE, autoBrightnessObserver)
            isAutoBrightnessObRegistered = true
            TLog.u(TAG, "registerAutoBrightnessContentObserver : SCREEN_BRIGHTNESS_MODE")
        } catch (t: Throwable) {
            TLog.e(t)
        }
    }

    private fun unregisterAutoBrightnessContentObserver(context: Context) {
        if (isAutoBrightnessObRegistered) {
            SettingsObserver.unregister(context, autoBrightnessObserver)
            isAutoBrightnessObRegistered = false
            TLog.u(TAG, "unregisterAutoBrightnessContentObserver")
        }
    }

    /**
     * Callbacks run on the background handler's looper, not the main thread. When auto mode is
     * switched off in system settings, both locks are cleared; in either case event 5020 is
     * published.
     */
    private val autoBrightnessObserver = object : ContentObserver(Handler(BackgroundHandler.get().looper)) {
        override fun onChange(selfChange: Boolean) {
            // Does nothing until a resume has stored a context.
            context?.let { context ->
                if (isAutoBrightnessModeOn(context)) {
                    TLog.u(TAG, "AutoBrightnessMode turned on")
                } else {
                    revertSettingsToOff(context)
                }
                AltaNor.get().eventMgr()
                    .publish(5020)
            }
        }
    }

    /**
     * Clears the stored choice as well as the runtime flag, so a later resume with auto mode on
     * applies false rather than the old choice.
     */
    private fun revertSettingsToOff(context: Context) {
        TLog.u(TAG, "revert settings to off")
        SettingData.setAutoBrightnessLockOn(context, false)
        setAutoBrightnessLockOnRuntime(context, false)
    }

    /**
     * Writes the runtime setting and mirrors it into the shared status; onPause reads that status
     * flag to decide whether to undo it.
     */
    private fun setAutoBrightnessLockOnRuntime(context: Context, enable: Boolean) {
        TLog.u(TAG, "setAutoBrightnessLockOnRuntime $enable")
        SettingData.setAutoBrightnessLockOnRuntime(context, enable)
        AltaNor.get().status().isAutoBrightnessLock = enable
    }

    /**
     * A standard light sensor, or a sensor whose type equals the camera light constant read by
     * reflection, counts as support. If listing throws, the flags set so far decide the result.
     */
    private fun checkAutoBrightnessSupport(context: Context): Boolean {
        TLog.u(TAG, "checkAutoBrightnessSupport")
        try {
            val cameraLightSensorField = getSemCameraLightSensorField()
            val hasCameraLightSensorField = cameraLightSensorField != null
            getSensorManager(context).getSensorList(Sensor.TYPE_ALL)?.forEach { sensor ->
                when {
                    sensor.type == Sensor.TYPE_LIGHT -> {
                        isLightSensorExists = true
                    }

                    // The when takes the first match, so a light sensor is never compared with the
                    // camera type; this branch applies only when the constant was found.
                    hasCameraLightSensorField -> {
                        if (sensor.type == cameraLightSensorField) {
                            isCameraLightSensorExists = true
                        }
                    }
                }
            }
        } catch (t: Throwable) {
            TLog.e(t)
        }

        return isLightSensorExists || isCameraLightSensorExists
    }

    private val SEM_TYPE_CAMERA_LIGHT_FIELD = "SEM_TYPE_CAMERA_LIGHT"
    /**
     * Returns null when Sensor has no such public static field or reading it fails, which turns
     * the camera check off.
     */
    private fun getSemCameraLightSensorField(): Int? {
        try {
            return Sensor::class.java.getField(SEM_TYPE_CAMERA_LIGHT_FIELD)
                .apply { isAccessible = true }
                .let { field ->
                    field.isAccessible = true
                    // A null receiver reads the static value; a non-Int value becomes null through
                    // the safe cast.
                    field[null] as? Int
                }
        } catch (t: Exception) {
            TLog.u(TAG, "failed to get $SEM_TYPE_CAMERA_LIGHT_FIELD")
        }
        return null
    }
}
