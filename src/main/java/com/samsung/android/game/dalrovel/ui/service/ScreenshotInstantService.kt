/*
 * Takes one screenshot per start command. It checks free storage, captures the display through
 * SemWindowManager, shows a reduced preview in ScreenshotEffectDialog, saves a copy scaled by the
 * resolution preference into media storage, and posts a notification whose gallery, share and
 * delete actions go back through ScreenShotIntentService. Each outcome is reported by launching
 * ScreenshotTask with a different index on a background coroutine, and one final index runs after
 * every branch, just before stopSelf. The notification builder, format, path and name are lazy
 * values computed on first use. Only the job launched in onCreate is kept in jobs and cancelled in
 * onDestroy.
 */
package com.samsung.android.game.dalrovel.ui.service

import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.media.ExifInterface
import androidx.core.app.NotificationCompat
import androidx.core.graphics.drawable.IconCompat
import app.boost.ToastCoroutine
import app.capture.ScreenshotCallback
import com.samsung.android.game.dalrovel.R
import com.samsung.android.game.dalrovel.solradex.service.internal.ScreenShotIntentService
import com.samsung.android.view.SemWindowManager
import app.log.LogUtil
import app.floating.ScreenshotEffectDialog
import app.bridavio.event.EventIds
import app.bridavio.event.BridaVioEventManager
import app.device.FeatureValueProvider
import app.device.DalroVelContext
import app.device.GuiFeatures
import app.device.LocalRepository
import app.device.SepPlatformStatus
import app.log.GameLog
import app.performance.settings.DpResDisplayInfo
import app.performance.settings.RunningAppState
import app.ui.style.getAvailableStorageBytes
import app.util.ContextUtils
import com.samsung.android.game.dalrovel.common.extenstions.notificationManager
import com.samsung.android.game.gametools.common.utility.UriUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import java.io.FileOutputStream
import java.io.OutputStream
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class ScreenshotInstantService : Hilt_ScreenshotInstantService() {
    lateinit var hpContext: DalroVelContext

    lateinit var gameStatus: GuiFeatures

    internal lateinit var localRepository: LocalRepository

    lateinit var platformStatusManager: SepPlatformStatus

    lateinit var hpEventMgr: BridaVioEventManager

    /**
     * Evaluated on first access, then reused for every notification this instance posts.
     */
    private val notificationBuilder: NotificationCompat.Builder by lazy { ScreenshotCallback(this, 0)() as NotificationCompat.Builder }

    /**
     * Read once lazily as a Number; getFormat narrows it to Int on every call.
     */
    private val screenshotFormat: Number by lazy { FeatureValueProvider(16).invoke() as Number }

    private val screenshotPath: String by lazy { ScreenshotCallback(this, 1)() as String }

    private val screenshotName: String by lazy { ScreenshotCallback(this, 2)() as String }

    /**
     * Holds the jobs that onDestroy cancels; only the onCreate launch is added here.
     */
    private val jobs: MutableList<Job> = ArrayList()

    /**
     * Starts at -1 before any capture state is published.
     */
    val captureState: MutableStateFlow<Int> = MutableStateFlow(-1)

    companion object {
        /** The last capture state that the service published (-1 before the first). */
        @JvmField
        var currentState: Int = -1

        // Encodes JPEG at quality 100, then flushes and syncs the file descriptor so the bytes
        // reach storage before the media entry is updated. It returns 0 on encode failure and 1 on
        // success. A stream that is not a FileOutputStream throws ClassCastException, which the
        // caller's catch turns into a null uri.
        fun compressBitmap(bitmap: Bitmap, outputStream: OutputStream, uri: Uri): Int {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                GameLog.error("Fail to create capture image file $uri")
                return 0
            }
            outputStream.flush()
            (outputStream as FileOutputStream).fd.sync()
            LogUtil.logWithTag("image.getByteCount() : ", bitmap.byteCount, "ScreenshotInstantService")
            return 1
        }
    }

    fun getContext(): DalroVelContext {
        return hpContext
    }

    /**
     * Carries the image uri as a string extra; callers set the action that picks gallery, share or
     * delete.
     */
    fun createServiceIntent(uri: Uri): Intent {
        return Intent(getContext(), ScreenShotIntentService::class.java).apply {
            putExtra("imageUri", uri.toString())
        }
    }

    fun getFormat(): Int {
        return screenshotFormat.toInt()
    }

    /**
     * The preference holds a percentage, default 100. For example, 100 gives 1.0 and 50 gives 0.5.
     */
    fun getScale(): Float {
        return localRepository.getSharedPrefsInt("pref_setting_screen_shot_resolution", 100).toFloat() * 0.01f
    }

    /**
     * Keeps the source width and sets the height to the big-picture maximum height times getScale.
     * The source is drawn vertically centred. For example, a 2400-pixel-high source in a
     * 1000-pixel target shifts by (1000-2400)*0.5 = -700, cropping 700 rows top and bottom.
     * Returns null when the bitmap has no config.
     */
    fun applyResolutionScale(bitmap: Bitmap): Bitmap? {
        val pixelHeight = ContextUtils.getPixelDimension(getContext(), R.dimen.notification_big_picture_max_height).toFloat() * getScale()
        val bitmapConfig = bitmap.config ?: return null
        val returnValue = Bitmap.createBitmap(bitmap.width, pixelHeight.toInt(), bitmapConfig)
        Canvas().apply {
            setBitmap(returnValue)
        }.drawBitmap(
            bitmap,
            Matrix().apply {
                setTranslate(0.0f, (returnValue.height - bitmap.height).toFloat() * 0.5f)
            },
            null
        )
        return returnValue
    }

    /**
     * Centre-crops into a square the size of the large notification icon. Scaling by icon size
     * over the shorter side makes that side fill the square. For example, 1080x2400 with a
     * 192-pixel icon gives a scale of about 0.178, a scaled height of about 427, and a y offset of
     * (192-427)/2, about -117, while x stays at 0.
     */
    fun createSquareIcon(bitmap: Bitmap): Bitmap? {
        val notificationLargeHeight = ContextUtils.getPixelDimension(getContext(), android.R.dimen.notification_large_icon_height)
        val pixel = notificationLargeHeight.toFloat()
        val widthScale = pixel / minOf(bitmap.width, bitmap.height)
        val bitmapConfig = bitmap.config ?: return null
        val returnValue = Bitmap.createBitmap(notificationLargeHeight, notificationLargeHeight, bitmapConfig)
        Canvas().apply {
            setBitmap(returnValue)
        }.drawBitmap(
            bitmap,
            Matrix().apply {
                setScale(widthScale, widthScale)
                postTranslate(((pixel - bitmap.width * widthScale) * 0.5f), ((pixel - widthScale * bitmap.height) * 0.5f))
            },
            null
        )
        return returnValue
    }

    /**
     * Stamps the current local time as the capture time. Any failure, including a null descriptor
     * or an EXIF error, is logged and never stops the save.
     */
    fun writeExifTag(uri: Uri) {
        try {
            getContext().contentResolver.openFileDescriptor(uri, "w")?.use { pfd ->
                ExifInterface(pfd.fileDescriptor).apply {
                    ZonedDateTime.ofInstant(Instant.ofEpochMilli(System.currentTimeMillis()), ZoneId.systemDefault()).let {
                        setAttribute("DateTimeOriginal", DateTimeFormatter.ofPattern("yyyy:MM:dd HH:mm:ss").format(it))
                        setAttribute("SubSecTimeOriginal", DateTimeFormatter.ofPattern("SSS").format(it))
                        // The XXX pattern prints "Z" for a zero offset, so UTC is written
                        // explicitly as "+00:00".
                        setAttribute(
                            "OffsetTimeOriginal",
                            if (it.offset == ZoneOffset.UTC) {
                                "+00:00"
                            } else {
                                DateTimeFormatter.ofPattern("XXX").format(it)
                            }
                        )
                    }

                    saveAttributes()
                }
                GameLog.infoWithTagDirect("ScreenshotInstantService", "writeExifTag: ExifInterface saved.")
            }
        } catch (throwable: Throwable) {
            GameLog.errorWithTag("ScreenshotInstantService", "writeExifTag: exception: $throwable")
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * The job launched here is the only one tracked for cancellation in onDestroy.
     */
    override fun onCreate() {
        super.onCreate()
        CoroutineScope(Dispatchers.Default).launch { ScreenshotTask(this@ScreenshotInstantService, 0)() }.also { jobs.add(it) }
        GameLog.infoWithTagDirect("ScreenshotInstantService", "onCreate:")
    }

    override fun onDestroy() {
        for (job in jobs) {
            job.cancel()
        }
        super.onDestroy()
        GameLog.infoWithTagDirect("ScreenshotInstantService", "onDestroy:")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // When this check fails a toast is shown and nothing is captured, but the final task and
        // stopSelf below still run.
        val limit = getAvailableStorageBytes(getContext()) >= 10L
        if (!limit) {
            GameLog.errorWithTag("ScreenshotInstantService", "not enough space: 10MB")
        }
        if (!limit) {
            CoroutineScope(Dispatchers.Main).launch { ToastCoroutine(0, getContext(), R.string.screenshot_storage_limit_message, 1)(this) }
        } else {
            // The capture rectangle and output size both use the current display size, so the
            // screenshot is taken unscaled.
            val resDisplayInfo = getContext().sizeState.value as DpResDisplayInfo
            val screenshot = try {
                SemWindowManager.getInstance().screenshot(
                    0,
                    1999,
                    false,
                    Rect(0, 0, resDisplayInfo.width, resDisplayInfo.height),
                    resDisplayInfo.width,
                    resDisplayInfo.height,
                    false
                )
            } catch (throwable: Throwable) {
                // A capture exception becomes null and takes the same branch as a null result,
                // which launches task 5.
                GameLog.logThrowable(throwable)
                null
            }
            if (screenshot != null) {
                // A zero-sized bitmap is treated as capture blocked by security policy, and only a
                // toast is shown.
                if (screenshot.width > 0 && screenshot.height > 0) {
                    // The preview scale depends on platform type. For example, 1080x2400 at 0.25
                    // gives a 270x600 preview.
                    val scale = if (platformStatusManager.platformType == 0) 0.5f else 0.25f
                    CoroutineScope(Dispatchers.Default).launch { ScreenshotTask(this@ScreenshotInstantService, 1)() }

                    // Bitmap.createScaledBitmap(source, width, height, filter)
                    val previewWidth = (screenshot.width * scale).roundToInt()
                    val previewHeight = (screenshot.height * scale).roundToInt()
                    val previewBitmap = Bitmap.createScaledBitmap(
                        screenshot,
                        previewWidth,
                        previewHeight,
                        false
                    )

                    ScreenshotEffectDialog(
                        getContext(),
                        previewBitmap,
                        ScreenshotCallback(this, 3)
                    ).show()

                    // Bitmap.createScaledBitmap(source, width, height, filter)
                    val savedWidth = (screenshot.width * getScale()).toInt()
                    val savedHeight = (screenshot.height * getScale()).toInt()
                    val savedBitmap = Bitmap.createScaledBitmap(
                        screenshot,
                        savedWidth,
                        savedHeight,
                        false
                    )

                    val uri: Uri? = try {
                        GameLog.debugWithTag("ScreenshotInstantService", "writeScreenshot: $screenshotName")
                        GameLog.debugWithTag("ScreenshotInstantService", "path: $screenshotPath")
                        // A null uri from insertScreenshot, or a null output stream, leaves the
                        // save steps skipped for that part. If compression fails, the throw is
                        // caught below, so uri ends up null.
                        UriUtil.insertScreenshot(getContext(), screenshotPath, screenshotName, getFormat())?.also { uri ->
                            getContext().contentResolver.openOutputStream(uri)?.use { outputStream ->
                                if (compressBitmap(savedBitmap, outputStream, uri) == 0) {
                                    CoroutineScope(Dispatchers.Main).launch { ToastCoroutine(0, getContext(), R.string.screenshot_storage_limit_message, 1)(this) }
                                    throw Exception("saveBitmap: failed")
                                }
                            }
                            // EXIF timestamps are written only for format 0, after the compressed
                            // data has been synced.
                            if (getFormat() == 0) {
                                writeExifTag(uri)
                            }

                            // The also block returns the inserted uri whatever updateScreenshot
                            // does.
                            UriUtil.updateScreenshot(getContext(), uri, screenshotPath, screenshotName, getFormat())
                        }
                    } catch (exception: Exception) {
                        GameLog.errorWithThrowable("ScreenshotInstantService", exception)
                        null
                    }

                    // A null uri means the save failed, and task 4 runs instead of the
                    // notification.
                    if (uri != null) {
                        GameLog.debugWithTag("ScreenshotInstantService", "writeScreenshot: completed:")
                        val bigPictureStyle = NotificationCompat.BigPictureStyle()
                        // If building the big picture or the icon throws, the error is logged and
                        // the notification is still posted with the rest of its content.
                        try {
                            notificationBuilder.run {
                                val bigPictureBitmap = applyResolutionScale(screenshot)
                                setStyle(
                                    bigPictureStyle.bigPicture(bigPictureBitmap)
                                )

                                val squareBitmap = createSquareIcon(screenshot)
                                setLargeIcon(squareBitmap)
                            }
                        } catch (throwable: Throwable) {
                            GameLog.logThrowable(throwable)
                        }
                        getContext().notificationManager?.run {
                            // Cancelling the same id first removes the previous screenshot
                            // notification before the new one is posted.
                            cancel(2131362618)
                            val ntfBuilder = notificationBuilder

                            val contentTitle = getContext().getString(R.string.notification_screen_shot_title)
                            val limitTitle = contentTitle

                            val contentText = getContext().getString(R.string.notification_screen_shot_subtext)
                            // The subtext is a format string filled with the label of the running
                            // app.
                            val formatText = contentText.format((getContext().state.value as RunningAppState).label)
                            val limitText = formatText

                            ntfBuilder.apply {
                                setContentTitle(limitTitle)
                                setContentText(limitText)
                            }

                            // The three PendingIntents share request code 0 but differ by action,
                            // so they stay distinct. FLAG_UPDATE_CURRENT replaces the uri extra on
                            // an existing one with the same action.
                            createServiceIntent(uri).apply {
                                action = "CALL_GALLERY"
                            }.also { galleryIntent ->
                                ntfBuilder.setContentIntent(PendingIntent.getService(getContext(), 0, galleryIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE))
                            }

                            val actionPendingIntent = PendingIntent.getService(
                                getContext(),
                                0,
                                createServiceIntent(uri).apply { action = "SHARE" },
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                            )

                            val linkText = getContext().getString(R.string.screen_shot_notification_menu_link)
                            val linkBundle = Bundle()
                            val linkLimitText = linkText

                            // With no remote inputs added, the action is built with none.
                            val linkAction = NotificationCompat.Action.Builder(null as IconCompat?, linkLimitText, actionPendingIntent).addExtras(linkBundle)
                                .setAllowGeneratedReplies(true).setShowsUserInterface(true).build()

                            // Actions are appended straight to the builder's action list.
                            ntfBuilder.apply {
                                mActions.add(linkAction)
                            }

                            val deletePendingIntent = PendingIntent.getService(
                                getContext(),
                                0,
                                createServiceIntent(uri).apply { action = "DELETE" },
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                            )

                            val deleteText = getContext().getString(R.string.screen_shot_notification_menu_delete)
                            val deleteBundle = Bundle()
                            val deleteLimitText = deleteText

                            val deleteAction = NotificationCompat.Action.Builder(null as IconCompat?, deleteLimitText, deletePendingIntent).addExtras(deleteBundle)
                                .setAllowGeneratedReplies(true).setShowsUserInterface(true).build()

                            ntfBuilder.apply {
                                mActions.add(deleteAction)
                            }

                            // Passing null to bigLargeIcon hides the large icon while the
                            // notification is expanded, so only the big picture shows.
                            notificationBuilder.apply {
                                setStyle(
                                    bigPictureStyle.bigLargeIcon(null as Bitmap?)
                                )
                            }

                            notify(2131362618, notificationBuilder.build())
                        }
                        // The screenshot event and task 3 run only after a successful save.
                        hpEventMgr.sendEvent(EventIds.SCREEN_SHOT)
                        CoroutineScope(Dispatchers.Default).launch { ScreenshotTask(this@ScreenshotInstantService, 3)() }
                    } else {
                        CoroutineScope(Dispatchers.Default).launch { ScreenshotTask(this@ScreenshotInstantService, 4)() }
                    }
                } else {
                    GameLog.errorWithTag("ScreenshotInstantService", "screen capture failed for security policy.")
                    CoroutineScope(Dispatchers.Main).launch { ToastCoroutine(0, getContext(), R.string.screenshot_policy_restriction, 1)(this) }
                }
            } else {
                CoroutineScope(Dispatchers.Default).launch { ScreenshotTask(this@ScreenshotInstantService, 5)() }
            }
        }
        // Runs for every start, whatever the outcome above.
        CoroutineScope(Dispatchers.Default).launch { ScreenshotTask(this@ScreenshotInstantService, 6)() }
        // The service stops after each command; the coroutines launched above keep running on
        // their own scopes.
        stopSelf()
        GameLog.infoWithTagDirect("ScreenshotInstantService", "onStartCommand: screenshot format: ${getFormat()}: scale: ${getScale()}")
        // Not sticky, so a killed service is not restarted without a new start intent.
        return START_NOT_STICKY
    }
}
