/*
 * Handles a dialog button, with the behaviour chosen by buttonId: 0 cancels the dialog, 1 leaves
 * it untouched, and any other id logs and dismisses it. The which argument passed by the dialog is
 * not read.
 */
package app.dalrovel.flow;

import android.content.DialogInterface;

import app.log.GameLog;
import com.samsung.android.game.dalrovel.setting.ui.SettingAboutActivity;
import com.samsung.android.game.dalrovel.ui.gamemode.CustomizeEachGameActivity;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int buttonId;

    public DialogButtonListener(int buttonId) {
        this.buttonId = buttonId;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.buttonId) {
            case 0:
                int aboutMode = SettingAboutActivity.DEFAULT_MODE;
                // cancel, unlike dismiss, also fires the dialog's cancel listener before
                // dismissing it.
                dialogInterface.cancel();
                break;
            case 1:
                int customizeDefault = CustomizeEachGameActivity.defaultValue;
                break;
            default:
                GameLog.debugWithTag("PelleLorPanelFragment", "showUnsavedChangesDialog: CANCEL clicked");
                dialogInterface.dismiss();
                break;
        }
    }
}
