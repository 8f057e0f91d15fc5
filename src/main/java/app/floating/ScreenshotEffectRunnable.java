package app.floating;

import android.view.View;

/**
 * The screenshot effect's animations that show() posts once the views are attached: kind 0 flashes
 * the bottom view to 0.6 alpha, any other kind scales the top (mask) view back to full size, after
 * which AnimationEndListener kind 0 runs the return half.
 */
public final class ScreenshotEffectRunnable implements Runnable {
    public final ScreenshotEffectDialog dialog;
    public final int kind;

    public ScreenshotEffectRunnable(ScreenshotEffectDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            dialog.getBottomView().animate().setDuration(150L).alpha(0.6f).setInterpolator(ScreenshotEffectDialog.EASE_OUT_INTERPOLATOR);
            return;
        }
        View mask = dialog.getTopView();
        // The scale is read before animating, so the end listener returns the mask to it.
        float startScale = mask.getScaleX();
        mask.setPivotX(mask.getWidth() * 0.5f);
        mask.setPivotY(mask.getHeight() * 0.5f);
        mask.animate().setDuration(150L).scaleX(1.0f).scaleY(1.0f).setInterpolator(ScreenshotEffectDialog.EASE_OUT_INTERPOLATOR)
                .setListener(new AnimationEndListener(dialog, startScale, 0));
    }
}
