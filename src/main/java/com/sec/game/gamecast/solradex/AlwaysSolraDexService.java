/*
 * Background service that keeps a GameCastController for one game, builds its on-screen record
 * controller on request and passes system broadcasts to it. On create it makes the controller and
 * registers a receiver for screen on/off, volume changes, wired headset plugs and Bluetooth
 * headset connection changes. Each event is handled only while the controller exists, and audio
 * events only while it reports recording. The package and game names come from the bind intent or
 * from createRecordButton. Toolkit and exit requests go to the parent detector service, which must
 * first be supplied through setParentService.
 */
package com.sec.game.gamecast.solradex;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.utility.CommonUtil;

public class AlwaysSolraDexService extends Service {
	private static final  String LOG_TAG = "AlwaysSolraDexService";
	private static final boolean isDebug = true;

	private static final String ACTION_BLUETOOTH_HEADSET = "android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED";
	private static final String ACTION_HEADSET_PLUG = "android.intent.action.HEADSET_PLUG";
	private static final String ACTION_VOLUME_CHANGED = "android.media.VOLUME_CHANGED_ACTION";
	private static final String ACTION_PHONE_CALL = "android.intent.action.PHONE_STATE";

	/**
	 * Delay in milliseconds before a newly connected Bluetooth headset is treated as plugged in.
	 */
	private static final int BLUETOOTH_HEADSET_CONNECT_TIME = 2500;

	public static final int STOP_RECORDING_SHOW_TOOLKIT_DELAY = 4000;	// "4s" when stop recording, show toolkit
	
	private GameCastController mGCController = null;
	
	public String mPkgName = null;
	public String mGameName =null;

	private FloatingReceiver mFloatingReceiver = null;
	
	private AlwaysPlayAppDetectorService mParentService;

	/**
	 * init sets this to true; after that only setScreenWasLeftException changes it.
	 */
	private boolean mScreenWasLeftException;

	private final IBinder mBinder = new MyBinder();

	/**
	 * onBind returns this binder, so a client holding it can reach this service instance through
	 * getService.
	 */
	public class MyBinder extends Binder {
		AlwaysSolraDexService getService() {
			return AlwaysSolraDexService.this;
		}
	}

	@Override
	public void onCreate() {
		if (isDebug) SLog.e(">>>>> onCreate AlwaysSolraDexService");
		// The controller is created before the receiver is registered because onReceive uses it.
		mGCController = new GameCastController(this);
		init();
		super.onCreate();
	}
	private void init(){
		if (isDebug) SLog.e("initLayoutParams AlwaysSolraDexService");

		mFloatingReceiver = new FloatingReceiver();
		IntentFilter intentFilter = new IntentFilter();
		if(intentFilter != null){
			intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
			intentFilter.addAction(Intent.ACTION_SCREEN_ON);
			intentFilter.addAction(ACTION_VOLUME_CHANGED);
			intentFilter.addAction(ACTION_HEADSET_PLUG);
			intentFilter.addAction(ACTION_BLUETOOTH_HEADSET);
			// The receiver is registered on the base context, and onDestroy unregisters it from
			// that same context.
			getBaseContext().registerReceiver(mFloatingReceiver, intentFilter);
		}
		mScreenWasLeftException = true;
	}
	@Override
	public void onLowMemory() {
		if (isDebug) SLog.e("onLowMemory AlwaysSolraDexService");
		super.onLowMemory();
	}

	@Override
	public void onRebind(Intent intent) {
		if (isDebug) SLog.e("onRebind AlwaysSolraDexService intent=" + intent);
		super.onRebind(intent);
	}

	@Override
	public void onTaskRemoved(Intent rootIntent) {
		if (isDebug) SLog.e("onTaskRemoved AlwaysSolraDexService intent=" + rootIntent);
		super.onTaskRemoved(rootIntent);
	}

	@Override
	public void onTrimMemory(int level) {
		if (isDebug) SLog.e("onTrimMemory AlwaysSolraDexService level=" + level);
		super.onTrimMemory(level);
	}
	
	/**
	 * Stores both names before createController so the controller is built with them. A
	 * NullPointerException along the way is printed and swallowed.
	 */
	public void createRecordButton(String appTitle, String packageName, Bitmap bitmap){	
		try{
			SLog.d("createRecordButton!!!");
			mPkgName = packageName;
			mGameName = appTitle;

			if (isDebug) SLog.e(">>>>> createRecordButton #2 mIconImg = "  + " pkgname = " + mPkgName + " gn = " + mGameName);
			
			createController();

		}catch(NullPointerException e){
			e.printStackTrace();
		}
	}

	/**
	 * Builds the controller's views only once; calls made after it reports created do nothing.
	 */
	private void createController(){    	
		if(!mGCController.isCreated()){
			if (isDebug) SLog.e("mGCController.isCreated()");
        	mGCController.createController(this, mPkgName, mGameName);
        }
	}

	/**
	 * Tears down a created controller and drops the reference. After that the receiver ignores
	 * every broadcast, and a pending Bluetooth task does nothing.
	 */
	public void closeRecordButton()
    {
    	if (isDebug) SLog.e("closeRecordButton AlwaysSolraDexService ");
    	
    	if(mGCController != null && mGCController.isCreated())
        {
    		mGCController.destoryController();
    		mGCController = null;    		
            
        }
    }

	@Override
	public void onDestroy() {
		if (isDebug) SLog.e("onDestroy AlwaysSolraDexService ");

		// The controller is closed before the receiver is unregistered. An
		// IllegalArgumentException, thrown when the receiver is not registered, is ignored.
		closeRecordButton();
		if(mFloatingReceiver != null){
			try{
				getBaseContext().unregisterReceiver(mFloatingReceiver);
			}catch (IllegalArgumentException e) {
			}
		}
		
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		if (isDebug) SLog.e("onBind AlwaysSolraDexService intent=" + intent);
    	
    	try {
	    	// The names are replaced only when the intent carries extras. The same binder is
	    	// returned for every bind.
	    	if (intent.getExtras() != null) {
	    		mPkgName = (String)intent.getExtras().get("pkgName");
	    		mGameName = intent.getStringExtra("gameName");
	    		if (isDebug) SLog.e("onBind intent=" + intent + ", mPkgname = " +  mPkgName + " gn = " + mGameName);
	    	}
    	} catch (NullPointerException e) {
			e.printStackTrace();
		}

    	return mBinder;
	}

	private class FloatingReceiver extends BroadcastReceiver {

	        @Override
	        public void onReceive(Context context, Intent intent) {
	            if(mGCController == null){
	            	return;
	            }

	            if(intent.getAction().equals(Intent.ACTION_SCREEN_OFF)){
	            	if(mGCController.isCreated()){
			            SLog.e("Intent.ACTION_SCREEN_OFF");
	            		mGCController.onActionScreen(true);
	            	}
	            }else if(intent.getAction().equals(Intent.ACTION_SCREEN_ON)){
	            	if(mGCController.isCreated()){
			            SLog.e("Intent.ACTION_SCREEN_ON");
			            mGCController.onActionScreen(false);
	            	}
	            }else if(intent.getAction().equals(ACTION_VOLUME_CHANGED)){
	            	if (mGCController.isRecorded()) {
						// A missing extra reads as 0, for both the new and the previous value.
						int volumeValue = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", 0);
						int volumePrevValue = intent.getIntExtra("android.media.EXTRA_PREV_VOLUME_STREAM_VALUE", 0);
	            		// The toast shows only when the volume really changed and no headset is
	            		// marked plugged. For example, previous 5 and new 6 with no headset gives
	            		// a toast, while 5 to 5 gives none.
	            		if (volumeValue != volumePrevValue) {
	            			if (!mGCController.getHeadSetStatePluged()) {
	            				mGCController.showVolumeToast();
							}
						}
	                }
				}else if (intent.getAction().equals(ACTION_HEADSET_PLUG)) {
					if (mGCController.isRecorded()) {
						int state = intent.getIntExtra("state", 0);
						// Any state above 0 counts as plugged, and only plugging in shows the
						// volume toast. A state of 0, or a missing extra, marks the headset
						// unplugged.
						boolean isPlugged = (state > 0) ? true : false;
						if (isPlugged) {
							mGCController.setHeadSetStatePluged(isPlugged);
							mGCController.showVolumeToast();
						} else {
							mGCController.setHeadSetStatePluged(isPlugged);
						}
					}
				}else if (intent.getAction().equals(ACTION_BLUETOOTH_HEADSET)) {
					if (mGCController.isRecorded()) {
						// A missing extra gives -1, which matches no branch and changes nothing;
						// states 1 and 3 are also ignored.
						int state = intent.getIntExtra("android.bluetooth.profile.extra.STATE", -1);
						if (state == 0) { //State.DISCONNECTED
							mGCController.setHeadSetStatePluged(false);
						} else if (state == 1) { //State.CONNECTING
						} else if (state == 2) { //State.CONNECTED
							// After a connect, setting the plugged flag and showing the toast wait
							// BLUETOOTH_HEADSET_CONNECT_TIME ms. The runnable checks the
							// controller again because it may be closed in the meantime.
							new Handler().postDelayed(new Runnable() {
								public void run() {
									if (mGCController != null) {
										mGCController.setHeadSetStatePluged(true);
										mGCController.showVolumeToast();
									}
								}
							}, BLUETOOTH_HEADSET_CONNECT_TIME);
						} else if (state == 3) { //State.DISCONNECTING
						}
					}
				}
	        }
	}

	/**
	 * Asks the parent service to show the toolkit, passing STOP_RECORDING_SHOW_TOOLKIT_DELAY.
	 * setParentService must have been called first.
	 */
	public void showToolkit(){
		mParentService.showToolkit(STOP_RECORDING_SHOW_TOOLKIT_DELAY);	}
	
	/**
	 * Asks the parent service to unbind; setParentService must have been called first.
	 */
	public void exit() {
		if(isDebug) SLog.e("mGCController -> exit");
		mParentService.unboundService();
	}

	public void setParentService(AlwaysPlayAppDetectorService parentService) {
		mParentService = parentService;
	}

	public void setScreenWasLeftException(boolean flag) {
		mScreenWasLeftException = flag;
	}

	public boolean isScreenWasLeftException() {
		return mScreenWasLeftException;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		if(isDebug) SLog.e("onConfigurationChanged() called!" + mPkgName);
		super.onConfigurationChanged(newConfig);
		
		// Only a created controller is updated. The record guide check runs first, then the
		// display size is recalculated from the application context before the record button is
		// repositioned.
		if(mGCController != null && mGCController.isCreated()){
			changeRecordGuideOrientation(newConfig);

			mGCController.calculateDisplaySize(getApplicationContext());
			mGCController.repositionRecButton();
		}
	}

	private void changeRecordGuideOrientation(Configuration newConfig) {
		if (isDebug) SLog.e("changeRecordGuideOrientation");

		boolean infoFlag = CommonUtil.getSharedPreferenceBoolean(getApplicationContext(), "record_information", false);
		boolean guideFlag = CommonUtil.getSharedPreferenceBoolean(getApplicationContext(), "record_check_video", false);		

		if (!(infoFlag || guideFlag)) {
			int orientationFlag = newConfig.orientation;
		}
	}
	
	/**
	 * Does nothing unless a controller exists and has been created.
	 */
	public void finishRecord(){
		SLog.e("finishRecord");
		if(mGCController != null && mGCController.isCreated()){
			mGCController.finishRecord(false);
		}
	}
}
