/*
 * Tracks an external screen recorder's status through a content provider and relays its start and
 * stop transitions as local broadcasts. startObservation reads the first status and registers a
 * ContentObserver. The observer then re-reads the status on each change and broadcasts only when
 * the value differs. context, status and isRegistered are shared state, guarded by the object's
 * monitor through @Synchronized and synchronized(ScreenRecorder). isRecording can return true only
 * after startObservation has registered, and startRecording sends an explicit service intent that
 * does not depend on observation.
 */
package com.samsung.android.game.gametools.common.recorder.external

import android.content.Context
import android.content.Intent
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import com.samsung.android.game.gametools.common.extenstions.sendLocalBroadcast
import com.samsung.android.game.gametools.common.logger.TLog
import com.samsung.android.game.gametools.common.utility.BackgroundHandler
import com.samsung.android.game.gametools.common.utility.DeviceInfo

object ScreenRecorder {
    private const val tag = "ScreenRecorder"
    /**
     * This one URI is used both for the status call and for observer registration.
     */
    private val CONTENT_URI: Uri by lazy {
        Uri.parse("content://com.samsung.android.app.screenrecorder.provider/status")
    }

    private const val SUPPORT_EXTERNAL_RECORDING = true
    private const val SCREEN_RECORDER_SERVICE_NAME =
        "com.samsung.android.app.screenrecorder.ScreenRecorderService"
    const val ACTION_START = "com.samsung.android.app.screenrecorder.ACTION_START"
    const val ACTION_STOP = "com.samsung.android.app.screenrecorder.ACTION_STOP"

    /**
     * UNAVAILABLE also stands for a missing context, a null result or a failed provider call.
     */
    const val UNAVAILABLE = -1
    const val IDLE = 0
    const val INIT_RECORDING = 1
    const val RECORDING = 2
    const val PAUSE = 3

    /**
     * Guards against registering the observer twice. It stays false when the first status was
     * UNAVAILABLE, so a later call tries again.
     */
    private var isRegistered = false
    /**
     * Stored by startObservation for the observer's queries and broadcasts. stopObservation does
     * not clear it.
     */
    private var context: Context? = null

    private const val KEY_STATUS = "screen_recorder_status"
    private const val METHOD_STATUS = "getScreenRecorderStatus()"
    private var status = UNAVAILABLE



    private val screenRecorderObserver = object : ContentObserver(Handler(BackgroundHandler.get().looper)) {
        override fun onChange(selfChange: Boolean) {
            synchronized(ScreenRecorder) {
                val oldStatus =
                    status
                val newStatus = getStatus(
                    context
                )
                // Repeated notifications that carry the same status are ignored.
                if (oldStatus != newStatus) {
                    status = newStatus
                    TLog.u(tag, "updateStatus:$status")
                    // Only IDLE and INIT_RECORDING send broadcasts. RECORDING, PAUSE and
                    // UNAVAILABLE are just logged.
                    when (status) {
                        IDLE -> {
                            context?.let {
                                it.sendLocalBroadcast(ACTION_STOP)
                            }
                            TLog.u(tag, "recording stopped")
                        }
                        INIT_RECORDING -> {
                            context?.let {
                                it.sendLocalBroadcast(ACTION_START)
                            }
                            TLog.u(tag, "recording started")
                        }
                        else -> {
                            TLog.u(tag, "recording status changed to $status")
                        }
                    }
                }
            }
        }
    }


    @Synchronized
    fun startObservation(_context: Context) {
        try {
            if (!isRegistered) {
                context = _context
                status = getStatus(
                    context
                )
                // Returns before registering, so isRegistered stays false.
                if (status == UNAVAILABLE) return
                // Passing true also delivers changes to URIs below the status path.
                _context.contentResolver.registerContentObserver(
                    CONTENT_URI,
                    true,
                    screenRecorderObserver
                )
                TLog.u(tag, "startObservation : $status")
                isRegistered = true
            }
        } catch (e: Throwable) {
            TLog.e(e)
        }
    }

    @Synchronized
    fun stopObservation(context: Context) {
        try {
            if (isRegistered) {
                context.contentResolver.unregisterContentObserver(screenRecorderObserver)
                TLog.u(tag, "stopObservation")
                isRegistered = false
            }
        } catch (e: Throwable) {
            TLog.e(e)
        }
    }

    @Synchronized
    fun isAvailable(context: Context): Boolean {
        // All three conditions must hold, and the provider is queried on every call.
        return SUPPORT_EXTERNAL_RECORDING && DeviceInfo.RECORDING_SUPPORT_BY_FRAMEWORK && getStatus(context) != UNAVAILABLE
    }

    @Synchronized
    fun isRegistered(): Boolean {
        return isRegistered
    }

    @Synchronized
    fun isRecording(): Boolean {
        // Any registered status other than IDLE counts, including INIT_RECORDING, PAUSE and
        // UNAVAILABLE.
        return isRegistered && status != IDLE
    }

    fun startRecording(context: Context) {
        try {
            // Explicit component intent carrying ACTION_START. A failure to start the service is
            // only logged.
            context.startService(Intent(ACTION_START).let {
                it.setClassName(
                    "com.samsung.android.app.smartcapture",
                    SCREEN_RECORDER_SERVICE_NAME
                )
                it
            })
            TLog.u(tag, "startRecording")
        } catch (e: Throwable) {
            TLog.e(e)
        }
    }


    @Synchronized
    private fun getStatus(context: Context?): Int {
        context?.let {
            return try {
                // A null Bundle maps to UNAVAILABLE. Bundle.getInt returns 0, which is IDLE, when
                // the key is absent.
                return with(it.contentResolver.call(CONTENT_URI, METHOD_STATUS, null, null)) {
                    this?.getInt(
                        KEY_STATUS
                    ) ?: UNAVAILABLE
                }
            } catch (ignore: Throwable) {
                // Any exception, such as a missing provider, is reported as UNAVAILABLE.
                UNAVAILABLE
            }
        }
        return UNAVAILABLE
    }
}
