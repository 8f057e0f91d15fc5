package app.floating;

import com.samsung.android.game.dalrovel.ui.views.CloseSaveButton;

/**
 * A single Runnable covers three relayout actions chosen by kind. 0 relays out the save text, 1
 * the close text, and any other value runs the post-setup relayout; each matches the two button widths.
 */
public final class CloseSaveButtonRunnable implements Runnable {
    public final int kind;
    public final CloseSaveButton closeSaveButton;

    public CloseSaveButtonRunnable(CloseSaveButton closeSaveButton, int kind) {
        this.kind = kind;
        this.closeSaveButton = closeSaveButton;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        CloseSaveButton closeSaveButton = this.closeSaveButton;
        switch (kind) {
            case 0:
                closeSaveButton.updateButtonWidth();
                return;
            case 1:
                closeSaveButton.updateButtonWidth();
                return;
            default:
                closeSaveButton.updateButtonWidth();
                return;
        }
    }
}
