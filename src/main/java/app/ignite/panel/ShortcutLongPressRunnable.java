/*
 * Has two bodies chosen by caseId. Case 0 only calls animateMenuDim(true). Any other value marks
 * the menu dimmed, calls animateMenuDim(false) and, unless a drag is in progress, switches the
 * presenter into positioning mode.
 */
package app.ignite.panel;

import app.binding.ShortcutBarBinding;
import app.log.GameLog;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ShortcutLongPressRunnable implements Runnable {
    public final int caseId;
    public final NewShortcutBarPresenter presenter;

    public ShortcutLongPressRunnable(NewShortcutBarPresenter newShortcutBarPresenter, int caseId) {
        this.caseId = caseId;
        this.presenter = newShortcutBarPresenter;
    }

    @Override
    public final void run() {
        switch (this.caseId) {
            case 0:
                this.presenter.animateMenuDim(true);
                return;
            default:
                GameLog.debugWithTag("NewShortcutBarPresenter", "long pressed!");
                NewShortcutBarPresenter newShortcutBarPresenter = this.presenter;
                // Set before the drag check, so a long press during a drag still leaves the menu
                // marked dimmed.
                newShortcutBarPresenter.isMenuDimmed = true;
                newShortcutBarPresenter.animateMenuDim(false);
                // Positioning mode sets isLongPressed and shows both side layouts; during a drag
                // neither happens.
                if (!this.presenter.isDragging) {
                    GameLog.infoWithTagDirect("NewShortcutBarPresenter", "LONG_PRESSED: set positioning Mode");
                    this.presenter.isLongPressed = true;
                    ShortcutBarBinding shortcutBarBinding = this.presenter.viewHolder.binding;
                    shortcutBarBinding.leftLayout.setVisibility(View.VISIBLE);
                    shortcutBarBinding.rightLayout.setVisibility(View.VISIBLE);
                    return;
                }
                return;
        }
    }
}
