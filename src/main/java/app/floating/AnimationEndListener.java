/*
 * Finishes a scale pulse when the forward scale animation ends. It cancels whatever is animating
 * the dialog's fading view, then starts that view's fade to zero together with a scale of the
 * other view back to the recorded startScale. Both branches use the same delay, duration and
 * interpolator for the fade and the scale-back, so the two run side by side. ViewAnimationRunnable
 * creates kind 0 after scaling the top view up to 1.0.
 */
package app.floating;

import android.animation.Animator;
import android.app.Dialog;
import android.view.ViewPropertyAnimator;
import android.view.animation.PathInterpolator;

import app.boost.SimpleAnimatorListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs the return half of a scale pulse. Kind 0 expects this package's ScreenshotEffectDialog and
 * any other kind app.screenshot's, so a mismatched kind throws ClassCastException.
 */
public final class AnimationEndListener extends SimpleAnimatorListener {
    public final int kind;
    public final Dialog dialog;
    /**
     * The scale captured before the pulse grew the view to 1.0; with 0.9 captured, the view goes
     * to 1.0 and then returns to 0.9 here.
     */
    public final float startScale;

    public AnimationEndListener(Dialog dialog, float startScale, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.startScale = startScale;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (this.kind) {
            case 0: {
                // A null animation argument throws before any view is touched.
                Intrinsics.checkNotNullParameter(animation, "animation");
                ScreenshotEffectDialog screenshotEffectDialog = (ScreenshotEffectDialog) this.dialog;
                // Cancelling first stops any running animation on the bottom view, so the new fade
                // starts from its current alpha.
                screenshotEffectDialog.getBottomView().animate().cancel();
                // It waits 66 ms and then fades over 167 ms, so the fade ends about 233 ms after
                // this callback.
                ViewPropertyAnimator animate2 = screenshotEffectDialog.getBottomView().animate().setStartDelay(66L).setDuration(167L).alpha(0.0f);
                PathInterpolator pathInterpolator = ScreenshotEffectDialog.EASE_IN_INTERPOLATOR;
                animate2.setInterpolator(pathInterpolator);
                // Same delay and duration as the fade, so the scale-back and the fade start and
                // finish together.
                ViewPropertyAnimator animate3 = screenshotEffectDialog.getTopView().animate().setStartDelay(66L).setDuration(167L);
                float startScale = this.startScale;
                // app.dialog's AnimationEndListener fires when the scale-back ends. Its kind, 1 here
                // and 2 in the mask branch, selects what it does then.
                animate3.scaleX(startScale).scaleY(startScale).setInterpolator(pathInterpolator).setListener(new app.dialog.AnimationEndListener(screenshotEffectDialog, 1));
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(animation, "animation");
                app.screenshot.ScreenshotEffectDialog maskEffectDialog = (app.screenshot.ScreenshotEffectDialog) this.dialog;
                // Mirrors case 0: here the overlay view fades and maskView scales back, using the
                // mask dialog's exit interpolator.
                maskEffectDialog.getOverlayView().animate().cancel();
                ViewPropertyAnimator animate5 = maskEffectDialog.getOverlayView().animate().setStartDelay(66L).setDuration(167L).alpha(0.0f);
                PathInterpolator pathInterpolator2 = app.screenshot.ScreenshotEffectDialog.exitInterpolator;
                animate5.setInterpolator(pathInterpolator2);
                ViewPropertyAnimator animate6 = maskEffectDialog.maskView.animate().setStartDelay(66L).setDuration(167L);
                float startScale = this.startScale;
                animate6.scaleX(startScale).scaleY(startScale).setInterpolator(pathInterpolator2).setListener(new app.dialog.AnimationEndListener(maskEffectDialog, 2));
                return;
            }
        }
    }
}
