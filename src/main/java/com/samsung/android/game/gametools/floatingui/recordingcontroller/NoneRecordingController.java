/*
 * Tracks one screen-recording session as a shared state machine and shows its phases in a system
 * notification. Each public event method asks setCurrentState for one STATE. setCurrentState
 * accepts only certain moves and posts the matching ACTION to a static Handler, where doSomeThing
 * starts or clears the notification. While recording, a Timer thread rebuilds an ongoing
 * notification every second with the elapsed time, and the saving, saved and cancel actions stop
 * that timer and remove the notification. A finished save drops the state back to IDLE, so the
 * next record click is accepted.
 */
package com.samsung.android.game.gametools.floatingui.recordingcontroller;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;

import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.dalrovel.solradex.internalservice.RecordingCtlIntentService;
import com.sec.game.gamecast.common.logger.TLog;
import com.sec.game.gamecast.common.utility.ContextProviderUtil;

import java.util.Timer;
import java.util.TimerTask;

public class NoneRecordingController
{

    private static final String TAG = "NoneRecordingController";
    /**
     * Built by the first getInstance call and kept from then on; later calls only swap its
     * context, so the state and any running timer carry over.
     */
    private static NoneRecordingController mInstance = null;

    /**
     * Built during class initialization with no Looper argument, so it posts to the Looper of the
     * thread that first loads this class, and that thread must have one.
     */
    private static final Handler mHandler = new Handler();
    public enum STATE
    {
        IDLE,
        READY,
        RECORDING,
        STOP_RECORDING,
        START_SAVING,
        SAVE_COMPLETED,
        CANCEL
    };

    /**
     * NOTI_PREPARERING has no case in doSomeThing, so a move to READY only logs the action.
     */
    public enum ACTION
    {
        NOTI_PREPARERING,
        NOTI_RECORDING,
        NOTI_SAVING,
        NOTI_SAVED,
        NOTI_CANCEL
    };

    private STATE mCurrentState = null;

    private Context mContext = null;
    /**
     * Non-null only while the per-second refresh runs; cancelRecordingNotification cancels and
     * clears it.
     */
    private Timer mTimer = null;

    /**
     * Elapsed realtime taken when recording starts; each refresh shows the time since this mark.
     */
    private Long mBaseTime = 0L;

    private NoneRecordingController(Context context)
    {
        initialize(context);
    }

    public static NoneRecordingController getInstance(Context context)
    {
        if(null==mInstance)
        {
            mInstance = new NoneRecordingController(context);
        }
        else
        {
            mInstance.mContext = context;
        }
        return mInstance;
    }

    public void initialize(Context context)
    {
        mContext = context;
        mCurrentState = STATE.IDLE;
    }

    public STATE getCurrentState()
    {
        return mCurrentState;
    }
    /**
     * A request for the current state is ignored. Accepted moves are IDLE or CANCEL to READY,
     * READY to RECORDING, RECORDING to STOP_RECORDING, STOP_RECORDING or RECORDING to
     * START_SAVING, and START_SAVING or RECORDING to SAVE_COMPLETED. Any other request is dropped
     * without a log, so requestStopRecord while READY leaves the state at READY. A null newState
     * throws at the second log line.
     */
    public void setCurrentState(STATE newState)
    {
        TLog.i(TAG, "PREV STATE " + mCurrentState.toString());
        TLog.i(TAG, "STATE " + newState.toString());

        if(mCurrentState != newState)
        {
            if((mCurrentState == STATE.IDLE || mCurrentState == STATE.CANCEL) && newState == STATE.READY)
            {
                doAction(ACTION.NOTI_PREPARERING);
                mCurrentState = newState;
            }
            else if(mCurrentState == STATE.READY && newState == STATE.RECORDING)
            {
                doAction(ACTION.NOTI_RECORDING);
                mCurrentState = newState;
            }
            else if(mCurrentState == STATE.RECORDING && newState == STATE.STOP_RECORDING)
            {
                doAction(ACTION.NOTI_CANCEL);
                mCurrentState = newState;
            }
            else if((mCurrentState == STATE.STOP_RECORDING || mCurrentState == STATE.RECORDING) && newState == STATE.START_SAVING)
            {
                doAction(ACTION.NOTI_SAVING);
                mCurrentState = newState;
            }
            else if((mCurrentState == STATE.START_SAVING || mCurrentState == STATE.RECORDING) && newState == STATE.SAVE_COMPLETED)
            {
                doAction(ACTION.NOTI_SAVED);
                mCurrentState = newState;
            }
            else if(newState == STATE.CANCEL)
            {
                doAction(ACTION.NOTI_CANCEL);
                mCurrentState = newState;
            }

            // IDLE is reached from any other state with no action, so it does not stop a running
            // timer or remove the notification.
            if(newState == STATE.IDLE)
            {
                mCurrentState = newState;
            }
        }
    }

    private void doAction(final ACTION action)
    {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                doSomeThing(action);
            }
        });
    }

    private void doSomeThing(ACTION action)
    {
        TLog.i(TAG, "ACTION " + action.toString());
        switch (action)
        {
            case NOTI_RECORDING :
                createRecordingTimerNotification();
                break;
            case NOTI_SAVED :
                cancelRecordingNotification();
                createSavedNotification();
                break;
            case NOTI_SAVING:
                cancelRecordingNotification();
                createSavingNotification();
                // Records a feature-usage entry under this package's name each time saving starts.
                ContextProviderUtil.getinstance(mContext).insertFeatureLog(mContext.getPackageName(), "GT23",null,0L);
                break;
            case NOTI_CANCEL:
                cancelRecordingNotification();
                break;
            default:
                break;
        }
    }

    public void recordButtonClicked()
    {
        setCurrentState(STATE.READY);
    }

    public void recordInitCompleted()
    {
        setCurrentState(STATE.RECORDING);
    }

    public void requestStopRecord()
    {
        setCurrentState(STATE.STOP_RECORDING);
    }

    public void startScan()
    {
        setCurrentState(STATE.START_SAVING);
    }

    public void scanFinished()
    {
        setCurrentState(STATE.SAVE_COMPLETED);
    }

    public void cancelByError()
    {
        TLog.i(TAG, "cancelByError");
        setCurrentState(STATE.CANCEL);
    }

    public void createSavingNotification()
    {
        TLog.i(TAG, "Saving");
    }

    /**
     * Runs inside the posted NOTI_SAVED action and resets the state to IDLE, which makes the
     * IDLE-to-READY move valid again for the next record click.
     */
    private void createSavedNotification()
    {
        TLog.i(TAG, "Saved");
        setCurrentState(STATE.IDLE);
    }

    /**
     * The task runs on the Timer's own background thread, not on mHandler. It runs once at once
     * and then every 1000 ms until cancelRecordingNotification cancels the Timer.
     */
    private void createRecordingTimerNotification(){
        TLog.i(TAG, "createRecordingTimerNotification");

        // Refresh the elapsed-time notification every second
        mBaseTime = SystemClock.elapsedRealtime();
        final TimerTask mTimerTask = new TimerTask() {
            @Override
            public void run() {
                createRecordingNotification();
            }
        };
        mTimer = new Timer();
        mTimer.schedule(mTimerTask, 0, 1000);
    }

    /**
     * Rebuilt on each tick and posted under the same fixed id, so each call replaces the previous
     * notification instead of adding one. Tapping the notification and tapping its stop button
     * send the same PendingIntent, and FLAG_UPDATE_CURRENT refreshes its extras.
     */
    @TargetApi(23)
    private void createRecordingNotification()
    {
        Intent mStopRecordIntent = new Intent(mContext, RecordingCtlIntentService.class);
        mStopRecordIntent.putExtra("type", 2000);

        NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getService(mContext, 0, mStopRecordIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Whole seconds since mBaseTime, split into minutes and seconds: 125 s gives 2 and 5,
        // shown as 02:05. Minutes do not wrap at an hour, so 3600 s shows 60:00.
        int timer = (int) ((SystemClock.elapsedRealtime() - mBaseTime) / 1000);
        int min = timer / 60;
        int second = timer % 60;

        Notification.Action stopAcum = new Notification.Action.Builder(null, mContext.getString(R.string.MIDS_GH_BUTTON_STOP_ABB), pendingIntent).build();
        Notification.Builder mBuilder = new Notification.Builder(mContext);
        mBuilder.setSmallIcon(R.drawable.dalrovel_noti);
        mBuilder.setContentTitle(mContext.getString(R.string.MIDS_GH_MBODY_TAP_HERE_TO_STOP_AND_SAVE_RECORDING));
        mBuilder.setContentText(String.format("%02d", min) + ":" + String.format("%02d", second));
        mBuilder.setContentIntent(pendingIntent);
        mBuilder.setShowWhen(false);
        mBuilder.setAutoCancel(false);
        mBuilder.setOngoing(true);
        mBuilder.setPriority(2); // Importance MAX
        mBuilder.addAction(stopAcum);
        nm.notify(12421, mBuilder.build());
    }

    /**
     * Works with no timer running, because the null check skips the cancel; the notification is
     * then removed by its fixed id.
     */
    private void cancelRecordingNotification(){
        if(null != mTimer)
        {
            mTimer.cancel();
            mTimer = null;
        }

        NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(12421);
        TLog.i(TAG, "cancelRecordingNotification");
    }
}
