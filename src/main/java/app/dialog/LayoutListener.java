/*
 * Waits for the dialog window's next global layout, then updates the dialog's animation view with
 * its current rotation once.
 */
package app.dialog;

import android.view.ViewTreeObserver;
import android.view.Window;

import com.samsung.android.game.dalrovel.common.monitor.effect.ControlEdgeEffectDialog;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ControlEdgeEffectDialog dialog;
    public final Window window;

    /**
     * The window must be the one whose decor view this listener was registered on, or the removal
     * below has nothing to remove.
     */
    public LayoutListener(ControlEdgeEffectDialog controlEdgeEffectDialog, Window window) {
        this.dialog = controlEdgeEffectDialog;
        this.window = window;
    }

    @Override
    public final void onGlobalLayout() {
        ControlEdgeEffectDialog controlEdgeEffectDialog = this.dialog;
        controlEdgeEffectDialog.updateAnimationView(controlEdgeEffectDialog.getRotation());
        // One-shot: stop listening after the first layout pass
        this.window.getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
