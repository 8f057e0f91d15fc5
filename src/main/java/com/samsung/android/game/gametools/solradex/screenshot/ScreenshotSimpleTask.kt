/*
 * Saves a captured game screenshot to the media store and then posts a notification for it.
 * Construction reads the format setting and derives the relative folder and file name. `run` hands
 * a background job and a completion callback to SimpleTask. The job inserts a media entry and
 * encodes the bitmap as HEIF when the format is 1, or as JPEG otherwise. On success it also builds
 * a dimmed preview on the shared notification builder, then clears the image. The callback shows a
 * failure toast, or a notification with open, share and delete actions, and then runs the
 * context's finisher. It reads `imageUri`, which only the job assigns.
 */
package com.samsung.android.game.gametools.solradex.screenshot

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri

import androidx.core.app.NotificationCompat
import androidx.heifwriter.HeifWriter

import com.samsung.android.game.gametools.R
import com.samsung.android.game.gametools.common.extenstions.getNotificationManager
import com.samsung.android.game.gametools.common.functions.getGameScreenShotSavedDirectoryRelativePath
import com.samsung.android.game.gametools.common.functions.getGameScreenShotSavedFileName
import com.samsung.android.game.gametools.common.logger.TLog
import com.samsung.android.game.gametools.common.utility.BackgroundHandler
import com.samsung.android.game.gametools.common.utility.BitmapUtil
import com.samsung.android.game.gametools.common.utility.SettingData
import com.samsung.android.game.gametools.common.utility.SimpleTask
import com.samsung.android.game.gametools.common.utility.ToastUtil
import com.samsung.android.game.gametools.common.utility.UriUtil
import com.samsung.android.game.dalrovel.solradex.service.internal.ScreenShotIntentService

import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

class ScreenshotSimpleTask(val context: Context, private val sc: ScreenshotContext) {
    companion object {
        private const val TAG = "ScreenshotSimpleTask"
    }

    /**
     * This builder is shared by both stages: the job sets its picture style and large icon, and
     * the callback later adds the text, intent and actions before building it.
     */
    private val notificationBuilder = NotificationCompat.Builder(
        context, "com.samsung.android.game.gametools.notificationchannel.low"
    ).setSmallIcon(R.drawable.stat_dalrovel_nmr)
        .setWhen(System.currentTimeMillis()).setAutoCancel(true)

    /**
     * The value 1 selects HEIF in saveBitmapToImageUri, and any other value selects JPEG. The same
     * value is also passed to the file-name and media-store calls.
     */
    private val screenShotFormat: Int = SettingData.getScreenshotFormat(context)
    private val screenShotPath: String = getGameScreenShotSavedDirectoryRelativePath(sc.albumName)
    private val imageFileName: String = getGameScreenShotSavedFileName(context, sc.albumName, screenShotFormat)

    init {
        TLog.d(TAG, "screenShotPath : $screenShotPath")
        TLog.d(TAG, "imageFileName : $imageFileName")
    }

    /**
     * Stays null until the job's insert call assigns it. The service intents built in the callback
     * send it as a string extra.
     */
    private var imageUri: Uri? = null

    private val job: () -> ScreenshotContext = {
        // Image 처리 부분

        TLog.d(TAG, "doInBackground +")

        sc.result = try {
            // The media entry is created first so there is a URI to write to. If the URI is null,
            // the throw below sends control to the catch, which sets the result to 1.
            imageUri = UriUtil.insertScreenshot(context, screenShotPath, imageFileName, screenShotFormat)
            saveBitmapToImageUri(sc.image, imageUri ?: throw Exception("imageUri null")).also {
                // Runs whenever saving returns without throwing, whether it returned 0 or 1.
                UriUtil.updateScreenshot(context, imageUri, screenShotPath, imageFileName, screenShotFormat)
            }
        } catch (e: Exception) {
            TLog.e(TAG, e)
            // Any exception from inserting, encoding or updating collapses to 1. The callback
            // treats 1 as failure and shows the toast.
            1
        }
        if (sc.result == 0) {
            // Must come before `sc.clearImage()` below, because the preview is built from
            // `sc.image`.
            setIconAndBigPictureOnNotification(sc)
        }
        sc.clearImage()
        TLog.d(TAG, "doInBackground -")
        sc
    }

    private val callback: (Any?) -> Unit = { result ->
        if (result is ScreenshotContext) {
            TLog.d(TAG, "onPostExecute +")
            // Only 1 counts as failure. The save helpers return just 0 or 1, so every other path
            // shows the notification.
            if (result.result == 1) {
                ToastUtil.toast(
                    context,
                    R.string.DREAM_GH_TPOP_COULDNT_TAKE_SCREENSHOT_DELETE_SOME_FILES_AND_TRY_AGAIN
                )
            } else {
                getNotificationManager(context)?.let { nm ->
                    nm.cancel(R.id.notification_screenshot)
                    notificationBuilder
                        .setContentTitle(context.getString(R.string.MIDS_GH_MBODY_SCREEN_CAPTURED))
                        .setContentText(
                            String.format(
                                context.getString(R.string.DREAM_GH_SBODY_YOU_CAN_FIND_IT_IN_THE_PS_ALBUM_IN_GALLERY),
                                sc.albumName
                            )
                        )
                    // The three PendingIntents share request code 0 and FLAG_UPDATE_CURRENT. They
                    // stay separate because their intents differ in action (CALL_GALLERY, SHARE,
                    // DELETE).
                    notificationBuilder.setContentIntent(
                        PendingIntent.getService(
                            context,
                            0, getGalleryCallServiceIntent(),
                            PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    )
                        .addAction(getShareAction())
                        .addAction(getDeleteAction())
                    nm.notify(
                        R.id.notification_screenshot,
                        notificationBuilder.build()
                    )
                }
            }
            // invoke finisher after the background job and the callback are done.
            result.finisher.run()
            TLog.d(TAG, "onPostExecute -")
        }
    }

    fun run() {
        // The callback uses its argument only after checking that it is a ScreenshotContext, which
        // is what the job returns.
        SimpleTask(job, callback).run()
    }

    @Throws(Exception::class)
    private fun saveBitmapToImageUri(srcBitmap: Bitmap, imageUri: Uri): Int {
        // Starts at 1, so a null stream from openOutputStream counts as failure. `use` closes the
        // stream after either encoder returns or throws.
        var result = 1
        context.contentResolver.openOutputStream(imageUri)?.use {
            result = when (screenShotFormat) {
                1 -> {
                    saveBitmapToHEIF(srcBitmap, it)
                }
                else -> {
                    saveBitmapToJPG(srcBitmap, it)
                }
            }
        }
        return result
    }

    @Throws(IOException::class)
    private fun saveBitmapToJPG(srcBitmap: Bitmap, outputStream: OutputStream): Int {
        val result: Int
        // 100 is the highest JPEG quality that `Bitmap.compress` accepts.
        val comScreenShotJpegQuality = 100
        if (srcBitmap.compress(
                Bitmap.CompressFormat.JPEG, comScreenShotJpegQuality, outputStream
            )
        ) {
            // The flush pushes buffered bytes, and syncing the file descriptor commits them to
            // storage before the job updates the media entry.
            outputStream.flush()
            (outputStream as FileOutputStream).fd.sync()

            TLog.d(TAG, "image.getByteCount() : " + srcBitmap.byteCount)
            result = 0
        } else {
            TLog.e("Fail to create capture image file $imageUri")
            result = 1
        }
        return result
    }

    @Throws(Exception::class)
    private fun saveBitmapToHEIF(srcBitmap: Bitmap, outputStream: OutputStream): Int {
        // HeifWriter writes through a file descriptor, so any other stream type returns 1 and is
        // reported as failure.
        if (outputStream is FileOutputStream) {
            HeifWriter.Builder(
                outputStream.fd,
                srcBitmap.width,
                srcBitmap.height,
                HeifWriter.INPUT_MODE_BITMAP
            )
                .setQuality(100)
                .setHandler(BackgroundHandler.get())
                .build().let {
                    // Encodes one image: `stop` ends input and waits for encoding to finish, and
                    // `close` then releases the writer.
                    it.start()
                    it.addBitmap(srcBitmap)
                    it.stop(0)
                    it.close()
                    return 0
                }
        }
        return 1
    }

    private fun setIconAndBigPictureOnNotification(sc: ScreenshotContext) {
        // Preview errors are only logged. The save result stays 0, so the notification is still
        // posted, just without this picture.
        runCatching {
            // Hardware bitmaps cannot be drawn onto a software canvas, so an ARGB_8888 copy is
            // made. Only that copy, which this method owns, is recycled; `sc.image` itself is left
            // alone.
            var shouldRecycle = Bitmap.Config.HARDWARE == sc.image.config
            val src = if (shouldRecycle) sc.image.copy(Bitmap.Config.ARGB_8888, false).apply {
                TLog.u(TAG, "Bitmap.Config.HARDWARE founded : copy original src bitmap")
            } else {
                TLog.u(TAG, "Bitmap.Config.HARDWARE not founded : use original src bitmap")
                sc.image
            }
            val ashedBitmap = getAshedBitmap(src, sc.previewWidth, sc.previewHeight)
            notificationBuilder.setStyle(
                NotificationCompat.BigPictureStyle().bigPicture(ashedBitmap)
            )

            notificationBuilder.setLargeIcon(ashedBitmap)

            // done with src bitmap, recycle if needed
            if (shouldRecycle) {
                TLog.u(TAG, "recycle copied bitmap")
                BitmapUtil.recycle(src)
            }

        }.onFailure { TLog.e(it) }
    }

    private fun getAshedBitmap(srcBitmap: Bitmap, width: Int, height: Int): Bitmap {
        val colorMatrix = ColorMatrix()
        // A saturation of 0.25 keeps a quarter of the colour. Together with paint alpha 128 (about
        // half opacity), the preview looks faded.
        val alpha = 0.25f
        colorMatrix.setSaturation(alpha)

        val paint = Paint().apply {
            this.alpha = 128
            colorFilter = ColorMatrixColorFilter(colorMatrix)
        }
        // Centers the source without scaling, so larger sources are cropped. Example: a 400x300
        // preview from a 1080x720 source translates by (-340, -210) and shows the middle region.
        val matrix = Matrix().apply {
            setTranslate(
                (width - srcBitmap.width).toFloat() * 0.5f,
                (height - srcBitmap.height).toFloat() * 0.5f
            )
        }

        return Bitmap.createBitmap(
            width, height, srcBitmap.config
        ).apply {
            Canvas().let {
                it.setBitmap(this)
                it.drawBitmap(srcBitmap, matrix, paint)
                // Overlays black whose alpha byte is 0x4c (76 of 255, about 30%), darkening the
                // drawn image further.
                it.drawColor(0x4c000000)
                // Detaches the result bitmap from the canvas once drawing is done.
                it.setBitmap(null)
            }
        }
    }


    ////////////////////////////////////////////////////// notify on complete ////////////////////////////////////////////////////////////
    private fun getDeleteAction(): NotificationCompat.Action {
        val pi = PendingIntent.getService(
            context,
            0,
            getDeleteScreenShotServiceIntent(),
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        return NotificationCompat.Action.Builder(
            0, context.getString(R.string.MIDS_GH_BUTTON_DELETE), pi
        ).build()
    }

    private fun getShareAction(): NotificationCompat.Action {
        val pi = PendingIntent.getService(
            context,
            0,
            getShareScreenShotServiceIntent(),
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        return NotificationCompat.Action.Builder(
            0, context.getString(R.string.MIDS_GH_BUTTON_SHARE), pi
        ).build()
    }

    private fun getScreenShotIntentServiceIntent(): Intent {
        // All three service intents target ScreenShotIntentService with the same `imageUri` extra,
        // and differ only in the action set by the helpers below.
        return Intent(context, ScreenShotIntentService::class.java).apply {
            putExtra(
                "imageUri",
                imageUri.toString()
            )
        }
    }

    private fun getDeleteScreenShotServiceIntent(): Intent {
        return getScreenShotIntentServiceIntent().apply { action = "DELETE" }
    }

    private fun getShareScreenShotServiceIntent(): Intent {
        return getScreenShotIntentServiceIntent().apply { action = "SHARE" }
    }

    private fun getGalleryCallServiceIntent(): Intent {
        return getScreenShotIntentServiceIntent().apply { action = "CALL_GALLERY" }
    }

}
