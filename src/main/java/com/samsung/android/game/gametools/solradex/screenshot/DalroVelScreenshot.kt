/*
 * Captures the default display through SemWindowManager, turns the capture upright, shows a
 * scaled-down copy in ScreenshotEffectDialog and saves another copy through ScreenshotSimpleTask.
 * doScreenShot drives the work through takeScreenshot and the two screenshot overloads, each of
 * which returns null on failure. The flags isAnimationCompleted and isFileSaveCompleted are set by
 * the dialog callback and by screenshotFinisherRunnable. Whichever of the two finishes second adds
 * event 4010, so the event follows both the animation and the save. When the capture comes back
 * empty, a toast is shown and event 4010 is added at once.
 */
package com.samsung.android.game.gametools.solradex.screenshot

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.view.Display
import android.view.Surface
import com.samsung.android.game.gametools.R
import com.samsung.android.game.gametools.common.exception.RotateImageFailException
import com.samsung.android.game.gametools.common.extenstions.getDimensionPixelSize
import com.samsung.android.game.gametools.common.extenstions.getNotificationManager
import com.samsung.android.game.gametools.common.extenstions.rotateImageWithPivot
import com.samsung.android.game.gametools.common.functions.getPublicStorageAvailableSpaceMB
import com.samsung.android.game.gametools.common.logger.TLog
import com.samsung.android.game.gametools.common.utility.BitmapUtil
import com.samsung.android.game.gametools.common.utility.Sep
import com.samsung.android.game.gametools.common.utility.SettingData
import com.samsung.android.game.gametools.common.utility.ToastUtil
import com.samsung.android.game.gametools.solradex.altanor.AbstractDalroVel
import com.samsung.android.game.gametools.solradex.altanor.model.DisplayInfo
import com.samsung.android.view.SemWindowManager
import java.util.StringJoiner
import kotlin.math.roundToInt

class DalroVelScreenshot(
    private val altaNor: AbstractDalroVel
) {
    companion object {
        private const val TAG = "DalroVelScreenshot"
        private const val MIN_STORAGE_MB = 10
        private const val CAPTURE_EFFECT_IMAGE_SCALE_FACTOR_LITE = 0.25f
        private const val CAPTURE_EFFECT_IMAGE_SCALE_FACTOR = 0.5f

        /**
         * Returns true only when at least MIN_STORAGE_MB is free, so 10 MB passes and 9 MB fails.
         */
        fun hasAvailableCapacity(): Boolean {
            val availableMB = getPublicStorageAvailableSpaceMB()
            TLog.u(TAG, "available Space = $availableMB")
            return (availableMB >= MIN_STORAGE_MB).also {
                if (!it) {
                    TLog.d(TAG, "not enough Space. under ${MIN_STORAGE_MB}MB")
                }
            }
        }

        fun cancelScreenShotNotification(context: Context) {
            context.getNotificationManager()?.cancel(R.id.notification_screenshot)
        }
    }

    private var screenShotResult: Bitmap? = null
    /**
     * The preview size starts from the display width and a dimension resource, and doScreenShot
     * scales it by the resolution setting before saving.
     */
    private var previewWidth = altaNor.displayInfo().width
    private var previewHeight = altaNor.getDimensionPixelSize(R.dimen.screenshot_preview_height)

    // The result event is sent only once both the animation is completed and the file saving is finished.
    internal var isAnimationCompleted = false
    internal var isFileSaveCompleted = false

    /**
     * Passed to the save task as the ScreenshotContext finisher. It marks the save as done and
     * adds the event only if the animation has already finished.
     */
    private val screenshotFinisherRunnable = Runnable {
        TLog.u(TAG, "file save completed")
        isFileSaveCompleted = true
        if (isAnimationCompleted) {
            altaNor.eventMgr().addEvent(4010)
        }
    }

    fun doScreenShot() {
        val info = altaNor.displayInfo()
        TLog.u(TAG, info.toString())
        try {
            screenShotResult = takeScreenshot(info, 1999)

            if (BitmapUtil.isEmpty(screenShotResult)) {
                TLog.e(TAG, "doScreenShot : screen capture failed for security policy")
                ToastUtil.toast(altaNor, R.string.DREAM_GH_TPOP_SECURITY_POLICY_PREVENTS_FROM_CAPTURING_YOUR_SCREEN)
                altaNor.eventMgr().addEvent(4010)
            } else {
                // The effect image is a cheap unfiltered copy, so a 1080x2400 capture becomes
                // 540x1200, or 270x600 on Lite.
                var imageScaleFactor = CAPTURE_EFFECT_IMAGE_SCALE_FACTOR
                if (Sep.isLite()) {
                    imageScaleFactor = CAPTURE_EFFECT_IMAGE_SCALE_FACTOR_LITE
                }

                screenShotResult?.run {
                    ScreenshotEffectDialog(altaNor,
                            Bitmap.createScaledBitmap(this, (width * imageScaleFactor).roundToInt(), (height * imageScaleFactor).roundToInt(), false),
                            // Sends the result event after the animation is completed, if the file saving is already finished.
                            { isAnimationCompleted = true; if (isFileSaveCompleted) { altaNor.eventMgr().addEvent(4010) } }
                    ).show()

                    // A setting of 50 gives ratio 0.5, so a 1080x2400 capture is saved at 540x1200
                    // with filtering, and the preview sizes are halved.
                    val resolution = SettingData.getScreenshotResolution(altaNor)
                    if (resolution != 100) {
                        val ratio = resolution * 0.01f
                        previewWidth = (previewWidth * ratio).roundToInt()
                        previewHeight = (previewHeight * ratio).roundToInt()
                        saveScreenShotAndNotify(Bitmap.createScaledBitmap(this, (width * ratio).roundToInt(), (height * ratio).roundToInt(), true))
                    } else {
                        // At full resolution a copy is still saved, because the capture itself is
                        // recycled just below while the save task keeps using its bitmap.
                        saveScreenShotAndNotify(copy(config, false))
                    }
                }
                // Both the dialog and the save task hold their own bitmaps by now, so the full
                // capture can be released.
                BitmapUtil.recycle(screenShotResult)
                screenShotResult = null
            }
        } catch (e: Throwable) {
            TLog.e(e)
        }
    }

    private fun saveScreenShotAndNotify(bitmap: Bitmap) {
        ScreenshotSimpleTask( altaNor.themeContext(),
            ScreenshotContext(bitmap, altaNor.appInfo().getAlbumName(altaNor),
                altaNor.appInfo().packageName, screenshotFinisherRunnable,
                previewWidth, previewHeight )
        ).run()
    }

    private fun takeScreenshot(info: DisplayInfo, maxLayer: Int): Bitmap? {
        val rotation = info.rotation
        val width = info.width
        val height = info.height

        TLog.o(TAG, StringJoiner(", ", "taskScreenShot{", "}")
            .add(maxLayer.toString())
            .add(width.toString())
            .add(height.toString())
            .add(rotation.toString())
            .toString(), Color.GREEN)

        // For 90 and 270 the width and height are swapped, so the capture is taken unrotated and
        // then turned by rotation * -90 degrees, for example -270 for ROTATION_270.
        return (when (rotation) {
            Surface.ROTATION_0, Surface.ROTATION_180 -> screenshot(rotation, maxLayer, Rect(0, 0, width, height), width, height)
            else -> screenshot(rotation, maxLayer, Rect(0, 0, height, width), height, width)
        }).apply {
            if (this != null) {
                TLog.u(TAG, "SUCCEED{${this.width}, ${this.height}}")
            }
        }
    }

    private fun screenshot(rotation : Int, maxLayer : Int, rect : Rect, width: Int, height: Int) : Bitmap? {
        return try {
            // A null capture skips the rotation and stays null.
            screenshot(SemWindowManager.getInstance(), maxLayer, rect, width, height)?.run {
                rotateImageWithPivot(rotation * -90)
            }
        } catch (e : RotateImageFailException) {
            TLog.e(TAG, e)
            null
        }
    }

    /**
     * Calls the platform screenshot for the default display with the given layer limit, crop rect
     * and output size. Any throwable is logged and turned into null.
     */
    private fun screenshot(swm : SemWindowManager, maxLayer : Int, rect : Rect, width: Int, height: Int) : Bitmap? {
        TLog.o(TAG, StringJoiner(", ", "screenshot{", "}")
            .add(maxLayer.toString())
            .add(rect.toString())
            .add(width.toString())
            .add(height.toString())
            .toString(), Color.GREEN)

        return try {
            @Suppress("DEPRECATION")
            swm.screenshot(Display.DEFAULT_DISPLAY, maxLayer, false, rect, width, height, false)
        } catch (e : Throwable) {
            TLog.e(e)
            null
        }
    }
}
