/*
 * Runs one screen recording session, from the precondition checks to the notification for the
 * saved file. An integer state drives it: idle, start, recording requested, muxer started, stop
 * requested, destroyed, then idle again. startRecording picks the codec and audio, posts the
 * foreground notification, runs the checks and starts the intro animation. The animation manager
 * then calls onRecordingStartAnimEnd, which starts the recorder on the background handler. The
 * recorder listener moves the state on and sends the finish through requestStop or onDestroy,
 * which keeps or deletes the file and posts the end notification.
 */
package com.samsung.android.game.gametools.solradex.recording

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.media.MediaMetadataRetriever
import android.media.MediaRecorder
import android.net.Uri
import android.os.SystemClock
import android.view.SemSurfaceControl
import androidx.core.app.NotificationCompat
import com.samsung.android.game.gametools.R
import com.samsung.android.game.gametools.common.extenstions.checkRecordingMandatoryPermissions
import com.samsung.android.game.gametools.common.extenstions.getDimensionPixelSize
import com.samsung.android.game.gametools.common.extenstions.getNotificationManager
import com.samsung.android.game.gametools.common.extenstions.isMicAvailable
import com.samsung.android.game.gametools.common.functions.getPublicStorageAvailableSpaceMB
import com.samsung.android.game.gametools.common.recorder.DalroVelRecorder
import com.samsung.android.game.gametools.common.recorder.DalroVelRecorderListener
import com.samsung.android.game.gametools.common.recorder.RecordSetting
import com.samsung.android.game.gametools.common.recorder.RecordingContext
import com.samsung.android.game.gametools.common.utility.AudioUtil
import com.samsung.android.game.gametools.common.utility.BackgroundHandler
import com.samsung.android.game.gametools.common.utility.Battery
import com.samsung.android.game.gametools.common.utility.BitmapUtil
import com.samsung.android.game.gametools.common.utility.CallStateHelper
import com.samsung.android.game.gametools.common.utility.DalroVelNotificationBuilder
import com.samsung.android.game.gametools.common.utility.SecureRecordingHelper
import com.samsung.android.game.gametools.common.utility.SettingData
import com.samsung.android.game.gametools.common.utility.ToastUtil
import com.samsung.android.game.gametools.common.utility.UriUtil
import com.samsung.android.game.gametools.solradex.altanor.AbstractDalroVel
import com.samsung.android.game.gametools.solradex.altanor.AltaNor
import com.samsung.android.game.gametools.solradex.altanor.model.AppInfo
import com.samsung.android.game.gametools.solradex.service.internal.IRecordingService
import com.samsung.android.game.dalrovel.solradex.service.internal.RecordingEndIntentService
import com.samsung.android.game.gametools.common.logger.TLog as Logger
import java.util.Timer
import java.util.TimerTask
import kotlin.math.min

/**
 * Holds the state for one recording session. The lazy members are created on first use from the
 * AltaNor instance captured at construction.
 */
class RecordingModule {
    companion object {
        private const val TAG = "RecordingModule"

        /**
         * Recording states in the order a normal session passes through them. STATE_DESTROYED is
         * set only briefly in onDestroyEnd before the state returns to STATE_IDLE.
         */
        private const val STATE_IDLE = 0
        private const val STATE_START = 1
        private const val STATE_REQUEST_RECORDING = 2
        private const val STATE_MUXER_START = 3
        private const val STATE_REQUEST_STOP = 4
        private const val STATE_DESTROYED = 5

        /**
         * Lives in the companion so the saved-recording notification can be dismissed without a
         * module instance. It cancels the same id that showRecordingEndNotification posts with.
         */
        fun cancelRecordingEndNotification(context: Context) {
            context.getNotificationManager()?.cancel(R.id.notification_recording_end)
            Logger.u(TAG, "cancelRecordingEndNotification")
        }
    }

    /**
     * Captured once at construction; each lazy member below is derived from this instance.
     */
    private val altaNor: AbstractDalroVel = AltaNor.get()
    private val context: Context by lazy { altaNor.themeContext() }
    /**
     * Nullable: when it is absent, the foreground start and stop calls are skipped through safe
     * calls.
     */
    private val service: IRecordingService? by lazy { altaNor.service }
    private val recorder: DalroVelRecorder by lazy { DalroVelRecorder(context) }
    /**
     * themeContext() is not used here; the animation manager gets altaNor itself, cast to
     * Context.
     */
    private val animationManager: RecordingAnimationManager by lazy { RecordingAnimationManager(altaNor as Context, this) }

    /**
     * First read by the log line in startRecording, so it reflects the app info at that moment.
     */
    private val appInfo: AppInfo by lazy { altaNor.appInfo().copy() }
    /**
     * Created only in startRecording when audio recording is supported. When it stays null,
     * initVolumeVariable returns false and checkVolumeToast only logs.
     */
    private var audioManager: RecordingAudioManager? = null

    /**
     * Volatile because it is written both on the caller's thread and inside the task posted to
     * BackgroundHandler, and it is read on both.
     */
    @Volatile
    private var recordingState = STATE_IDLE
    /**
     * elapsedRealtime at muxer start; createRecordingNotification subtracts it to get the elapsed
     * time it shows.
     */
    private var muxerStartTime = 0L

    /**
     * Video format code from RecordSetting, possibly raised to 2 in startRecording, and then
     * passed to recorder.start.
     */
    private var recorderType = 0
    /**
     * Zero means no audio capture; see isSupportAudioRecording.
     */
    private var audioSource = 0

    /**
     * Result of the last requestStopGUI call; it is only logged, in onDestroyEnd.
     */
    private var floatingMoveCnt = 0

    /**
     * When true, requestStop and onDestroyEnd skip their events, and onDestroy shows the
     * stopped-and-saved toast instead of the plain saved one.
     */
    private var isStoppedOnPause = false
    /**
     * Cleared in startRecording and set in stopRecording. It reaches requestStopGUI only on the
     * path where the file is kept.
     */
    private var needRecordingEndAnim = false

    /**
     * Reused for every tick of the elapsed-time notification, so only the title and text change
     * between builds.
     */
    private var recordingNotificationBuilder =
        DalroVelNotificationBuilder(context, false)
            .setSmallIcon(R.drawable.stat_dalrovel_nmr)
            .setContentAction("CLICK_NOTIFICATION_RECORDING")
            .setShowWhen(false)
            .apply {
                // Ongoing and not auto-cancelled, and it alerts only once, so the updates every
                // second stay silent.
                notificationBuilder.setAutoCancel(false).setOngoing(true).setOnlyAlertOnce(true)
            }
    /**
     * Runs the once-per-second notification update; requestStop cancels it.
     */
    private var timer = Timer()

    /**
     * Recorder callbacks, handed to recorder.start in onRecordingStartAnimEnd.
     */
    private val recordingFinishListener: DalroVelRecorderListener =
        object : DalroVelRecorderListener {
            override fun onMuxerStarted(recordingContext: RecordingContext) {
                Logger.u(TAG, "onMuxerStarted")
                setState(STATE_MUXER_START)
                muxerStartTime = SystemClock.elapsedRealtime()
                animationManager.onMuxerStarted()
                // The timer starts only after the state and start time are set, and its first
                // update comes one second later.
                startRecordingNotificationTimer()
                altaNor.eventMgr().addEvent(4021)
            }

            override fun onRecordFinished(recordingContext: RecordingContext) {
                Logger.u(TAG, "onRecordFinished")

                // A finish that no stop request caused goes through requestStop. If the recorder
                // still reports it is not finishing, requestStop calls stop and does not pass this
                // context on. Otherwise requestStop hands this context straight to onDestroy.
                if (recordingState != STATE_REQUEST_STOP) {
                    Logger.e(TAG, "onRecordFinished unexpected end of recording. request stop.")
                    requestStop(recordingContext)
                    return
                }

                // Normal path: a stop was requested, so the session is torn down with the
                // recorder's result.
                onDestroy(recordingContext)
            }
        }

    init {
        Logger.u(TAG, "onCreate")
    }

    /**
     * Returns this so calls can be chained. Any exception, including a failed precondition, goes
     * to requestStop. Unless the recorder reports it is still running, that ends in onDestroy with
     * no context, which stops the GUI and returns the state to idle.
     */
    fun startRecording(): RecordingModule {

        Logger.u(TAG, "startRecording $appInfo")

        try {
            // Must come before checkPreConditions, because startRecordingAnimation and
            // onRecordingStartAnimEnd proceed only in STATE_START.
            setState(STATE_START)
            // Locks the edge panel for the session; onDestroyEnd releases it.
            setEdgeLock(true)

            recorderType = RecordSetting.getVideoFormat(context)

            // 0: H.264, 2: H.265
            if (recorderType == 0
                && RecordSetting.isHEVCSupported(context)
            ) {
                Logger.u(TAG, "update H.264 to H265")
                // Example: a stored format of 0 on a device that reports HEVC support is recorded
                // as 2; any other value is kept as it is.
                recorderType = 2
            }

            audioSource = RecordSetting.getAudioSource(context)

            // Created before checkPreConditions, because the mic and volume checks there rely on
            // audioSource and on this manager.
            if (isSupportAudioRecording()) {
                Logger.u(TAG, "isSupportAudioRecording")
                audioManager = RecordingAudioManager(
                    context,
                    audioSource,
                    0
                )
            }

            // Resets per-session values left over from an earlier recording by this instance.
            floatingMoveCnt = 0
            needRecordingEndAnim = false

            animationManager.init()

            // Posted before the preconditions run; a failed check reaches requestStop, which
            // removes it again.
            service?.startForegroundWithNotification(
                R.id.notification_recording,
                createRecordingNotification()
            )

            // checkPreConditions throws on the first failed check after showing its toast, so the
            // animation starts only when every check passes.
            checkPreConditions {
                startRecordingAnimation()
            }
        } catch (e: Exception) {
            Logger.e(TAG, e)
            requestStop()
        }
        return this
    }

    /**
     * Called when the intro animation ends. The recorder is started inside a task posted to
     * BackgroundHandler, and any failure in posting is only logged.
     */
    fun onRecordingStartAnimEnd() {
        Logger.u(TAG, "onRecordingStartAnimEnd")
        runCatching {
            BackgroundHandler.post {
                Logger.u(TAG, "recorder type : $recorderType")

                // If requestStop ran between the animation and this task, the state is
                // STATE_REQUEST_STOP and the recorder is never started.
                if (recordingState != STATE_START) {
                    Logger.e(TAG, "error between STATE_START and STATE_REQUEST_RECORDING")
                    return@post
                }

                runCatching {
                    // The boolean is true only when an audio manager exists and it reports output
                    // device 0.
                    recorder.start(
                        appInfo.getAlbumName(context),
                        appInfo.packageName,
                        0,
                        audioSource,
                        audioManager?.currentAudioOutputDevice == 0,
                        recorderType,
                        recordingFinishListener
                    )
                    // Moves on only from STATE_START, so a state set by the listener or by
                    // requestStop while start ran is not overwritten.
                    if (recordingState == STATE_START) {
                        setState(STATE_REQUEST_RECORDING)
                    }
                }.onFailure {
                    Logger.e(TAG, it)
                    // -60004 has no case in showErrorToast, so the generic try-again toast is
                    // shown.
                    showErrorToast(-60004)
                    requestStop()
                }
            }
        }.onFailure { Logger.e(it) }
    }

    /**
     * Must be set before the stop for it to change the saved toast and the events.
     */
    fun setStopOnPause(isStopOnPause: Boolean) {
        Logger.u(TAG, "setStopOnPause : $isStopOnPause")
        isStoppedOnPause = isStopOnPause
    }

    /**
     * Acts only when the animation manager reports state 2; any other call is ignored. Finishing
     * immediately turns off the end animation later passed to requestStopGUI.
     */
    fun stopRecording(isFinishImmediately: Boolean) {
        if (animationManager.getState() == 2) {
            needRecordingEndAnim = !isFinishImmediately
            requestStop()
        }
    }

    /**
     * Stops with the listener removed, so onRecordFinished, onDestroy, the toasts and the end
     * notification never run. The recording state and the edge lock are left as they are.
     */
    fun stopRecordingDuringShutdown() {
        if (recorder.isRecordingNotFinishing()) {
            recorder.setListener(null)
            recorder.stop()
            animationManager.clearAll()
        }
    }

    /**
     * Stores the new output device before the volume check so the check sees it. The recorder gets
     * the plug state even when there is no audio manager.
     */
    fun dispatchAudioOutputDeviceChange(deviceType: Int, isPlugged: Boolean) {
        audioManager?.apply {
            Logger.u(
                TAG,
                "SEM_STREAM_DEVICES_CHANGED_ACTION currentDeviceType = "
                        + deviceType
                        + " , before deviceType :" + currentAudioOutputDevice
            )
            currentAudioOutputDevice = deviceType
            checkVolumeToast(AudioUtil.getStreamMusicVolume(context))
        }

        recorder.setPlug(isPlugged)
    }

    /**
     * Forwards the volume to the recorder, then to the audio manager's toast check.
     */
    fun dispatchMusicVolumeChange(musicVolume: Int) {
        Logger.u(TAG, "SEM_VOLUME_CHANGED_ACTION: STREAM_MUSIC changed: $musicVolume")
        recorder.onMusicVolumeChanged(musicVolume)
        checkVolumeToast(musicVolume)
    }

    // private function
    private fun isSupportAudioRecording() = audioSource != 0

    private fun setState(state: Int) {
        Logger.u(TAG, "RecordingState : $state")
        recordingState = state
    }

    /**
     * Runs the checks in a fixed order: screenshot, secure decoder, permissions, battery, storage,
     * call, microphone, volume. The first failure shows its toast and throws, and the catch in
     * startRecording turns it into requestStop. action runs only when every check passes.
     */
    private fun checkPreConditions(action: () -> Unit) {
        Logger.u(TAG, "checkPreConditions")

        // A 1 by 1 screenshot tests whether the screen can be captured at all; an exception is
        // rethrown after the toast.
        val preScreenshot = try {
            SemSurfaceControl.screenshot(1, 1)
        } catch (e: Exception) {
            showErrorToast(-50005)
            Logger.e(TAG, "GameRecorderError.PRE_SCREENSHOT_FAILED")
            throw e
        }

        // An empty result is treated the same as the secure-decoder case: same toast, and the
        // start is refused.
        if (BitmapUtil.isEmpty(preScreenshot)) {
            showErrorToast(-50006)
            throw Exception("checkPreConditions:secure_layer detection screenshot failed")
        }

        BitmapUtil.recycle(preScreenshot)
        if (SecureRecordingHelper.isSecuredVideoDecoderExist()) {
            showErrorToast(-50006)
            throw Exception("checkPreConditions:SecuredVideoDecoder detected")
        }

        // Any nonzero result is itself used as the toast's error code.
        val pemissionResult = context.checkRecordingMandatoryPermissions()
        if (pemissionResult != 0) {
            showErrorToast(pemissionResult)
            throw Exception("checkPreConditions:permission denied $pemissionResult")
        }

        // battery
        Logger.u(TAG, "[check] battery")
        // A failure to read the battery is logged and skips this check instead of failing it.
        val batteryState = runCatching { Battery.getState(context) }.onFailure { Logger.e(TAG, it) }
            .getOrNull()
        // Example: at 5 percent recording is refused; at 6 it goes ahead.
        if (batteryState != null && batteryState.percent <= 5) {
            showErrorToast(-50000)
            throw Exception("checkPreConditions : Low battery")
        }

        Logger.u(TAG, "[check] device memory")
        // Threshold in megabytes: 199 fails and 200 passes.
        if (getPublicStorageAvailableSpaceMB() < 200L) {
            showErrorToast(-50001)
            throw Exception("checkPreConditions : Not enough memory")
        }

        Logger.u(TAG, "[check] phone calling status")
        if (CallStateHelper.isCalling()) {
            showErrorToast(-50002)
            throw Exception("checkPreConditions : Phone Calling")
        }

        val isSupportAudioRecording = isSupportAudioRecording()

        // Microphone availability is checked only when audio comes from the mic source.
        if (isSupportAudioRecording && audioSource == MediaRecorder.AudioSource.MIC) {
            Logger.u(TAG, "[check] Mic")
            if (!context.isMicAvailable) {
                showErrorToast(-20000)
                throw Exception("checkPreConditions : Microphone in use")
            }
        }

        if (isSupportAudioRecording) {
            Logger.u(TAG, "[check] audio output status")
            // Fails only when audioManager is null, because initVolumeVariable returns true
            // whenever one exists.
            if (!initVolumeVariable()) {
                showErrorToast(-50003)
                throw Exception("checkPreConditions : initVolumeVariable FAIL")
            }
        }

        action()
    }

    /**
     * Skipped if a stop has already moved the state on.
     */
    private fun startRecordingAnimation() {
        if (recordingState == STATE_START) {
            Logger.u(TAG, "startRecordingAnimation")
            checkVolumeToast(AudioUtil.getStreamMusicVolume(context))
            animationManager.startRecordingAnimation()
        }
    }

    /**
     * The first update comes one second after the muxer starts, then one every second; each run
     * rebuilds the notification from the elapsed time.
     */
    private fun startRecordingNotificationTimer() {
        Logger.u(TAG, "startRecordingNotificationTimer")
        timer.schedule(object : TimerTask() {
            override fun run() {
                updateRecordingNotification()
            }
        }, 1000L, 1000L)
    }

    private fun updateRecordingNotification() {
        context.getNotificationManager()?.notify(
            R.id.notification_recording,
            createRecordingNotification()
        )
    }

    /**
     * Elapsed time is counted from muxer start only in STATE_MUXER_START; in any other state the
     * text reads 00:00.
     */
    private fun createRecordingNotification(): Notification {
        val elapsedTime = if (recordingState == STATE_MUXER_START) {
            (((SystemClock.elapsedRealtime() - muxerStartTime) / 1000F).toInt())
        } else {
            0
        }

        // Example: 125 seconds gives 2 and 5, shown as 02:05. Minutes are not wrapped into hours,
        // so 3700 seconds shows as 61:40.
        val elapsedMin = elapsedTime / 60
        val elapsedSec = elapsedTime % 60

        recordingNotificationBuilder.setContentTitle(
            context.getString(R.string.DREAM_GH_BODY_TAP_TO_STOP_RECORDING)
        )
        recordingNotificationBuilder.setContentText(
            "${String.format("%02d", elapsedMin)}:${
                String.format(
                    "%02d",
                    elapsedSec
                )
            }"
        )
        return recordingNotificationBuilder.build()
    }

    /**
     * Timer.cancel also drops any updates that are still scheduled.
     */
    private fun cancelRecordingNotificationTimer() {
        timer.cancel()
        Logger.u(TAG, "cancelRecordingNotificationTimer")
    }


    /**
     * Entry point for every stop. It sets STATE_REQUEST_STOP first, so onRecordFinished treats the
     * coming finish as expected and onDestroyEnd can complete. A recorder that is still running is
     * stopped and teardown is left to its listener. Otherwise onDestroy runs at once with the
     * given context, which is null unless the call came from the listener.
     */
    private fun requestStop(recordingContext: RecordingContext? = null) {
        Logger.u(TAG, "requestStop")
        setState(STATE_REQUEST_STOP)
        cancelRecordingNotificationTimer()

        // The ongoing notification is removed as soon as a stop is requested, before the recorder
        // is stopped.
        service?.stopForegroundWithRemoveNotification()

        // Skipped when setStopOnPause was set to true.
        if (!isStoppedOnPause) {
            AltaNor.get().eventMgr().addEvent(4022)
        }

        if (recorder.isRecordingNotFinishing()) {
            recorder.stop()
        } else {
            onDestroy(recordingContext)
        }
    }

    /**
     * Decides whether the recording is kept. With a context whose file exists and whose
     * recordingTime is at least 1000, the file is kept, and the end notification and file update
     * are posted to the background handler. A shorter file is deleted. Every case that does not
     * keep a file falls through to a GUI stop without the end animation and onDestroyEnd(0,
     * false).
     */
    private fun onDestroy(recordingContext: RecordingContext? = null) {
        Logger.u(TAG, "onDestroy")

        recordingContext?.run {
            // A recorder error code is toasted first, and the file can still be kept afterwards.
            if (errCode != 0) {
                showErrorToast(errCode)
            }

            val recordedUri = recordedUri
            if (recordedUri != null) {
                if (UriUtil.isExist(this.context, recordedUri)) {
                    Logger.u(TAG, "file exist $recordedUri")
                    // Example: recordingTime 999 deletes the file and, if there was no error,
                    // shows the shorter-than-one-second toast; 1000 keeps the file.
                    if (recordingTime >= 1000) {
                        floatingMoveCnt = animationManager.requestStopGUI(needRecordingEndAnim)

                        // Stop-on-pause comes first: a kept file shows this toast even with a
                        // nonzero errCode. With an error and no pause, no saved toast is added to
                        // the error toast.
                        if (isStoppedOnPause) {
                            ToastUtil.toast(
                                this.context,
                                R.string.DREAM_GH_TPOP_NO_LONGER_ON_GAME_SCREEN_RECORDING_STOPPED_AND_SAVED
                            )
                        } else if (errCode == 0) {
                            ToastUtil.toast(
                                this.context,
                                R.string.DREAM_GH_TPOP_RECORDING_SAVED
                            )
                        }

                        // Runs before the notification work is posted, so the state is already
                        // idle when that work runs.
                        onDestroyEnd(recordingTime, true)

                        // Thumbnail extraction and the file update happen on the background
                        // handler, not on the calling thread.
                        BackgroundHandler.post {
                            showRecordingEndNotification(this)
                            val path = relativeFileName
                            if (path != null) {
                                UriUtil.updateRecordingFile(
                                    this.context,
                                    recordedUri,
                                    path
                                )
                            }
                        }

                        // Returns so the teardown for a missing file below does not run a second
                        // time.
                        return
                    } else {
                        UriUtil.delete(this.context, recordedUri)
                        Logger.u(TAG, "delete $recordedUri")
                        // The short-file toast is shown only if no recorder error toast was shown
                        // already.
                        if (errCode == 0) {
                            showErrorToast(-60002)
                        }
                    }
                } else {
                    Logger.u(TAG, "file not exist $recordedUri")
                }
            } else {
                Logger.u(TAG, "recordedUri null")
            }
        }

        // Reached with no context, a null or missing file, or a deleted short file; the end
        // animation is never requested here.
        floatingMoveCnt = animationManager.requestStopGUI(false)
        onDestroyEnd(0, false)
    }

    /**
     * The body runs only from STATE_REQUEST_STOP, so a second call does nothing. It releases the
     * edge lock, sends one of two events unless stopped on pause, and returns to idle; recordTime
     * is only logged.
     */
    private fun onDestroyEnd(recordTime: Long, fileExist: Boolean) {
        Logger.u(TAG, "onDestroyEnd : $recordTime, $floatingMoveCnt, $fileExist")

        if (recordingState == STATE_REQUEST_STOP) {
            setState(STATE_DESTROYED)
            setEdgeLock(false)

            if (!isStoppedOnPause) {
                if (fileExist) {
                    altaNor.eventMgr().addEvent(4023)
                } else {
                    altaNor.eventMgr().addEvent(4024)
                }
            }

            setState(STATE_IDLE)
        }
    }

    /**
     * Maps recorder and precondition error codes to toasts. Any code not listed falls to the
     * generic try-again message.
     */
    private fun showErrorToast(errorCode: Int) {
        Logger.u(TAG, "showErrorToast: $errorCode")
        when (errorCode) {
            -60007 -> {
                ToastUtil.toast(
                    context,
                    R.string.DREAM_GHUB_TPOP_CANT_RECORD_DURING_CALLS_RECORDING_STOPPED_AND_SAVED
                )
            }

            -60006 -> {
                ToastUtil.toast(
                    context,
                    R.string.DREAM_GH_TPOP_BATTERY_LOW_RECORDING_STOPPED_AND_SAVED
                )
            }

            -60005, -50006, -50005 -> {
                ToastUtil.toast(
                    context,
                    R.string.DREAM_GH_TPOP_SECURITY_POLICY_PREVENTS_FROM_RECORDING_YOUR_SCREEN
                )
            }

            -60002 -> {
                ToastUtil.toast(
                    context,
                    context.getString(R.string.DREAM_GH_TPOP_VIDEO_NOT_SAVED_BECAUSE_IT_WAS_SHORTER_THAN_1_SECOND)
                )
            }

            -60000 -> {
                ToastUtil.toast(
                    context,
                    R.string.DREAM_GH_TPOP_NOT_ENOUGH_SPACE_TO_CONTINUE_RECORDING_VIDEO_SAVED
                )
            }

            -50004 -> {
                ToastUtil.toast(
                    context,
                    R.string.DREAM_GH_TPOP_CANT_RECORD_CAMERA_IN_USE
                )
            }

            -50002 -> {
                ToastUtil.toast(
                    context,
                    R.string.MIDS_GH_TPOP_UNABLE_TO_RECORD_DURING_CALLS
                )
            }

            -50001 -> {
                ToastUtil.toast(
                    context,
                    R.string.DREAM_GH_TPOP_NOT_ENOUGH_SPACE_TO_RECORD_VIDEO_DELETE_SOME_FILES_AND_TRY_AGAIN
                )
            }

            -50000 -> {
                ToastUtil.toast(
                    context,
                    R.string.DREAM_GH_TPOP_CANT_RECORD_LOW_BATTERY
                )
            }

            -20000 -> {
                ToastUtil.toast(
                    context,
                    R.string.DREAM_GH_TPOP_CANT_RECORD_MICROPHONE_IN_USE
                )
            }

            else -> {
                ToastUtil.toast(
                    context,
                    R.string.DREAM_GH_TPOP_CANT_RECORD_VIDEO_TRY_AGAIN_LATER
                )
            }
        }
    }

    /**
     * Returns false only when there is no audio manager; otherwise it calls the manager's init and
     * reports success either way.
     */
    private fun initVolumeVariable(): Boolean {
        return audioManager?.run {
            init()
            true
        } ?: false
    }

    /**
     * Without an audio manager, the check is only logged.
     */
    private fun checkVolumeToast(volume: Int) {
        audioManager?.checkVolumeToast(volume)
            ?: Logger.i(TAG, "checkVolumeToast ignored.")
    }

    /**
     * Visible within the module. Returns quietly when there is no URI. A missing thumbnail throws
     * inside runCatching and is only logged, so no notification appears. Any earlier end
     * notification is cancelled before the new one is posted under the same id.
     */
    internal fun showRecordingEndNotification(recordingContext: RecordingContext?) {
        runCatching {
            if (recordingContext != null) {
                val notificationManager = context.getNotificationManager()
                val recordedUri = recordingContext.recordedUri ?: return@runCatching
                Logger.u(TAG, "showRecordingEndNotification : $recordedUri")
                val bitmap =
                    getAshedThumbnailBitmap(recordedUri) ?: error("showRecordingEndNotification bitmap null")

                notificationManager?.cancel(R.id.notification_recording_end)

                // Tapping the notification sends the gallery intent to RecordingEndIntentService,
                // and the share and delete actions go through the same service.
                val notification = NotificationCompat.Builder(
                    context, "com.samsung.android.game.gametools.notificationchannel.low"
                ).setContentTitle(context.getString(R.string.DREAM_GH_TMBODY_VIDEO_SAVED))
                    .setContentText(
                        String.format(
                            context.getString(R.string.DREAM_GH_SBODY_YOU_CAN_FIND_IT_IN_THE_PS_ALBUM_IN_GALLERY),
                            recordingContext.albumName
                        )
                    )
                    .setSmallIcon(R.drawable.stat_dalrovel_nmr)
                    .setContentIntent(
                        PendingIntent.getService(
                            context, 0, getGalleryCallServiceIntent(recordedUri),
                            PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    )
                    .addAction(getShareAction(recordedUri))
                    .addAction(getDeleteAction(recordedUri))
                    .setStyle(NotificationCompat.BigPictureStyle().bigPicture(bitmap))
                    .setLargeIcon(getLargeIcon(bitmap))
                    .setAutoCancel(true)
                    .build()

                if (notification != null) {
                    notificationManager?.notify(
                        R.id.notification_recording_end, notification
                    )
                }
            } else {
                Logger.e(TAG, "recordingContext null")
            }
        }.onFailure { Logger.e(it) }
    }

    /**
     * All three pending intents use request code 0 with FLAG_UPDATE_CURRENT. They stay distinct
     * because their intent actions differ, and each new posting replaces the extras with the
     * newest URI.
     */
    private fun getDeleteAction(uri: Uri): NotificationCompat.Action {
        val pendingDelteIntent = PendingIntent.getService(
            context,
            0,
            getDeleteRecordedFileIntent(uri),
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        return NotificationCompat.Action.Builder(
            0, context.getString(R.string.MIDS_GH_BUTTON_DELETE), pendingDelteIntent
        ).build()
    }

    private fun getShareAction(uri: Uri): NotificationCompat.Action {
        val pendingShareIntent = PendingIntent.getService(
            context,
            0,
            getShareRecordedFileIntent(uri),
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        return NotificationCompat.Action.Builder(
            0, context.getString(R.string.MIDS_GH_BUTTON_SHARE), pendingShareIntent
        ).build()
    }

    /**
     * The URI is passed as a string extra; each caller sets the action that selects what the
     * service does.
     */
    private fun getRecordingEndIntentServiceIntent(uri: Uri): Intent {
        return Intent(context, RecordingEndIntentService::class.java).apply {
            putExtra("videoUri", uri.toString())
        }
    }

    private fun getDeleteRecordedFileIntent(uri: Uri): Intent {
        return getRecordingEndIntentServiceIntent(uri).apply {
            action = "DELETE"
        }
    }

    private fun getShareRecordedFileIntent(uri: Uri): Intent {
        return getRecordingEndIntentServiceIntent(uri).apply {
            action = "SHARE"
        }
    }

    private fun getGalleryCallServiceIntent(uri: Uri): Intent {
        return getRecordingEndIntentServiceIntent(uri).apply {
            action = "CALL_GALLERY"
        }
    }

    /**
     * Returns null on any failure, such as an unreadable URI; use closes the retriever afterwards.
     */
    private fun getThumbnailFromVideoFile(uri: Uri): Bitmap? {
        return try {
            MediaMetadataRetriever().use {
                it.setDataSource(context, uri)
                it.frameAtTime
            }
        } catch (e: Exception) {
            Logger.e(TAG, e)
            null
        }
    }

    /**
     * Returns the retrieved frame changed in place, or null when there is no frame.
     */
    private fun getAshedThumbnailBitmap(uri: Uri): Bitmap? {
        val bitmap = getThumbnailFromVideoFile(uri)

        if (bitmap == null) {
            Logger.e(TAG, "notification preview bitmap is null!!")
            return null
        }

        // Saturation 0.25 lies between 0, which is grayscale, and 1, which leaves the colours
        // unchanged.
        val colorMatrix = ColorMatrix().apply { setSaturation(0.25f) }
        val paint = Paint().apply {
            alpha = 255
            colorFilter = ColorMatrixColorFilter(colorMatrix)
        }

        // desaturate the frame and darken it with a translucent black overlay
        Canvas().apply {
            // Drawing the bitmap onto itself through the filter desaturates it in place, which
            // requires the retrieved bitmap to be mutable.
            setBitmap(bitmap)

            drawBitmap(bitmap, 0.0f, 0.0f, paint)
            // The overlay is drawn after the filtered copy, so it darkens pixels that are already
            // desaturated.
            drawColor(0x4C000000)

            // Detaches the bitmap from the canvas once drawing is done.
            setBitmap(null)
        }

        return bitmap
    }

    /**
     * Center-crops the preview into a square whose side is the platform's large-icon height.
     * Example: a 1920 by 1080 frame with a 192 pixel icon gives a scale of 192/1080, about 0.178.
     * The width becomes about 341 and is shifted by (192 - 341)/2, about -75, which trims both
     * sides equally.
     */
    private fun getLargeIcon(previewBitmap: Bitmap): Bitmap {
        val largeIconSize =
            context.getDimensionPixelSize(android.R.dimen.notification_large_icon_height)

        val previewBitmapWidth = previewBitmap.width
        val previewBitmapHeight = previewBitmap.height
        val scale = largeIconSize.toFloat() / min(
            previewBitmapWidth,
            previewBitmapHeight
        ).toFloat()
        val matrix = Matrix().apply {
            setScale(scale, scale)
            postTranslate(
                (largeIconSize.toFloat() - previewBitmapWidth * scale) * 0.5f,
                (largeIconSize.toFloat() - previewBitmapHeight * scale) * 0.5f
            )
        }
        // Uses the preview's config so the icon keeps its pixel format.
        val outputBitmap = Bitmap.createBitmap(
            largeIconSize,
            largeIconSize,
            previewBitmap.config
        )

        Canvas().apply {
            setBitmap(outputBitmap)
            drawBitmap(previewBitmap, matrix, Paint())
            setBitmap(null)
        }

        return outputBitmap
    }

    /**
     * Acts only when edge blocking is supported and the edge panel is enabled. Locking always
     * turns the runtime lock on. Unlocking restores the user's lock setting if the app is resumed,
     * and turns the runtime lock off otherwise.
     */
    private fun setEdgeLock(lock: Boolean) {
        if (AltaNor.SUPPORT_EDGE_BLOCK
            && SettingData.isEdgePanelEnabled(context)
        ) {
            if (lock) {
                SettingData.setEdgePanelLockOnRuntime(context, true)
            } else if (altaNor.status().isOnResume) {
                SettingData.setEdgePanelLockOnRuntime(
                    context, SettingData.isEdgePanelLockOn(context)
                )
            } else {
                SettingData.setEdgePanelLockOnRuntime(context, false)
            }
        }
    }
}
