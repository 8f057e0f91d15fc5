/*
 * Acts on an integer type extra. For STOP_RECORD it sends an analytics event, asks the recording
 * controller to stop, collapses the status bar panels, then forwards the same type to the dalrovel
 * service. Any other value is ignored.
 */
package com.samsung.android.game.dalrovel.solradex.internalservice;

import android.app.IntentService;
import android.app.SemStatusBarManager;
import android.content.Intent;

import com.samsung.android.game.gametools.floatingui.recordingcontroller.NoneRecordingController;
import com.samsung.android.game.dalrovel.solradex.util.SAToolsUtil;
import com.sec.game.gamecast.common.logger.TLog;

public class RecordingCtlIntentService extends IntentService {
	/**
	 * Default used when the type extra is absent; it matches no case.
	 */
	public final static int NONE = -999;
	public final static int STOP_RECORD	=	2000;
	
	public static String TAG = "RecordingCtlIntentService";
	int mType = -999;

	public RecordingCtlIntentService() {
		super(TAG);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		
		// A null intent throws here and is caught below, like any other failure in the branch.
		try {
			mType = intent.getIntExtra("type", NONE);
			
			TLog.d(TAG, "TYPE : " + mType);
			
			switch (mType) {
			case STOP_RECORD:
				SAToolsUtil.sendEventToSA("4044", null, 0L);

				NoneRecordingController.getInstance(getApplicationContext()).requestStopRecord();
				
				SemStatusBarManager sbm =  (SemStatusBarManager) getApplicationContext().
						getSystemService("sem_statusbar");
				
				// The sem_statusbar service may be unavailable, so null is checked before
				// collapsing.
				if(null != sbm) {
					sbm.collapsePanels();	
				}
				
				Intent serviceintent = new Intent();
				serviceintent.setAction("com.samsung.android.game.dalrovel.DALROVEL_SERVICE");
				// Setting the package makes the service intent explicit, which newer Android
				// versions require for startService.
				serviceintent.setPackage("com.samsung.android.game.dalrovel");
				
				serviceintent.putExtra("type", STOP_RECORD);
				getApplicationContext().startService(serviceintent);
				break;
			default: 
				break;	
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
