/*
 * Handles the move buttons of the reorder dialog. index picks the move: 0 is up, 1 to top, 2 down,
 * and any other value to bottom. Each click passes that move to the dialog's onAction callback and
 * then dismisses the dialog.
 */
package app.dalrovel.flow;

import android.view.View;

import app.log.GameLog;
import app.move.MoveButtonCallbackType;

public final class ReorderActionListener implements View.OnClickListener {
    public final ThreeFingersTapReorderDialog dialog;
    public final int index;

    public ReorderActionListener(ThreeFingersTapReorderDialog threeFingersTapReorderDialog, int index) {
        this.index = index;
        this.dialog = threeFingersTapReorderDialog;
    }

    @Override
    public final void onClick(View view) {
        int actionIndex = this.index;
        ThreeFingersTapReorderDialog threeFingersTapReorderDialog = this.dialog;
        switch (actionIndex) {
            case 0:
                GameLog.debugWithTag("ThreeFingersTapReorderDialog", "onClick ActionMoveUp");
                // The callback runs before dismiss, so an exception thrown by it leaves the dialog
                // open.
                threeFingersTapReorderDialog.onAction.invoke(MoveButtonCallbackType.MOVE_UP);
                threeFingersTapReorderDialog.dismiss();
                break;
            case 1:
                GameLog.debugWithTag("ThreeFingersTapReorderDialog", "onClick ActionMoveToTop");
                threeFingersTapReorderDialog.onAction.invoke(MoveButtonCallbackType.MOVE_TO_TOP);
                threeFingersTapReorderDialog.dismiss();
                break;
            case 2:
                GameLog.debugWithTag("ThreeFingersTapReorderDialog", "onClick ActionMoveDown");
                threeFingersTapReorderDialog.onAction.invoke(MoveButtonCallbackType.MOVE_DOWN);
                threeFingersTapReorderDialog.dismiss();
                break;
            // Covers index 3, as set by the dialog, and any other value not listed above.
            default:
                GameLog.debugWithTag("ThreeFingersTapReorderDialog", "onClick ActionMoveToBottom");
                threeFingersTapReorderDialog.onAction.invoke(MoveButtonCallbackType.MOVE_TO_BOTTOM);
                threeFingersTapReorderDialog.dismiss();
                break;
        }
    }
}
