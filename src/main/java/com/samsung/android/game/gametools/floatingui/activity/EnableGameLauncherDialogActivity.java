/*
 * Asks the user to enable the game launcher; on OK it turns the launcher on, reports the enable
 * and starts the launcher. onCreate calls updateDialog directly, and updateDialog runs the base
 * version before filling the inherited builder with title, message and listeners, then shows the
 * dialog with dialogCreateAndShow. Each listener calls its base listener first, so base handling
 * runs before this class's extra work. OK and Cancel send the same analytics ids with values 1 and
 * 0.
 */
package com.samsung.android.game.gametools.floatingui.activity;

import android.content.DialogInterface;
import android.os.Bundle;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.sec.game.gamecast.common.model.SettingData;
import com.sec.game.gamecast.common.utility.CommonUtil;
import com.samsung.android.game.gametools.common.utility.GameLauncherEventSender;
import com.samsung.android.game.dalrovel.common.utility.SAToolsUtil;
import com.samsung.android.game.gametools.floatingui.R;

public class EnableGameLauncherDialogActivity extends AltaNorDialogActivity {
    private final String TAG = this.getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateDialog();
    }

    @Override
    protected void updateDialog(){
        super.updateDialog();
        // The header format has one slot, filled with the launcher name.
        title = String.format(getString(R.string.MIDS_GH_HEADER_ENABLE_PS), getString(R.string.MIDS_GH_TBOPT_GAME_LAUNCHER));
        mDialogBuilder.setTitle(title);

        String gameLauncher = getString(R.string.MIDS_GH_TBOPT_GAME_LAUNCHER);
        // The message format has two positional slots, and both are filled with the launcher name.
        msg = String.format(getString(R.string.MIDS_GH_POP_P1SS_IS_DISABLED_TAP_OK_TO_ENABLE_P2SS), gameLauncher, gameLauncher);
        mDialogBuilder.setMessage(msg);

        mDialogBuilder.setPositiveButton(R.string.DREAM_GH_BUTTON_OK_8,
                new AltaNorDialogOKListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        super.onClick(dialog, which);
                        // Order on OK: write the enable setting, send the enable event tagged
                        // "enable_via_mainview_icon", launch the game launcher, then send
                        // analytics value 1.
                        SettingData.setGameHomeEnableSync(getApplicationContext(), true);
                        GameLauncherEventSender.sendEnableEvent(getApplicationContext(), "enable_via_mainview_icon");
                        CommonUtil.launchGameLauncher(getApplicationContext());
                        SAToolsUtil.sendEventToSA("402", "4053", 1L);
                        TLog.u(TAG, "OK Button Click");
                    }
                });

        mDialogBuilder.setNegativeButton(R.string.MIDS_GH_BUTTON_CANCEL_ABB3,
                new AltaNorDialogCancelListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        super.onClick(dialog, which);
                        SAToolsUtil.sendEventToSA("402", "4053", 0L);
                    }
                });

        // This override only delegates to the base listener, so dismissing by cancel sends no
        // analytics event.
        mDialogBuilder.setOnCancelListener(new AltaNorOnCancelListener(){
            @Override
            public void onCancel(DialogInterface dialog) {
                super.onCancel(dialog);
            }
        });
        dialogCreateAndShow();
    }
}
