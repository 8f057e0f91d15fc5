/*
 * Runs one screenshot effect step on a dialog, chosen by taskType. Type 0 plays a shutter sound,
 * type 1 fades in the overlay, and any other value scales the mask view back to full size.
 */
package app.screenshot

import android.content.Context
import android.media.AudioManager
import app.floating.AnimationEndListener
import app.log.GameLog

/**
 * 스크린샷 효과용 Runnable 헬퍼 클래스
 */
class ScreenshotEffectTask(
    val dialog: ScreenshotEffectDialog,
    val taskType: Int
) : Runnable {

    override fun run() {
        when (taskType) {
            0 -> {
                val audioManager = dialog.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                // The sound plays only in normal ringer mode with a nonzero system volume. The
                // volume is scaled to a fraction of the maximum, for example 5/15 ≈ 0.33.
                if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                    GameLog.infoWithTag("ScreenshotEffectDialog", "playScreenshotSound")
                    val streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM)
                    val streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM)
                    if (streamVolume != 0) {
                        CameraShutterSound.play(streamVolume.toFloat() / streamMaxVolume, "")
                    }
                }
            }
            1 -> {
                val flashView = dialog.getOverlayView()

                // The view property animator starts on its own without start(), taking the overlay
                // to 0.6 alpha over 150 ms.
                flashView.animate()
                    .setDuration(150L)
                    .alpha(0.6f)
                    .setInterpolator(ScreenshotEffectDialog.enterInterpolator)
            }

            else -> {
                try {
                    // The scale from before the animation is read here and handed to the end
                    // listener.
                    val view = dialog.maskView
                    val scaleX = view.scaleX
                    // Centring the pivot makes the scale grow from the middle. If the view has not
                    // been laid out, its width and height are 0, so the pivot sits at its corner.
                    view.pivotX = view.width * 0.5f
                    view.pivotY = view.height * 0.5f

                    view.animate()
                        .setDuration(150)
                        .scaleX(1f)
                        .scaleY(1f)
                        .setInterpolator(ScreenshotEffectDialog.enterInterpolator)
                        .setListener(AnimationEndListener(dialog, scaleX, 1))
                } catch (t: Throwable) {
                    // Any failure is logged and swallowed, so the effect is skipped without
                    // crashing.
                    GameLog.logThrowable(t)
                }
            }
        }
    }
}
