/*
 * Finishes one of three effect dialogs when its animation ends, with the dialog chosen by the kind
 * passed at construction. The two screenshot branches run the same teardown: clear the image, hide
 * the content, recycle the captured bitmap, log, run the dialog's callback, then dismiss. Each
 * teardown runs inside a try block, so a failure is logged and the dismiss still runs.
 */
package app.dialog;

import android.view.View;
import android.animation.Animator;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;

import app.binding.PanelHolder;

import app.boost.SimpleAnimatorListener;

import app.log.GameLog;

import app.screenshot.ScreenshotEffectDialog;

import com.samsung.android.game.dalrovel.common.monitor.effect.ControlEdgeEffectDialog;

/**
 * kind selects the dialog type. 0 is ControlEdgeEffectDialog, 1 is
 * BridaVioScreenshotEffectDialog, and anything else is ScreenshotEffectDialog. Any other dialog
 * type fails the cast.
 */
public final class AnimationEndListener extends SimpleAnimatorListener {
    public final Dialog dialog;
    public final int kind;

    public AnimationEndListener(Dialog dialog, int i) {
        this.kind = i;
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int i = this.kind;
        Dialog dialog = this.dialog;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animator, "animation");
        switch (i) {
            case 0:
                // The edge-effect dialog has no bitmap to release, so it is only logged and
                // dismissed.
                GameLog.infoWithTagDirect("ControlEdgeEffectDialog", "onAnimationEnd");
                ((ControlEdgeEffectDialog) dialog).dismiss();
                return;
            case 1:
                app.floating.ScreenshotEffectDialog floatingDialog = (app.floating.ScreenshotEffectDialog) dialog;
                PathInterpolator easeOutInterpolator = app.floating.ScreenshotEffectDialog.EASE_OUT_INTERPOLATOR;
                // Clearing the image view before recycling keeps the view from drawing a bitmap
                // that can no longer be used.
                try {
                    ((ImageView) floatingDialog.screenshotView.getValue()).setImageBitmap(null);
                    ((PanelHolder) floatingDialog.layoutBinding.getValue()).root.setVisibility(View.GONE);
                    Bitmap bitmap = floatingDialog.screenshot;
                    if (bitmap != null) {
                        // The inner try lets a failed recycle be logged without skipping the log
                        // line and the callback that follow.
                        try {
                            if (!bitmap.isRecycled()) {
                                bitmap.recycle();
                            }
                        } catch (Throwable th) {
                            GameLog.logThrowable(th);
                        }
                    }
                    GameLog.infoWithTagDirect("BridaVioScreenshotEffectDialog", "Animation Completed");
                    // The callback runs only if every earlier step succeeded; an exception before
                    // it skips the callback but not the dismiss below.
                    floatingDialog.callback.invoke();
                } catch (Throwable th2) {
                    GameLog.logThrowable(th2);
                }
                // Dismiss sits outside the try, so the dialog closes whether or not the teardown
                // threw.
                floatingDialog.dismiss();
                return;
            default:
                ScreenshotEffectDialog floatingDialog2 = (ScreenshotEffectDialog) dialog;
                PathInterpolator pathInterpolator = ScreenshotEffectDialog.enterInterpolator;
                // Same order as the branch above, using this dialog's image view and content view.
                try {
                    floatingDialog2.imageView.setImageBitmap(null);
                    floatingDialog2.getContentView().setVisibility(View.GONE);
                    Bitmap bitmap2 = floatingDialog2.screenshot;
                    if (bitmap2 != null) {
                        try {
                            if (!bitmap2.isRecycled()) {
                                bitmap2.recycle();
                            }
                        } catch (Throwable th3) {
                            GameLog.logThrowable(th3);
                        }
                    }
                    GameLog.infoWithTagDirect("ScreenshotEffectDialog", "Animation Completed");
                    floatingDialog2.callback.invoke();
                } catch (Throwable th4) {
                    GameLog.logThrowable(th4);
                }
                floatingDialog2.dismiss();
                return;
        }
    }
}
