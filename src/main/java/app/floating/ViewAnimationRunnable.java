/*
 * Runs one of two forward animation steps on a ScreenshotEffectDialog, chosen by kind. Kind 0
 * fades the bottom view to 0.6 alpha over 150 ms. Any other kind records the top view's current
 * scale, grows it to 1.0 over 150 ms and hands the recorded scale to AnimationEndListener kind 0,
 * which scales it back.
 */
package app.floating;

import android.view.View;

import app.log.GameLog;
import kotlin.jvm.internal.Intrinsics;

public final class ViewAnimationRunnable implements Runnable {
    public final int kind;
    public final ScreenshotEffectDialog owner;

    public ViewAnimationRunnable(ScreenshotEffectDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {

        int kind = this.kind;
        ScreenshotEffectDialog owner = this.owner;
        switch (kind) {
            case 0:
                owner.getBottomView().animate().setDuration(150L).alpha(0.6f).setInterpolator(ScreenshotEffectDialog.EASE_OUT_INTERPOLATOR);
                return;
            default:

                try {

                    // Read before the pivot is set and the animation starts, so the return step
                    // can restore exactly this value.
                    float startScale = owner.getTopView().getScaleX();

                    View topView = owner.getTopView();
                    Intrinsics.checkNotNullParameter(topView, "<this>");

                    // Scale around the view's center.
                    topView.setPivotX(topView.getWidth() * 0.5f);
                    topView.setPivotY(topView.getHeight() * 0.5f);

                    owner.getTopView().animate().setDuration(150L).scaleX(1.0f).scaleY(1.0f).setInterpolator(ScreenshotEffectDialog.EASE_OUT_INTERPOLATOR).setListener(new AnimationEndListener(owner, startScale, 0));
                } catch (Throwable th) {

                    // Any failure while setting up the pulse is only logged, and the runnable
                    // returns normally.
                    GameLog.logThrowable(th);

                }

                return;
        }
    }
}
