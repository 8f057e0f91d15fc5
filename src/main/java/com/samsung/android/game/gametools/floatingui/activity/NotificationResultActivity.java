/*
 * Handles the actions attached to a notification. onCreate caches the launching intent and its
 * action, and onResume then picks one branch by comparing that action with ACTION_VIEW and the
 * four action constants. Each branch cancels a notification, may update stored settings through
 * SettingData or open another screen, and sends usage logs. Each branch calls finish at its end,
 * and the finish override removes the exit animation, so the activity leaves no lasting UI. Log
 * calls are wrapped in try/catch, so a logging failure only prints a stack trace and the activity
 * still finishes.
 */
package com.samsung.android.game.gametools.floatingui.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.sec.game.gamecast.common.logger.TLog;
import com.sec.game.gamecast.common.model.SettingData;
import com.sec.game.gamecast.common.model.SettingUtil;
import com.sec.game.gamecast.common.utility.CommonUtil;
import com.sec.game.gamecast.common.utility.ContextProviderUtil;
import com.sec.game.gamecast.common.utility.UserDataCollector;

public class NotificationResultActivity extends Activity {
    /**
     * onResume matches these action names against the launching intent with compareTo; an intent
     * with any other action, or none, simply finishes.
     */
    public static String CLOSE_GAMEHOME = "CLOSE_GAMEHOME";
    public static String LATER_GAMEHOME = "LATER_GAMEHOME";
    public static String ENABLE_GAMEHOME = "ENABLE_GAMEHOME";
    public static String START_GUIDE = "START_GUIDE";
    /**
     * Names the extra key, but onResume reads the literal "notificationId" directly rather than
     * this field.
     */
    public static String notificationId="notificationId";

    /**
     * Both are set once in onCreate and read by onResume, so the dispatch uses the intent that
     * created the activity.
     */
    private Intent mIntent;
    private String mAction;
   
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TLog.e("onCreate NotificationResultActivity");
        // Keeps a touch outside the window from closing the activity before onResume has handled
        // the action.
        setFinishOnTouchOutside(false);
        mIntent = getIntent();
        mAction = mIntent.getAction();
    }

    protected void onDestroy() {
        super.onDestroy();      
    }
    
    /**
     * Returns the "packageName" extra, or null when the intent has no extras or lacks that key.
     */
    private String getPackageNameFromBundle() {
    	Bundle bundle = getIntent().getExtras();
        String packageName = null;
        if (bundle != null) {
        	packageName = bundle.getString("packageName");
        }
		return packageName;
	}
    
    @Override
    protected void onResume() {
        super.onResume();
        
        TLog.e("onResume NotificationResultActivity"+ "  mAction ::  "+ mAction);
        // A VIEW intent cancels a notification and enables the setting only when its URI scheme is
        // "gamecast". With no data or another scheme, nothing changes and the activity just
        // finishes.
        if (mAction != null && mAction.compareTo(Intent.ACTION_VIEW) == 0) {
        	Uri data = mIntent.getData();	
			if (data != null && data.getScheme().compareTo("gamecast") == 0) {
				TLog.e("Notification clicked !!!!!!!!");
				// When the extra is absent this defaults to 0, so cancel(0) is the call made.
				int nid=mIntent.getIntExtra("notificationId",0);
				NotificationManager notificationManager = (NotificationManager) getBaseContext()
						.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
				notificationManager.cancel(nid);
				
				SettingData.setGameHomeEnableSync(getApplicationContext(), true);
			}
            finish();
        }
        else if(mAction != null && mAction.compareTo(CLOSE_GAMEHOME) == 0)
        {
            // Close cancels the notification with fixed id 1001 and stores that the user picked
            // close. It then records a "Close" feature log, a broadcast carrying value "close" and
            // an SA log.
            TLog.e(CLOSE_GAMEHOME);
            NotificationManager notificationManager = (NotificationManager) getBaseContext()
                    .getSystemService(android.content.Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(1001);
            SettingData.setSelectedNotificationClose(getApplicationContext(), true);
            
            // Log sending.
            try
            {
            	//sending FeatureLog callback form .
            	ContextProviderUtil.getinstance(getApplicationContext()).insertFeatureLog(getApplicationContext().getPackageName(),
    	    			"GL31", "Close", 1000);
    	    	//sending UserDataLog callback form .
    	    	UserDataCollector.sendBroadIntent(getApplicationContext(),getApplicationContext().getPackageName(),
    	    			"GLFHUN", UserDataCollector.makeJsonObj("value", "close"),
    	    			null, null);
    	    	//sending SALog callback form .
    	    	CommonUtil.sendSALog("001", "0002");
            }catch(Exception e)
	        {
            	// The three log calls share one try, so if an earlier one throws, the later ones
            	// are skipped, but finish is still reached.
            	e.printStackTrace();
	        }
            finish();
        }
        else if(mAction != null && mAction.compareTo(LATER_GAMEHOME) == 0)
        {
            // Later cancels notification 1001 and logs, but unlike Close it stores no setting.
            TLog.e(LATER_GAMEHOME);
            NotificationManager notificationManager = (NotificationManager) getBaseContext()
                    .getSystemService(android.content.Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(1001);
            
            // Log sending.
            try
            {
            	//sending Feature Log callback form
            	ContextProviderUtil.getinstance(getApplicationContext()).insertFeatureLog(getApplicationContext().getPackageName(),"GL31", "Later", 1000);
            	
            	//sending UserDataLog callback form .
            	UserDataCollector.sendBroadIntent(getApplicationContext(),getApplicationContext().getPackageName(), "GLFHUN",
            			 UserDataCollector.makeJsonObj("value", "later"), null, null);
            	
            	//sending SALog callback form .
            	CommonUtil.sendSALog("001", "0003");
            	
            }catch(Exception e)
	        {
            	e.printStackTrace();
	        }

            finish();
        }
        else if(mAction != null && mAction.compareTo(ENABLE_GAMEHOME) == 0)
        {
            // Enable cancels notification 1001 whatever id the extra holds; nid is only written to
            // the log.
            TLog.e(ENABLE_GAMEHOME);
            int nid=mIntent.getIntExtra("notificationId",0);
	        TLog.e(ENABLE_GAMEHOME + " " + nid);
            NotificationManager notificationManager = (NotificationManager) getBaseContext()
                    .getSystemService(android.content.Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(1001);
            // Both settings are stored before the launch, and these calls sit outside the try, so
            // only the logging below is guarded.
            SettingData.setSelectedNotificationClose(getApplicationContext(), true);
						SettingData.setGameHomeEnableSync(getApplicationContext(), true);
            SettingUtil.get(getApplicationContext()).launchGameHomeApplication();
            
            // Log sending.
            try
            {
            	//sending FeatureLog callback form 
            	ContextProviderUtil.getinstance(getApplicationContext()).insertFeatureLog(getApplicationContext().getPackageName(),
    	    			"GL31", "Enable", 1000);
            	
            	//sending UserDataLog callback form 
    	    	UserDataCollector.sendBroadIntent(getApplicationContext(),getApplicationContext().getPackageName(),
    	    			"GLFHUN",UserDataCollector.makeJsonObj("value", "enable"),
    	    			null, null);
    	    	//sending SALog callback form 
    	    	CommonUtil.sendSALog("001", "0004");    
	        }catch(Exception e)
	        {
	        	e.printStackTrace();
	        }
            finish();
        }
        else if(mAction != null && mAction.compareTo(START_GUIDE) == 0)
        {
            // Guide opens a settings screen through an implicit action with a deeplink extra
            // naming the fragment to show.
            TLog.e(START_GUIDE);
            NotificationManager notificationManager = (NotificationManager) getBaseContext()
                    .getSystemService(android.content.Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(1001);
			try
			{
				Intent intent = new Intent("com.samsung.android.game.gamehome.action.TOOLSSETTING");
				intent.putExtra("deeplink", "FRAGMENT_GAMEHOME_ONOFF");
				startActivity(intent);
			}
			catch(Exception e)
			{
				e.printStackTrace();           	
			}

			// The SA log has its own try, so it is still sent when startActivity fails, for
			// example when no activity handles that action.
			try
			{
            	CommonUtil.sendSALog("001", "0001");
			}
			catch(Exception e)
			{
            		e.printStackTrace();
			}            

			
            finish();
        }
        else {
            // A null or unknown action needs no work, so the activity closes at once.
            finish();
        }
        
       
    }
    
	/**
	 * Calling overridePendingTransition(0, 0) right after super.finish suppresses the closing
	 * animation of this short-lived screen.
	 */
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(0, 0);
	}
}
