/*
 * Acts on a dialog button press according to the type fixed at construction. Type 0 launches the
 * game, 1 saves game-mode data then launches, 2 finishes the activity, 3 only saves, and any other
 * value asks the view model to stop the game package.
 */
package gamemode.ui;

import android.content.DialogInterface;

import app.settings.SaveGameModeDataIntent;
import app.settings.StopGamePackageIntent;

import com.samsung.android.game.dalrovel.ui.gamemode.CustomizeEachGameActivity;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final int type;
    public final CustomizeEachGameActivity activity;

    public ConfirmDialogListener(CustomizeEachGameActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int type = this.type;
        CustomizeEachGameActivity customizeEachGameActivity = this.activity;
        switch (type) {
            case 0:
                customizeEachGameActivity.launchGame(customizeEachGameActivity.packageNameLazy.getValue());
                return;
            case 1:
                // The save intent is dispatched before launchGame is called, and both launch cases
                // take the package name from the activity's lazy value.
                customizeEachGameActivity.getViewModel().handleIntent(SaveGameModeDataIntent.INSTANCE);
                customizeEachGameActivity.launchGame(customizeEachGameActivity.packageNameLazy.getValue());
                return;
            case 2:
                customizeEachGameActivity.finish();
                return;
            case 3:
                customizeEachGameActivity.getViewModel().handleIntent(SaveGameModeDataIntent.INSTANCE);
                return;
            default:
                customizeEachGameActivity.getViewModel().handleIntent(StopGamePackageIntent.INSTANCE);
                return;
        }
    }
}
