package com.samsung.android.game.gametools.floatingui.activity;

import android.content.DialogInterface;
import android.os.Bundle;

import com.samsung.android.game.gametools.common.model.SettingData;
import com.samsung.android.game.gametools.common.utility.SharedPreferencesUtil;
import com.samsung.android.game.gametools.floatingui.R;

/**
 * Shown once, on the first game resume with the gesture key on: asks whether the navigation bar
 * should show during games. OK turns that setting on and the gesture key off for this game (the
 * pause turns it back on); cancel leaves both as they are.
 */
public class ShowNavigationButtonsDialogActivity extends AltaNorDialogActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateDialog();
    }

    @Override
    public void updateDialog() {
        super.updateDialog();

        title = getString(R.string.MIDS_GH_OPT_SHOW_NAVIGATION_BAR);
        msg = getString(R.string.DREAM_GH_BODY_THE_NAVIGATION_BAR_DOESNT_AUTO_HIDE_DURING_GAMES_THIS_ISNT_RECOMMENDED_WITH_FULL_SCREEN_MODE);

        mDialogBuilder.setTitle(title);
        mDialogBuilder.setMessage(msg);
        mDialogBuilder.setPositiveButton(R.string.DREAM_GH_BUTTON_OK_8,
            new AltaNorDialogOKListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    super.onClick(dialog, which);
                    // The key SettingData.getShowNavigationBarDuringGame reads.
                    SharedPreferencesUtil.INSTANCE.putBoolean(getApplicationContext(), "pref_setting_show_navigation_bar_during_game", true);
                    SettingData.setGestureKeyEnabledOnGlobal(getApplicationContext(), false);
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
