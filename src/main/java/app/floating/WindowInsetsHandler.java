/*
 * Turns window insets into padding for an IgniteEditMainPanelContentView so that its content stays
 * clear of the cutout and gesture areas. Top and bottom padding each take the largest of the
 * cutout inset, the gesture inset and a 16dp floor. Modes 0 and 2 pad only the top and bottom,
 * while modes 1 and 3 also pad the left and right.
 */
package app.floating;

import app.log.LogUtil;
import app.dalrovel.flow.DelayedRunnable;
import app.log.GameLog;
import app.log2.ExtraLogger;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.samsung.android.game.dalrovel.ui.views.IgniteEditMainPanelContentView;

import java.lang.ref.Reference;


public final class WindowInsetsHandler implements androidx.core.view.OnApplyWindowInsetsListener {

    public final int mode;

    public final Object target;

    public WindowInsetsHandler(int mode, Object target) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View view, androidx.core.view.WindowInsetsCompat insets) {
        // target must be an IgniteEditMainPanelContentView in every mode, or this cast throws.
        IgniteEditMainPanelContentView contentView = (IgniteEditMainPanelContentView) target;
        String i = IgniteEditMainPanelContentView.TAG;
        androidx.core.graphics.Insets cutout = insets.getInsets(128);
        androidx.core.graphics.Insets systemGestures = insets.getInsets(32);
        // 16dp converted to pixels and truncated, which gives 44 at density 2.75. With a cutout
        // top of 80 and a gesture top of 0, topPx becomes 80; with both at 0 it is 44.
        int defaultPaddingPx = (int) (16 * contentView.getContext().getResources().getDisplayMetrics().density);
        int topPx = Math.max(cutout.top, Math.max(systemGestures.top, defaultPaddingPx));
        int bottomPx = Math.max(cutout.bottom, Math.max(systemGestures.bottom, defaultPaddingPx));
        switch (mode) {
            case 2:
                contentView.setPadding(0, topPx, 0, bottomPx);
                LogUtil.debugConcat("Final safe area - left:0, top:", topPx, ", right:0, bottom:", bottomPx, "IgniteEditMainPanelContentView");
                break;
            case 0:
                contentView.setPadding(0, topPx, 0, bottomPx);
                LogUtil.debugConcat("Final safe area - left:0, top:", topPx, ", right:0, bottom:", bottomPx, "IgniteEditMainPanelContentView");
                break;
            case 1:
            case 3:
                // The left side has no 16dp floor and can be 0, while the right side keeps the
                // floor.
                int leftPx = Math.max(cutout.left, systemGestures.left);
                int rightPx = Math.max(cutout.right, Math.max(systemGestures.right, defaultPaddingPx));
                contentView.setPadding(leftPx, topPx, rightPx, bottomPx);
                GameLog.debugWithTag("IgniteEditMainPanelContentView", new StringBuilder("Final safe area - left:").append(leftPx).append(", top:").append(topPx).append(", right:").append(rightPx).append(", bottom:").append(bottomPx).toString());
                break;
            default:
                // Unknown modes leave the padding unchanged and only log a warning.
                GameLog.warnWithTag("IgniteEditMainPanelContentView", "Orientation UNDEFINED - defaulting to Portrait");
                break;
        }

        GameLog.debugWithTag("IgniteEditMainPanelContentView", "WindowInsets applied - mandatorySystemGestures:(" + systemGestures + "), cutout:(" + cutout + "))");
        // The same WindowInsetsCompat.CONSUMED is always returned, whatever insets came in.
        return androidx.core.view.WindowInsetsCompat.CONSUMED;
    }
}
