/*
 * Shows a full-screen, non-touchable, translucent overlay that plays a screenshot capture effect
 * over a scaled bitmap. `onCreate` stacks the image, a black dim layer and a frame view in the
 * bound root, then configures the window. `show` prepares the background, shows the dialog, plays
 * the shutter sound, and posts two animations. The dim layer fades to 0.6 alpha, and the frame
 * scales to 1 over 150 ms. `onScreenShotAnimEnd` clears and recycles the bitmap, runs the caller's
 * callback and dismisses the dialog; `show` dismisses directly when there is no window or it
 * throws.
 */
package com.samsung.android.game.dalrovel.ui.views

import anim.ScaleAnimationListener

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaActionSound
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.PathInterpolator
import android.widget.ImageView

import databinding.ScreenshotEffectBinding

import bridavio.BridaVioContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import log.Logger

class BridaVioScreenshotEffectDialog(
    private val context: BridaVioContext,
    private val scaledBitmap: Bitmap,
    private val onAnimEnd: () -> Unit
) : Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen) {

    companion object {
        /**
         * Exposed as a static field so Java code can use the same curve.
         */
        @JvmField
        val INTERPOLATOR_CUSTOM = PathInterpolator(0.7f, 0f, 0.7f, 1f)

        private val INTERPOLATOR_SIN_IN_OUT_70 = PathInterpolator(0.33f, 0.0f, 0.3f, 1f)

        private const val TAG = "BridaVioScreenshotEffectDialog"
        /**
         * Duration shared by the dim fade and the frame scale, so both effects finish together.
         */
        private const val CAPTURE_EFFECT_START_DURATION_MS = 150L
        private const val CAPTURE_EFFECT_DIM_MAX_ALPHA = 0.6f
        private const val CAPTURE_EFFECT_END_DURATION_MS = 167L
        private const val CAPTURE_EFFECT_PAUSE_DURATION_MS = 66L

        private fun animateCaptureFrame(dialog: BridaVioScreenshotEffectDialog) {
            try {
                // The scale before animating is passed to the listener along with the target of 1.
                val originalScale = dialog.captureFrameView.scaleX

                dialog.captureFrameView.apply {
                    // Pivots at the centre so the frame scales evenly from the middle; the view is
                    // sized by then because the call is posted from `startAnimation`.
                    pivotX = width * 0.5f
                    pivotY = height * 0.5f
                }

                dialog.captureFrameView.animate()
                    .setDuration(CAPTURE_EFFECT_START_DURATION_MS)
                    .scaleX(1f)
                    .scaleY(1f)
                    .setInterpolator(INTERPOLATOR_SIN_IN_OUT_70)
                    .setListener(ScaleAnimationListener(dialog, originalScale, 1))
            } catch (e: Throwable) {
                Logger.exception(e)
            }
        }

        private fun animateDim(dialog: BridaVioScreenshotEffectDialog) {
            dialog.dimView.animate()
                .setDuration(CAPTURE_EFFECT_START_DURATION_MS)
                .alpha(CAPTURE_EFFECT_DIM_MAX_ALPHA)
                .setInterpolator(INTERPOLATOR_SIN_IN_OUT_70)

        }
    }

    private val binding: ScreenshotEffectBinding by lazy {
        ScreenshotEffectBinding.inflate(layoutInflater)
    }

    val dimView: View by lazy {
        // Starts fully transparent, and `animateDim` raises it to 0.6, so at the end the image
        // beneath shows through the black layer at 40 percent.
        View(context).apply {
            setBackgroundColor(Color.BLACK)
            alpha = 0f
        }
    }

    val captureFrameView: View by lazy {
        View(context)
    }

    private val captureImageView: ImageView by lazy {
        ImageView(context).apply {
            setImageBitmap(scaledBitmap)
        }
    }

    private fun applyWindowAttribute(window: Window) {
        window.apply {
            setType((2036))
            // Both -1 values are `MATCH_PARENT`, so the window fills the display.
            setLayout((-1), -1)
            // Not touchable and not focusable, so input and focus go to the windows underneath
            // while the effect plays.
            addFlags(
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                        or WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                        or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
            setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
            setStatusBarColor(Color.TRANSPARENT)
            setNavigationBarColor(Color.TRANSPARENT)
            setNavigationBarContrastEnforced(false)
            val attr = attributes
            setDecorFitsSystemWindows(false)
            attr.windowAnimations = 0
            attr.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
            attr.semAddExtensionFlags(131072)
            attr.title = TAG
        }
    }

    private fun createViews() {
        try {
            // The image and the dim layer are sized to the display's width and height. If the size
            // lookup throws, the error is logged and none of the views are added.
            val layoutParams = ViewGroup.LayoutParams(context.displayInfo.value.width, context.displayInfo.value.height)

            binding.root.run {
                // Half-transparent black shows behind the image.
                setBackgroundColor(Color.argb(128, 0, 0, 0))
                addView(
                    captureImageView, layoutParams,
                )
                addView(dimView, layoutParams)
                // Added last, with default layout params, so it draws above the image and the dim
                // layer.
                addView(captureFrameView)
            }
        } catch (e : Throwable) {
            Logger.exception(e)
        }

    }

    /**
     * Order matters here. The image view drops the bitmap before it is recycled, so it never draws
     * a recycled bitmap. The callback runs inside the try, and `dismiss` sits outside it, so the
     * dialog closes even if the callback throws.
     */
    fun onScreenShotAnimEnd() {
        try {
            captureImageView.run {
                setImageBitmap(null)
            }

            binding.root.run {
                setVisibility(View.GONE)
            }

            scaledBitmap.run {
                try {
                    // Guards against recycling an already recycled bitmap.
                    if (isRecycled == false) recycle()
                } catch (e : Throwable) {
                    Logger.exception(e)
                }
            }

            Logger.info(TAG, "Animation Completed")
            onAnimEnd.invoke()
        } catch (e : Throwable) {
            Logger.exception(e)
        }
        dismiss()
    }

    private fun playSound() {
        // The sound plays on the Default dispatcher in a new scope that is not tied to the dialog,
        // so it keeps running after the dialog is dismissed.
        CoroutineScope(Dispatchers.Default).launch {
            MediaActionSound().play(MediaActionSound.SHUTTER_CLICK)
        }
    }

    private fun startAnimation() {
        // Posting delays the animations until after layout, so `captureFrameView` has a non-zero
        // width and height for its pivots.
        dimView.post {
            animateDim(this)
        }

        captureFrameView.post {
            animateCaptureFrame(this)
        }
    }

    /**
     * Called from `show` before `super.show`, so the format and background changes are in place
     * when the window first appears.
     */
    private fun updateBackground(window: Window) {
        window.apply {
            setFormat(-3)
            decorView.setBackgroundColor(0)
            attributes.screenBrightness = -1f
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        createViews()

        // Runs after `createViews`, so the root already holds its children when it becomes the
        // content view; -1 fills both dimensions.
        setContentView(
            binding.root, ViewGroup.LayoutParams(-1, -1)
        )

        window?.run {
            applyWindowAttribute(this)
        }
    }

    override fun show() {
        Logger.info(TAG, "show:")
        try {
            // True only when a window exists, because `let` yields null for a null window.
            val hasWindow = window?.let {
                updateBackground(it)
            } != null

            super.show()
            // Without a window the dialog dismisses with no sound or animation, and `onAnimEnd` is
            // not called on that path.
            if (hasWindow) {
                playSound()
                startAnimation()
            } else {
                dismiss()
            }
        } catch (e : Throwable) {
            Logger.error(TAG, e)
            dismiss()
        }
    }
}
