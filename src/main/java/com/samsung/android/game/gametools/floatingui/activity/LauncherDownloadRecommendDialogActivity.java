/*
 * Tells the user the game launcher is required and, on OK, starts a deep-link intent that StubUtil
 * builds for the game home package. onCreate calls updateDialog, which runs the base version
 * before setting only a message and buttons on the inherited builder, then shows the dialog with
 * dialogCreateAndShow. Cancel and dismissal only delegate to the base listeners.
 */
package com.samsung.android.game.gametools.floatingui.activity;

import android.content.DialogInterface;
import android.os.Bundle;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.sec.game.gamecast.common.stub.StubUtil;
import com.samsung.android.game.gametools.floatingui.R;

public class LauncherDownloadRecommendDialogActivity extends AltaNorDialogActivity {

    private final String TAG = this.getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateDialog();
    }

    @Override
    protected void updateDialog(){
        super.updateDialog();

        // Both positional slots of the format receive the launcher name; no title is set here.
        msg = String.format(getString(R.string.MIDS_GH_POP_P1SS_IS_REQUIRED_TO_USE_THIS_SERVICE_MSG), getString(R.string.MIDS_GH_TBOPT_GAME_LAUNCHER), getString(R.string.MIDS_GH_TBOPT_GAME_LAUNCHER));
        mDialogBuilder.setMessage(msg);

        mDialogBuilder.setPositiveButton(R.string.DREAM_GH_BUTTON_OK_8,
                new AltaNorDialogOKListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        super.onClick(dialog, which);
                        // The deep link starts only after the base OK handling has run.
                        startActivity(StubUtil.makeDeepLinkIntent("com.samsung.android.game.gamehome"));
                        TLog.u(TAG, "OK Button clicked");
                    }
                });

        mDialogBuilder.setNegativeButton(R.string.MIDS_GH_BUTTON_CANCEL_ABB3,
                new AltaNorDialogCancelListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        super.onClick(dialog, which);
                    }
                });

        mDialogBuilder.setOnCancelListener(new AltaNorOnCancelListener(){
            @Override
            public void onCancel(DialogInterface dialog) {
                super.onCancel(dialog);
            }
        });

        dialogCreateAndShow();
    }
}
