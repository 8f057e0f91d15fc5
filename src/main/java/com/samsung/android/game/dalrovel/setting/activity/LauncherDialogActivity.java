/*
 * Shows a title-less confirmation dialog as the whole activity and reports the user's choice to
 * the caller through the activity result. The message is assembled from string resources, and OK
 * writes settings and logs an event before finishing with RESULT_OK. Cancel, dismissing the
 * dialog, or any pause finishes with RESULT_CANCELED. The dialog is rebuilt on a configuration
 * change only when the mobile keyboard state has flipped.
 */
package com.samsung.android.game.dalrovel.setting.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import com.samsung.android.game.dalrovel.R;
import com.sec.game.gamecast.common.model.SettingData;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.sec.game.gamecast.common.utility.CommonUtil;

public class LauncherDialogActivity extends Activity {

    private AlertDialog.Builder mLauncherOffDialogBuilder = null;
    private static final String TAG = "LauncherDialogActivity";
    private AlertDialog mDialog;
    /**
     * Last seen keyboard state, read in onCreate and updated by isMobileKeyboardChanged.
     */
    boolean isMobileKeyboadrdOn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Read before the dialog exists so the first configuration change has a value to compare
        // against.
        isMobileKeyboadrdOn = CommonUiUtil.isEnabledMobileKeyboard(this);

        updateLauncherDisablePopup();

    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);

        if (mDialog != null) {
            boolean changed = isMobileKeyboardChanged();
            if (changed) {
                mDialog.dismiss();
                // Must be cleared, because updateLauncherDisablePopup builds nothing while the
                // builder is non-null, which would leave no dialog after the dismiss.
                mLauncherOffDialogBuilder = null;
                updateLauncherDisablePopup();
            }
        }
    }

    /**
     * Stores the current state in both branches, so a single keyboard flip returns true once and
     * later calls return false until it flips again.
     */
    boolean isMobileKeyboardChanged() {
        boolean currentMobileKeyboard = CommonUiUtil.isEnabledMobileKeyboard(this);
        boolean keyboard = false;
        if (isMobileKeyboadrdOn != currentMobileKeyboard) {
            keyboard = true;
            isMobileKeyboadrdOn = currentMobileKeyboard;
        } else {
            isMobileKeyboadrdOn = currentMobileKeyboard;
            keyboard = false;
        }
        return keyboard;
    }

    public void updateLauncherDisablePopup() {
        // A non-null builder means a dialog is already showing or pending, so repeat calls are
        // ignored.
        if (mLauncherOffDialogBuilder == null) {
            mLauncherOffDialogBuilder = new AlertDialog.Builder(
                    this);
            // Both parts take the same header string as their argument, and a blank line joins
            // them.
            String msg = getString(R.string.MIDS_GH_POP_THE_PS_ICON_ON_YOUR_HOME_SCREEN_AND_IN_APPS_WILL_BE_REMOVED,
                    getString(R.string.MIDS_GH_HEADER_GAME_LAUNCHER_ABB));
            msg = msg + "\n\n" + String.format(getString(R.string.MIDS_GH_POP_YOU_CAN_ENABLE_PS_IN_SETTINGS),
                    getString(R.string.MIDS_GH_HEADER_GAME_LAUNCHER_ABB));
            mLauncherOffDialogBuilder.setMessage(msg);

            mLauncherOffDialogBuilder.setPositiveButton(R.string.MIDS_GH_BUTTON_OK,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The settings are written and the event is logged before dismissing,
                            // so they happen even though the activity finishes right after.
                            SettingData.setGameHomeEnableSync(getApplicationContext(), false);

                            CommonUtil.sendSALog("801",
                                    "8002",
                                    0L);

                            SettingData.setGameLauncherNeedFreshStart(getApplicationContext(),
                                    true);

                            dialog.dismiss();
                            // Cleared so the builder guard allows a fresh dialog if this activity
                            // builds one again.
                            mLauncherOffDialogBuilder = null;
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    });

            mLauncherOffDialogBuilder.setNegativeButton(R.string.MIDS_GH_BUTTON_CANCEL_ABB3,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            mLauncherOffDialogBuilder = null;
                            setResult(Activity.RESULT_CANCELED);
                            finish();
                        }
                    });

            // Runs when the dialog is cancelled rather than answered by a button, for example by
            // the back key, and ends the same way as the negative button.
            mLauncherOffDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    mLauncherOffDialogBuilder = null;
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                }
            });

            mDialog = mLauncherOffDialogBuilder.create();
            mDialog.show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        setVisible(true);
    }


    @Override
    protected void onPause() {
        Log.d(TAG, "onPause");
        super.onPause();

        // Pausing for any reason ends the activity as cancelled and puts a false "result" extra on
        // its own intent.
        getIntent().putExtra("result", false);
        setResult(Activity.RESULT_CANCELED);
        finish();
    }
}
