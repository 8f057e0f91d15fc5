/*
 * Handles, on the IntentService worker thread and one intent at a time, the actions sent by Game
 * Home heads-up notifications and a gamecast view link. It dispatches on the intent action. Most
 * branches cancel the notification, then change Game Home settings, or open its settings screen or
 * launcher, and send analytics codes. The analytics calls are wrapped so that their failure does
 * not undo the settings or navigation already done.
 */
package com.samsung.android.game.dalrovel.solradex.internalservice;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.sec.game.gamecast.common.logger.TLog;
import com.sec.game.gamecast.common.model.SettingData;
import com.sec.game.gamecast.common.model.SettingUtil;
import com.sec.game.gamecast.common.utility.CommonUtil;
import com.sec.game.gamecast.common.utility.ContextProviderUtil;

public class HunResultIntentService extends IntentService {
	/**
	 * Action strings compared exactly against the incoming intent action; they are public static
	 * and not final.
	 */
	public static String CLOSE_GAMEHOME = "CLOSE_GAMEHOME";
	public static String ENABLE_GAMEHOME = "ENABLE_GAMEHOME";
	public static String SELECT_1ST_HUN = "SELECT_1ST_HUN";
	public static String GO_TO_SETTINGS = "GO_TO_SETTINGS";
	public static String GO_TO_LAUNCHER = "GO_TO_LAUNCHER";
	public static String SWIPE_3RD_HUN = "SWIPE_3RD_HUN";
	public static String SELECT_3RD_HUN = "SELECT_3RD_HUN";
	/**
	 * Name of a boolean extra read in the CLOSE_GAMEHOME branch, not an action.
	 */
	public static String HUN_FROM_TOUCHWIZ="HUN_FROM_TOUCHWIZ";

	/**
	 * The runtime simple class name, used as the log tag.
	 */
	private final String TAG = getClass().getSimpleName();
	private String mAction; 
	private Intent mIntent;
	
	public HunResultIntentService() {
		super("HunResultIntentService");
	}	
	
	@Override
	protected void onHandleIntent(Intent intent) {
		mIntent = intent;
		if(mIntent != null) {
			mAction = mIntent.getAction();
		}
		if(mAction == null){
			TLog.e(TAG, "action null");
		}else if (mAction != null && mAction.compareTo(Intent.ACTION_VIEW) == 0) {
			Uri data = mIntent.getData();
			if ( null != data && 0 == data.getScheme().compareTo("gamecast") ) {
				TLog.e(TAG, "Notification clicked");
				int notificationId = mIntent.getIntExtra("notificationId", 0);

				NotificationManager mNotificationManager = (NotificationManager) getBaseContext().getSystemService(Context.NOTIFICATION_SERVICE);
				mNotificationManager.cancel(notificationId);
				SettingData.setGameHomeEnableSync(getApplicationContext(), true);
			}
		}else if (mAction != null && mAction.compareTo(CLOSE_GAMEHOME) == 0){
			TLog.e(CLOSE_GAMEHOME);
			closeNotification();
			boolean isHunFromTouchwiz = mIntent.getBooleanExtra(HUN_FROM_TOUCHWIZ, false);
			TLog.e(TAG, "Notification closed: " + isHunFromTouchwiz); 
			if(isHunFromTouchwiz)
				SettingData.setSelectedNotificationClose(getApplicationContext(),true);

			try {
	            // Runs after the settings change, so a logging failure leaves that change in
	            // place.
	            ContextProviderUtil.getinstance(getApplicationContext()).insertFeatureLog(getApplicationContext().getPackageName(), "GL31", "Later", 1000L);
	            CommonUtil.sendSALog("004", "0042");
	    	}catch(Exception e){
	    		e.printStackTrace();
	    	}
		}else if (mAction != null && mAction.compareTo(ENABLE_GAMEHOME) == 0){
			TLog.e(ENABLE_GAMEHOME);
			int notificationId = mIntent.getIntExtra("notificationId", 0);
			TLog.e(ENABLE_GAMEHOME + " " + notificationId); 
			closeNotification();
			SettingData.setGameHomeEnableSync(getApplicationContext(), true);
			SettingUtil.get(getApplicationContext()).launchGameHomeApplication();
			try {
	            ContextProviderUtil.getinstance(getApplicationContext()).insertFeatureLog(getApplicationContext().getPackageName(), "GL31", "Enable", 1000L);
	            CommonUtil.sendSALog("004", "0043");
	    	}catch(Exception e){
	    		e.printStackTrace();
	    	}
		}else if (mAction != null && mAction.compareTo(SELECT_1ST_HUN) == 0){
			TLog.e(SELECT_1ST_HUN); 
			closeNotification();
			goToSettings();
			try{
	    		CommonUtil.sendSALog("004", "0041");
	    	}catch(Exception e){
	    		e.printStackTrace();
	    	}
		}else if (mAction != null && mAction.compareTo(SELECT_3RD_HUN) == 0){
			TLog.e(SELECT_3RD_HUN); 
			closeNotification();
			goToLauncher();
			try{
	    		CommonUtil.sendSALog("005", "0051");
	    	}catch(Exception e){
	    		e.printStackTrace();
	    	}
		}else if (mAction != null && mAction.compareTo(GO_TO_LAUNCHER) == 0){
			TLog.e(GO_TO_LAUNCHER); 
			closeNotification();
			goToLauncher();
			try{
	    		CommonUtil.sendSALog("005", "0053");
	    	}catch(Exception e){
	    		e.printStackTrace();
	    	}
		}else if (mAction != null && mAction.compareTo(GO_TO_SETTINGS) == 0){
			TLog.e(GO_TO_SETTINGS); 
			closeNotification();
			goToSettings();
			try{
	    		CommonUtil.sendSALog("005", "0052");
	    	}catch(Exception e){
	    		e.printStackTrace();
	    	}
		}else if (mAction != null && mAction.compareTo(SWIPE_3RD_HUN) == 0){
			try{
	    		CommonUtil.sendSALog("005", "0054");
	    	}catch(Exception e){
	    		e.printStackTrace();
	    	}
		}
	}
	
	/**
	 * NEW_TASK is needed to start an activity from a service context; the deeplink extra names the
	 * screen to open, and a failed start, such as no matching activity, is only printed.
	 */
	protected void goToSettings(){
		try {
			Intent targetintent = new Intent("com.samsung.android.game.gamehome.action.SETTING");
			targetintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			targetintent.putExtra("deeplink", "FRAGMENT_GAMEHOME_ONOFF");
			startActivity(targetintent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void goToLauncher() {
		try {
			PackageManager packageManager = getPackageManager();
			// Returns null when the package has no launch activity; the following getComponent
			// call then throws and the catch below absorbs it.
			Intent launchIntent = packageManager.getLaunchIntentForPackage("com.samsung.android.game.gamehome");
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.setComponent(launchIntent.getComponent());
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			// CLEAR_TOP with NEW_TASK brings an existing launcher activity to the top instead of
			// stacking a new one.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
        }
	}
	
	/**
	 * Always cancels notification 1001, independent of any id carried in the intent.
	 */
	private void closeNotification(){
		NotificationManager mNotificationManager = (NotificationManager) getBaseContext().getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.cancel(1001);
	}
}
