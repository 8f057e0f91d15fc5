/*
 * Handles taps on notification content and its action buttons. The intent action is read once in
 * onCreate, and onResume dispatches on it: each branch cancels a notification, may update
 * SettingData flags, and finishes. VIEW with a "gamecast" URI cancels the notification whose id is
 * in the extras and turns on the game-home setting. CLOSE, LATER, ENABLE and START_GUIDE each
 * cancel notification 1001 with different follow-ups. Any other or null action just finishes.
 * finish is overridden so that every exit skips the transition animation.
 */
package com.sec.game.gamecast.solradex.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.model.SettingData;
import com.sec.game.gamecast.common.model.SettingUtil;

public class NotificationResultActivity extends Activity {

    /**
     * These action strings are matched exactly against the intent action in onResume.
     */
    public static String CLOSE_GAMEHOME = "CLOSE_GAMEHOME";
    public static String LATER_GAMEHOME = "LATER_GAMEHOME";
    public static String ENABLE_GAMEHOME = "ENABLE_GAMEHOME";
    public static String START_GUIDE = "START_GUIDE";
    public static String notificationId = "notificationId";

    private Intent mIntent;
	private String mAction;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);	
    	SLog.e("onCreate NotificationResultActivity");
    	// Touches outside the window do not close the activity before onResume has dispatched the
    	// action.
    	setFinishOnTouchOutside(false);
		mIntent = getIntent();
		mAction = mIntent.getAction();
	}
         
     @Override
     protected void onDestroy() {
     	super.onDestroy();
     }

    private String getPackageNameFromBundle() {
        Bundle bundle = getIntent().getExtras();
        String packageName = null;

        if(bundle != null){
            packageName = bundle.getString("packageName");
        }

        return packageName;
    }

	@Override
    protected void onResume() {
        super.onResume();
        // Dispatch runs in every resume, but every branch finishes, so in practice it acts once
        // per launch.
        SLog.e("onResume NotificationResultActivity  mAction ::  "+mAction);
        if(mAction!=null && mAction.compareTo(Intent.ACTION_VIEW)==0){ // 알림팝업에서 클릭한경우.
        	Uri data = mIntent.getData();

        	// compareTo(...) == 0 is an exact string match. A VIEW action with another scheme or
        	// no data still finishes, but cancels nothing.
        	if (data != null && data.getScheme().compareTo("gamecast")==0) {
                SLog.e("Notification clicked !!!!!!!!");
                // Defaults to id 0 when the extra is absent, and that id is the one cancelled.
                int id = mIntent.getIntExtra("notificationId", 0);
                NotificationManager mNotificationManager =
                        (NotificationManager) getBaseContext().getSystemService(Context.NOTIFICATION_SERVICE);
                mNotificationManager.cancel(id);

                SettingData.setGameHomeEnableSync(getApplicationContext(), true);
            }

        	finish();
        }else if(mAction!=null && mAction.compareTo(CLOSE_GAMEHOME)==0){
        	SLog.e(CLOSE_GAMEHOME);
        	NotificationManager mNotificationManager =
                    (NotificationManager) getBaseContext().getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.cancel(1001);

            // CLOSE only records the close choice, while ENABLE records it, turns on the game-home
            // setting, and launches the app.
            SettingData.setSelectedNotificationClose(getApplicationContext(), true);
            
        	finish();
        }else if(mAction!=null && mAction.compareTo(LATER_GAMEHOME)==0){
        	SLog.e(LATER_GAMEHOME);
        	NotificationManager mNotificationManager =
                    (NotificationManager) getBaseContext().getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.cancel(1001);
        	finish();
        }
        else if(mAction!=null && mAction.compareTo(ENABLE_GAMEHOME)==0){
        	SLog.e(ENABLE_GAMEHOME);
        	int id = mIntent.getIntExtra("notificationId", 0);
        	SLog.e(ENABLE_GAMEHOME+" "+id);
            NotificationManager mNotificationManager =
                    (NotificationManager) getBaseContext().getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.cancel(1001);

            SettingData.setSelectedNotificationClose(getApplicationContext(), true);
            SettingData.setGameHomeEnableSync(getApplicationContext(), true);
            SettingUtil.get(getApplicationContext()).launchGameHomeApplication();

        	finish();
        }
        else if(mAction!=null && mAction.compareTo(START_GUIDE)==0){
            SLog.e(START_GUIDE);
            NotificationManager mNotificationManager =
                    (NotificationManager) getBaseContext().getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.cancel(1001);

            try {
                // This is an implicit action intent. If no activity handles it, the exception is
                // caught and the activity still finishes.
                Intent i = new Intent("com.samsung.android.game.gamehome.action.TOOLSSETTING");
                i.putExtra("deeplink", "FRAGMENT_GAMEHOME_ONOFF");
                startActivity(i);
            } catch(Exception e ){
                e.printStackTrace();
            }

            finish();
        }
        else{
        	finish();
        }
    }
    
    @Override
    public void finish() {
        super.finish();
        // Passing zero for both animations removes the exit transition; this applies to every
        // finish call in the class.
        overridePendingTransition(0, 0);
    }
}
