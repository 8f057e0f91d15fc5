/*
 * Handles the stop request sent from the recording notification. For STOP_RECORD it moves
 * NoneRecordingController to STOP_RECORDING and collapses the status bar. It then binds
 * AlwaysPlayAppDetectorService through the application context. The connection callback finishes
 * the job: it stops the record service, schedules the toolkit to show two seconds later and
 * unbinds. mType, mService and mBound are written on the IntentService worker thread and read in
 * the connection callbacks.
 */
package com.sec.game.gamecast.solradex;

import android.app.IntentService;
import android.app.StatusBarManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.sec.game.gamecast.common.logger.SLog;

public class RecordingCtlIntentService extends IntentService {
    /**
     * NONE is the default when the "type" extra is missing. STOP_RECORD matches the value put by
     * NoneRecordingController's notification intent.
     */
    public static final int NONE = -999;
    public static final int STOP_RECORD = 1000;

    /**
     * Holds the last handled type. onServiceConnected reads it later to decide whether to stop
     * recording.
     */
    int mType = NONE;
    AlwaysPlayAppDetectorService mService;
    boolean mBound = false;

    public RecordingCtlIntentService()
    {
        super("RecordingCtlIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        try {
            // A missing extra gives NONE, which matches no case, so nothing happens. A null intent
            // throws here and is caught below.
            mType = intent.getIntExtra("type", NONE);
            SLog.d("RecordingCtlIntentService TYPE : " + mType);
            switch (mType) {
                case STOP_RECORD: {
                    // The controller accepts this only from RECORDING, but the bind and the
                    // service stop below run in every case.
                    NoneRecordingController.getInstance(getApplicationContext()).requestStopRecord();

                    StatusBarManager sbm = (StatusBarManager) getApplicationContext().getSystemService(Context.STATUS_BAR_SERVICE);
                    if (sbm != null) {
                        sbm.collapsePanels();
                    }
                    Intent temp =  new Intent(getApplicationContext(), AlwaysPlayAppDetectorService.class);
                    // The stop work continues in mConnection.onServiceConnected, after this method
                    // has returned; the binding outlives this service (see bindService below).
                    bindService(temp, mConnection, Context.BIND_AUTO_CREATE);
                }break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return super.onBind(intent);
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        SLog.d("RecordingCtlIntentService onCreate");
    }

    /**
     * Unbinds only if a connection arrived and is still marked bound. Normally the callback has
     * already unbound and cleared mBound.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        SLog.d("RecordingCtlIntentService onDestroy");
        if (mService != null) {
            if (mBound)
                unbindService(mConnection);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean bindService (Intent service, ServiceConnection conn, int flags)
    {
        SLog.d("RecordingCtlIntentService bindService");
        // Bound on the application context, so the binding is not dropped when this service stops
        // before the connection arrives.
        return getApplicationContext().bindService(service, conn, flags);
    }

    @Override
    public void unbindService(ServiceConnection conn)
    {
        getApplicationContext().unbindService(conn);
        // Clearing the flag keeps onDestroy from unbinding a second time.
        mBound = false;
        SLog.d("RecordingCtlIntentService unbindService");
    }

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder)
        {
            // Assumes the bound service returns its MyBinder. A different binder throws a
            // ClassCastException that nothing here catches.
            AlwaysPlayAppDetectorService.MyBinder binder = (AlwaysPlayAppDetectorService.MyBinder) iBinder;
            mService = binder.getService();
            if (mService != null) {
                SLog.d("RecordingCtlIntentService ServiceConnection onServiceConnected");
                mBound = true;
                if (mType == STOP_RECORD) {
                    if (mService.getSolraDexService() != null)
                        mService.getSolraDexService().setScreenWasLeftException(false);
                    mService.stopRecordService();
                    // Runs 2000 ms later on the main Looper, after the unbind below. It reads
                    // mService when it runs, not when it is scheduled.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mService.showToolkit();
                        }
                    }, 2000);
                    // Unbinding right away is enough, because the stop call above has already been
                    // made through the binder.
                    unbindService(mConnection);
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName)
        {
            SLog.d("RecordingCtlIntentService ServiceConnection onServiceDisconnected");
            mBound = false;
            mService = null;
        }
    };
}
