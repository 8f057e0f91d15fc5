/*
 * Shows a community-announcement opt-in dialog over a title-less activity, stores the user's
 * choice and finishes the activity when the dialog is answered, cancelled or the activity pauses.
 * onCreate reads the target package from the intent and records whether the mobile keyboard is on.
 * It then builds a light-themed context, and makeAndShowCommunityAnnouncementDialog builds the
 * dialog and shows it. OK stores 1, while Disable and Back store 0, and all three reserve opening
 * the cafe main menu for that package. onConfigurationChanged rebuilds the dialog only when
 * isMobileKeyboardChanged reports a keyboard toggle; that call also refreshes the stored keyboard
 * state.
 */
package com.samsung.android.game.gametools.floatingui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.Window;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.model.SettingData;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.samsung.android.game.dalrovel.common.utility.SAToolsUtil;
import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.gametools.floatingui.altanor.AltaNor;

public class CommunityAnnouncementActivity extends Activity {

    private final String TAG = this.getClass().getSimpleName();

    /**
     * The dialog is built with this light device-default theme wrapper, which also reads its
     * strings and writes SettingData. It is created in onCreate before the first dialog is built,
     * so the builder must not be created earlier.
     */
    public Context mThemeContext;
    /**
     * Holds the last observed mobile keyboard state; isMobileKeyboardChanged compares against it
     * and then overwrites it.
     */
    boolean isMobileKeyboadrdOn;
    private AlertDialog mDialog;
    /**
     * The builder is created once and reused. A rebuild after a keyboard change sets the same
     * title, message and listeners on it again before create.
     */
    private AlertDialog.Builder mMakeAndShowCommunityAnnouncementDialogBuilder = null;
    /**
     * Holds the "packageName" extra, or null when the extra is absent; it is passed unchanged to
     * setReserveOpenMainMenu.
     */
    private String mCurrentPackageName = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCurrentPackageName = getIntent().getStringExtra("packageName");
        // requestWindowFeature must run before any content is attached to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        isMobileKeyboadrdOn = CommonUiUtil.isEnabledMobileKeyboard(this);
        mThemeContext = new ContextThemeWrapper(this, android.R.style.Theme_DeviceDefault_Light);
        makeAndShowCommunityAnnouncementDialog();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a keyboard toggle dismisses and rebuilds the dialog; other configuration changes
        // leave the current dialog on screen.
        if(mDialog != null && isMobileKeyboardChanged()) {
            Log.i(TAG, "onConfigurationChanged: mDialog!=null && isMobileKeyboardChanged()");
            mDialog.dismiss();
            makeAndShowCommunityAnnouncementDialog();
        }
    }
    /**
     * Returns true when the current keyboard state differs from the snapshot. For example, a
     * snapshot of false with a current value of true returns true. The snapshot is updated in
     * every case, so a second call with no further change returns false.
     */
    boolean isMobileKeyboardChanged() {
        boolean result = false;
        boolean current = CommonUiUtil.isEnabledMobileKeyboard(this);
        boolean temp = isMobileKeyboadrdOn != current;
        if (temp) {
            result = true;
        }
        isMobileKeyboadrdOn = current;
        return result;
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.setVisible(true);
    }

    /**
     * Any pause finishes the activity, so the dialog is never left behind in the background;
     * finish is requested before super.onPause runs.
     */
    @Override
    protected void onPause() {
        TLog.u(TAG, "onPause!");
        this.finish();
        super.onPause();
    }

    private void makeAndShowCommunityAnnouncementDialog() {
        if (mMakeAndShowCommunityAnnouncementDialogBuilder == null)
            mMakeAndShowCommunityAnnouncementDialogBuilder = new AlertDialog.Builder(mThemeContext);
        TLog.u(TAG, "makeAndShowCommunityAnnouncementDialog is called!");
        String title = mThemeContext.getString(R.string.DREAM_GH_TMBODY_COMMUNITY_ANNOUNCEMENTS);
        String msg = mThemeContext.getString(R.string.DREAM_GH_POP_GAME_TOOLS_NOTIFIES_YOU_WHEN_NEW_ANNOUNCEMENTS_ARE_ADDED_TO_THE_COMMUNITY_YOU_CAN_TURN_THIS_OPTION_ON_OR_OFF_IN_GAME_TOOLS_SETTINGS);
        mDialog = mMakeAndShowCommunityAnnouncementDialogBuilder
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(mThemeContext.getString(R.string.DREAM_GH_BUTTON_OK_8), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        TLog.u(TAG, "setPositiveButton!");
                        // 1 records agreement to announcements; the Disable and Back paths store
                        // 0.
                        SettingData.setCafeAgreeToAnnouncement(mThemeContext, 1);
                        AltaNor.getInstance(getApplicationContext()).getEventMgr().getCafeManager().setReserveOpenMainMenu(mCurrentPackageName);
                        setResult(RESULT_OK);
                        CommunityAnnouncementActivity.this.finish();
                        SAToolsUtil.sendEventToSA("402", "4228", 1L);
                    }
                })
                .setNegativeButton(mThemeContext.getString(R.string.MIDS_GH_TBOPT_DISABLE), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        TLog.u(TAG, "setNegativeButton!");
                        SettingData.setCafeAgreeToAnnouncement(mThemeContext, 0);
                        AltaNor.getInstance(getApplicationContext()).getEventMgr().getCafeManager().setReserveOpenMainMenu(mCurrentPackageName);
                        setResult(RESULT_CANCELED);
                        CommunityAnnouncementActivity.this.finish();
                        SAToolsUtil.sendEventToSA("402", "4228", 0L);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    // Cancelling without a button only finishes the activity: no setting is
                    // written and no result is set here.
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        TLog.u(TAG, "setOnCancelListener!");
                        CommunityAnnouncementActivity.this.finish();
                    }
                }).create();

        // Returns true for every key, so all keys are consumed. Back never reaches the default
        // cancel path; it stores 0 like Disable but sends no analytics event.
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    TLog.u(TAG, "setOnKeyListener!");
                    SettingData.setCafeAgreeToAnnouncement(mThemeContext, 0);
                    AltaNor.getInstance(getApplicationContext()).getEventMgr().getCafeManager().setReserveOpenMainMenu(mCurrentPackageName);
                    CommunityAnnouncementActivity.this.setResult(RESULT_CANCELED);
                    CommunityAnnouncementActivity.this.finish();
                }
                return true;
            }
        });
        mDialog.show();
    }
}
