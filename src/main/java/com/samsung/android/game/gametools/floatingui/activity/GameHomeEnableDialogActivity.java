/*
 * Asks, when the activity is created, whether to add the game launcher. Add turns the launcher
 * setting on, sends an enable event with a fixed source tag and then dismisses. Cancel only
 * dismisses. Either way the dismiss listener set in the base createDialogAndShow finishes the
 * activity, and the base onPause finishes it as soon as it leaves the foreground.
 */
package com.samsung.android.game.gametools.floatingui.activity;

import android.os.Bundle;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.model.SettingData;
import com.samsung.android.game.gametools.common.utility.GameLauncherEventSender;
import com.samsung.android.game.gametools.floatingui.R;

public class GameHomeEnableDialogActivity extends AltaNorDialogActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        show();
    }

    @Override
    protected void show() {
        // This show replaces the base one and skips updateDialog, so it must fill the builder
        // itself. getDialogBuilder stores a new builder each time it is called, and
        // createDialogAndShow does nothing while that stored builder is null.
        getDialogBuilder()
                .setMessage(getString(R.string.DREAM_GH_BODY_YOU_CAN_ADD_GAME_LAUNCHER_TO_APPS_TO_MANAGE_AND_OPEN_YOUR_GAMES))
                .setPositiveButton(R.string.DREAM_GH_BUTTON_ADD_22, (dialog, which) -> {
                    // The application context is used for both calls, so they keep no reference to
                    // this short-lived activity.
                    SettingData.setGameLauncherEnabled(getApplicationContext(), true);
                    GameLauncherEventSender.sendEnableEvent(getApplicationContext(), "enable_with_dalrovel");
                    dialog.dismiss();
                })
                .setNegativeButton(R.string.DREAM_GH_BUTTON_CANCEL_22, (dialog, which) -> dialog.dismiss());
        createDialogAndShow();
        TLog.u(TAG, "createDialogAndShow");
    }
}
