/*
 * Shows only a confirmation dialog for turning the game launcher off, returning RESULT_OK when the
 * user confirms and RESULT_CANCELED otherwise. If CommonUtil reports status 0, no dialog appears
 * and the activity cancels at once. Confirming writes two SettingData flags before finishing. The
 * dialog is rebuilt when a configuration change flips the mobile-keyboard state, and any pause
 * cancels and closes the activity.
 */
package com.samsung.android.game.gametools.setting.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import com.samsung.android.game.gametools.R;
import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.model.SettingData;
import com.sec.game.gamecast.common.utility.CommonUtil;
import com.samsung.android.game.gametools.common.utility.DeviceUtil;

public class LauncherDisableFromSettingsDialogActivity extends Activity {

    private String TAG = getClass().getSimpleName();

    /**
     * Kept so that a configuration change can dismiss the dialog currently shown.
     */
    private AlertDialog mDialog;
    /**
     * Also serves as a guard: while it is non-null, updateLauncherDisablePopup does nothing. Every
     * button, the cancel path and a keyboard change reset it to null.
     */
    private AlertDialog.Builder mLauncherOffDialogBuilder = null;
    /**
     * The mobile-keyboard state seen most recently, compared on each configuration change.
     */
    boolean isMobileKeyboadrdOn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int appStatus = CommonUtil.getGameLauncherAppStatus(getApplicationContext());
        // 0: Game Launcher is not installed
        if (appStatus == 0) {
            TLog.e(TAG, "onCreate: Game Launcher is uninstalled!!: setResult(RESULT_CANCELED)");
            setResult(Activity.RESULT_CANCELED);
            finish();
        } else {
            // Must be requested before any content is added to the window.
            requestWindowFeature(Window.FEATURE_NO_TITLE);

            // Records the starting state so that a later flip can be detected.
            isMobileKeyboadrdOn = DeviceUtil.isEnabledMobileKeyboard(this);
            updateLauncherDisablePopup();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Other configuration changes leave the current dialog in place.
        if (mDialog != null && isMobileKeyboardChanged()) {
            TLog.u(TAG, "onConfigurationChanged: mDialog!=null && isMobileKeyboardChanged()");
            mDialog.dismiss();
            mLauncherOffDialogBuilder = null;
            updateLauncherDisablePopup();
        }
    }

    /**
     * Updates the stored state either way and returns true only on a difference. For example,
     * stored false with a current true stores true and returns true, and the next call returns
     * false.
     */
    boolean isMobileKeyboardChanged() {
        boolean ret = false;
        boolean currentKeyboard = DeviceUtil.isEnabledMobileKeyboard(this);
        if (isMobileKeyboadrdOn != currentKeyboard) {
            isMobileKeyboadrdOn = currentKeyboard;
            ret = true;
        } else {
            isMobileKeyboadrdOn = currentKeyboard;
        }

        return ret;
    }

    /**
     * Builds and shows the dialog only when no builder exists yet.
     */
    public void updateLauncherDisablePopup() {
        if (mLauncherOffDialogBuilder == null) {
            mLauncherOffDialogBuilder = new AlertDialog.Builder(this);

            String msg = getString(R.string.DREAM_GH_POP_THE_GAME_LAUNCHER_ICON_WILL_BE_REMOVED_FROM_YOUR_HOME_SCREEN_AND_APPS_MSG);
            mLauncherOffDialogBuilder.setMessage(msg);

            mLauncherOffDialogBuilder.setPositiveButton(R.string.DREAM_GH_BUTTON_OK_8,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Marks the launcher as disabled and flags that it needs a fresh
                            // start.
                            SettingData.setGameLauncherEnabled(getApplicationContext(),
                                    false);
                            SettingData.setGameLauncherNeedFreshStart(getApplicationContext(),
                                    true);
                            dialog.dismiss();
                            mLauncherOffDialogBuilder = null;
                            setResult(Activity.RESULT_OK);
                            TLog.u(TAG, "Click positive button: setResult(RESULT_OK)");
                            finish();
                        }
                    });

            mLauncherOffDialogBuilder.setNegativeButton(R.string.DREAM_GH_BUTTON_CANCEL_22,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            mLauncherOffDialogBuilder = null;
                            setResult(Activity.RESULT_CANCELED);
                            TLog.u(TAG, "Click negative button: setResult(RESULT_CANCELED)");
                            finish();
                        }
                    });

            // Handles back or touch-outside dismissal in the same way as the negative button.
            mLauncherOffDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    mLauncherOffDialogBuilder = null;
                    setResult(Activity.RESULT_CANCELED);
                    TLog.u(TAG, "Cancel: setResult(RESULT_CANCELED)");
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
        Log.d(TAG, "onPause: " + "setResult(RESULT_CANCELED)");
        super.onPause();
        // Puts result=false on the activity's own intent, cancels and finishes, so leaving the
        // screen in any way ends the flow.
        getIntent().putExtra("result", false);
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

}
