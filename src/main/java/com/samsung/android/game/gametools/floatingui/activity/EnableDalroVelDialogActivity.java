/*
 * Asks the user whether to show game tools and, if they tap Enable, turns the feature on through
 * SettingData.setGameHomeEnableSync. onCreate calls updateDialog, which fills the inherited
 * mDialogBuilder and then builds and shows the dialog.
 */
package com.samsung.android.game.gametools.floatingui.activity;

import android.content.DialogInterface;
import android.os.Bundle;

import com.sec.game.gamecast.common.model.SettingData;
import com.samsung.android.game.gametools.floatingui.R;

public class EnableDalroVelDialogActivity extends AltaNorDialogActivity {
    private final String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        updateDialog();
    }

    @Override
    protected void updateDialog() {
        // Every builder setter below must run before dialogCreateAndShow at the end, because the
        // dialog is built from the builder's state at that point.
        super.updateDialog();
        //Title text
        mDialogBuilder.setTitle(getString(R.string.DREAM_GH_PHEADER_SHOW_GAME_TOOLS_Q));

        //Context Text
        mDialogBuilder.setMessage(getString(R.string.DREAM_GH_POP_ENABLE_GAME_TOOLS_Q));

        mDialogBuilder.setPositiveButton(
                R.string.DREAM_GH_BUTTON_ENABLE_8,
                new AltaNorDialogOKListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        super.onClick(dialog, which);
                        // The base listener's onClick runs first, and then the setting is written
                        // with the application context rather than this activity.
                        SettingData.setGameHomeEnableSync(getApplicationContext(), true);
                    }
                });
        mDialogBuilder.setNegativeButton(
                R.string.MIDS_GH_BUTTON_CANCEL_ABB3,
                new AltaNorDialogCancelListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel and outside-cancel add nothing beyond the base listeners, so no
                        // setting is written on either path.
                        super.onClick(dialog, which);
                    }
                });
        mDialogBuilder.setOnCancelListener(new AltaNorOnCancelListener() {
            @Override
            public void onCancel(final DialogInterface dialog) {
                super.onCancel(dialog);
            }
        });
        dialogCreateAndShow();
    }
}
