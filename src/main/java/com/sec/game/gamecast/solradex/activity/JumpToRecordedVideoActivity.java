/*
 * Asks the user to enable an external game-home app and, on OK, opens that app's recorded-videos
 * screen for the game named in the launching intent. onCreate records the mobile-keyboard state
 * and shows the dialog. onConfigurationChanged dismisses and re-creates the dialog only when that
 * state flips. OK stores the enable flag through SettingData, starts a new-task intent that
 * carries the game name and a deeplink flag, and finishes. Cancel, back, or any pause finishes
 * without changing settings.
 */
package com.sec.game.gamecast.solradex.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;

import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.model.SettingData;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.sec.game.gamecast.solradex.R;

public class JumpToRecordedVideoActivity extends Activity {
	private static final String TAG = "JumpToRecordedVideoActivity";
    
    private AlertDialog mDialog;

    /**
     * Last mobile-keyboard state seen; it decides whether a configuration change re-creates the
     * popup.
     */
    boolean isMobileKeyboadrdOn;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (mDialog != null && isMobileKeyboardChanged()) {
            mDialog.dismiss();
            showLauncherEnablePopup();
        }
    }

    /**
     * Returns true only when the current state differs from the stored one, and stores the current
     * value either way.
     */
    boolean isMobileKeyboardChanged() {
        boolean mk = CommonUiUtil.isEnabledMobileKeyboard(this);
        boolean ret = false;
        if (isMobileKeyboadrdOn != mk) {
            isMobileKeyboadrdOn = mk;
            ret = true;
        } else {
            isMobileKeyboadrdOn = mk;
            ret = false;
        }

        return ret;
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);

    	this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        isMobileKeyboadrdOn = CommonUiUtil.isEnabledMobileKeyboard(this);

        showLauncherEnablePopup();
    }
    
    /**
     * Returns null when the intent has no extras or no "gameName" entry; a null name stops the
     * jump in callLauncherRecordedVideo.
     */
    private String getGameNameFromBundle() {
    	Bundle bundle = getIntent().getExtras();
    	String gameName = null;
        
        if(bundle != null){
        	gameName = bundle.getString("gameName");
        } 
        
        return gameName;
    }
    
    public void showLauncherEnablePopup() {
        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            if(builder != null) {
                // The title fills one placeholder with the launcher-name string, and the message
                // fills two placeholders with that same string.
                String title = String.format(getString(R.string.MIDS_GH_HEADER_ENABLE_PS), getString(R.string.MIDS_GH_HEADER_GAME_LAUNCHER_ABB));

                String msg = String.format(getString(R.string.MIDS_GH_POP_P1SS_IS_DISABLED_TAP_OK_TO_ENABLE_P2SS),
                        getString(R.string.MIDS_GH_HEADER_GAME_LAUNCHER_ABB),
                        getString(R.string.MIDS_GH_HEADER_GAME_LAUNCHER_ABB));

                builder.setTitle(title);
                builder.setMessage(msg);

                builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(
                                    DialogInterface da,
                                    int which )
                            {
                                // The enable flag is written before the intent is started, so it
                                // is saved even if starting fails. Launch errors are caught inside
                                // callLauncherRecordedVideo, so finish still runs.
                                try {

                                    SettingData.setGameHomeEnableSync(getApplicationContext(), true);
                                    callLauncherRecordedVideo();
                                    finish();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                da.dismiss();
                            }
                        }
                );

                builder.setNegativeButton(R.string.MIDS_GH_BUTTON_CANCEL_ABB3, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        }
                );

                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                        finish();
                    }
                });

                // Kept in mDialog so that onConfigurationChanged can dismiss this exact dialog
                // before showing a new one.
                mDialog = builder.create();
                mDialog.show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }
    
    @Override
    protected void onStart() {
        super.onStart();
        setVisible(true);
    }

    @Override
    protected void onPause() {
    	SLog.d("finish");
        super.onPause();
        // Starting the recorded-videos screen also pauses this activity, so it finishes there as
        // well as when the user leaves.
        finish();
    }
    
    private void callLauncherRecordedVideo(){
    	SLog.d("callLauncherRecordedVideo");
    	try {
	    	String gameName = getGameNameFromBundle();
	    	
	    	if(gameName!=null){
	    		// FLAG_ACTIVITY_NEW_TASK starts the target in its own task. The deeplink extra is
	    		// a boolean true next to the game name.
	    		Intent intent = new Intent("com.samsung.android.game.gamehome.action.RecordedVideos");
	    		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
	    		intent.putExtra("gameName", gameName);
	    		intent.putExtra("deeplink", true);
	    		startActivity(intent);	
	    		
	    	}
    	} catch (Exception e) {
			e.printStackTrace();
		}
    }

}
