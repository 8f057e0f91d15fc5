/*
 * Asks whether to restart a game after its mirroring ratio changed; Restart restarts the package
 * named by the "packageName" extra. onCreate logs the name, then shows the dialog through
 * updateDialog only when the name is present and otherwise finishes at once. updateDialog sets
 * message and title on the inherited builder and wires Restart to CommonUtil.restartPackage after
 * the base OK handling. Cancel and dismissal fall through to the base listeners.
 */
package com.samsung.android.game.gametools.floatingui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.sec.game.gamecast.common.utility.CommonUtil;
import com.samsung.android.game.gametools.floatingui.R;

public class MirroringRatioChangeDialogActivity extends AltaNorDialogActivity {
    /**
     * Null until onCreate sets it; updateDialog runs only after it is set, and the Restart
     * listener reads it.
     */
    private String mPackageName = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent myIntent = getIntent();
        mPackageName = myIntent.getExtras().getString("packageName");
        TLog.d("MirroringRatioChangeDialogActivity " + mPackageName);
        if (mPackageName != null) {
            updateDialog();
        }else {
            finish();
        }
    }

    @Override
    public void updateDialog() {
        super.updateDialog();

        msg = getApplicationContext().getString(R.string.DREAM_GH_POP_RESTART_THE_GAME_TO_AVOID_SCREEN_DISTORTION_AND_ERRORS);
        title = getApplication().getString(R.string.DREAM_GH_PHEADER_RESTART_GAME_Q);

        mDialogBuilder.setMessage(msg);
        mDialogBuilder.setTitle(title);
        mDialogBuilder.setPositiveButton(R.string.DREAM_GH_BUTTON_RESTART_22,
            new AltaNorDialogOKListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    super.onClick(dialog, which);
                    CommonUtil.restartPackage(getApplicationContext(), mPackageName);
                }
            });

        mDialogBuilder.setNegativeButton(R.string.MIDS_GH_BUTTON_CANCEL_ABB3,
            new AltaNorDialogCancelListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    super.onClick(dialog, which);
                }
            });

        mDialogBuilder.setOnCancelListener(new AltaNorOnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                super.onCancel(dialog);
            }
        });

        dialogCreateAndShow();
    }
}
