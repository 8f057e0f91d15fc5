/*
 * Tracks a recording session through a fixed state machine and mirrors each accepted transition in
 * a status-bar notification. The public event methods each request one target state through
 * setCurrentState. That method accepts only the transitions it lists, updates mCurrentState at
 * once and posts the matching action to a static Handler. The posted actions either start a
 * one-second Timer that redraws an ongoing "stop" notification with the elapsed time, or cancel
 * that Timer and the notification. Saving completes by dropping back to IDLE, ready for the next
 * recording. One instance is shared through getInstance.
 */
package com.sec.game.gamecast.solradex;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;

import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.utility.ContextProviderUtil;

import java.util.Timer;
import java.util.TimerTask;

public class NoneRecordingController
{
    public static enum STATE
    {
        IDLE
        , READY
        , RECORDING
        , STOP_RECORDING
        , START_SAVING
        , SAVE_COMPLETED
        , CANCEL
    }
    public static enum ACTION
    {
        NOTI_PREPARERING
        , NOTI_RECORDING
        , NOTI_SAVING
        , NOTI_SAVED
        , NOTI_CANCEL
    }

    private final static String TAG = "NoneRecordingController";

    /**
     * Created when the class loads, so it is bound to the Looper of the thread that loads the
     * class. Every action runs on that Looper, not on the caller's thread.
     */
    private static final Handler mHandler = new Handler();
    private Object lock = new Object();

    private static NoneRecordingController mInstance = null;
    /**
     * Null until initialize sets IDLE. setCurrentState logs it with toString, so it must not be
     * null there.
     */
    private STATE mCurrentState = null;
    private Context mContext = null;

    /**
     * Drives the per-second notification refresh. It is null whenever no recording notification is
     * active.
     */
    private Timer mTimer = null;
    /**
     * Monotonic start time, read on every tick to compute the elapsed time shown. mStartTime
     * records the wall-clock start alongside it.
     */
    private Long mBaseTime = 0L;
    private Long mStartTime = 0L;

    private NoneRecordingController(Context context)
    {
        initialize(context);
    }

    /**
     * The first call creates the instance and keeps its context. Later calls return the same
     * object and ignore their argument.
     */
    public static NoneRecordingController getInstance(Context context)
    {
        if (mInstance == null)
            mInstance = new NoneRecordingController(context);
        return mInstance;
    }

    /**
     * Replaces the context and forces IDLE without touching a running Timer or a posted
     * notification.
     */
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
     * A request equal to the current state is ignored. Otherwise only the listed pairs move the
     * state, and any other request is silently dropped. For example, RECORDING requested from IDLE
     * matches no branch, so the state stays IDLE. START_SAVING and SAVE_COMPLETED are also
     * accepted straight from RECORDING. _state must not be null, because the log line dereferences
     * it.
     */
    public void setCurrentState(STATE _state)
    {
        SLog.i(TAG + " PREV STATE " + mCurrentState.toString());
        SLog.i(TAG + " STATE " + _state.toString());
        {
            if (mCurrentState != _state) {
                if (((mCurrentState == STATE.IDLE) || (mCurrentState == STATE.CANCEL)) && (_state == STATE.READY)) {
                    doAction(ACTION.NOTI_PREPARERING);
                    mCurrentState = _state;
                }
                else if ((mCurrentState == STATE.READY) && (_state == STATE.RECORDING)) {
                    doAction(ACTION.NOTI_RECORDING);
                    mCurrentState = _state;
                }
                else if ((mCurrentState == STATE.RECORDING) && (_state == STATE.STOP_RECORDING)) {
                    // Stopping only removes the recording notification. Saving is started by a
                    // separate START_SAVING request.
                    doAction(ACTION.NOTI_CANCEL);
                    mCurrentState = _state;
                }
                else if (((mCurrentState == STATE.STOP_RECORDING) || (mCurrentState == STATE.RECORDING))
                        && (_state == STATE.START_SAVING)) {
                    doAction(ACTION.NOTI_SAVING);
                    mCurrentState = _state;
                }
                else if (((mCurrentState == STATE.START_SAVING) || (mCurrentState == STATE.RECORDING))
                        && (_state == STATE.SAVE_COMPLETED)) {
                    doAction(ACTION.NOTI_SAVED);
                    mCurrentState = _state;
                }

                // This is not part of the else-if chain, so CANCEL is accepted from every other
                // state.
                if (_state == STATE.CANCEL) {
                    doAction(ACTION.NOTI_CANCEL);
                    mCurrentState = _state;
                }

                // IDLE is accepted from any state without an action. createSavedNotification
                // relies on this to close the cycle.
                if (_state == STATE.IDLE)
                    mCurrentState = _state;
            }
        }
    }

    /**
     * post defers the work, so mCurrentState already holds the new state when doSomeThing runs.
     */
    private void doAction(ACTION _action)
    {
        mHandler.post(new Runnable(){
            @Override
            public void run() {
                doSomeThing(_action);
            }
        });

    }

    /**
     * NOTI_PREPARERING has no case, so entering READY only produces the log line.
     */
    private void doSomeThing(ACTION _action)
    {
        SLog.i(TAG + " ACTION " + _action.toString());
        switch (_action)
        {
            case NOTI_RECORDING: {
                    createRecordingTimerNotification();
                }break;
            case NOTI_SAVED: {
                createSavedNotification();
            }break;
            case NOTI_SAVING: {
                ContextProviderUtil.getinstance(mContext).insertFeatureLog(mContext.getPackageName(), "GT23", null, 0);
                cancelRecordingNotification();
                // createSavingNotification cancels again. By then mTimer is already null, so the
                // second call only repeats the cancel of the notification id.
                createSavingNotification();
            }break;
            case NOTI_CANCEL: {
                cancelRecordingNotification();
            }break;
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

    /**
     * Requests START_SAVING, which is accepted only from STOP_RECORDING or RECORDING.
     */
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
        SLog.i(TAG + " cancelByError");
        setCurrentState(STATE.CANCEL);
    }

    public void createSavingNotification()
    {
        SLog.i(TAG + " Saving");
        cancelRecordingNotification();
    }

    private void createSavedNotification()
    {
        SLog.i(TAG + " Saved");
        cancelRecordingNotification();
        // This runs from the posted NOTI_SAVED action while the state is SAVE_COMPLETED. The move
        // to IDLE lets the next recordButtonClicked reach READY.
        setCurrentState(STATE.IDLE);
    }

    private void createRecordingTimerNotification()
    {
        // The base time is set before the first tick, which is scheduled with zero delay, so the
        // first notification shows 00:00.
        mBaseTime = SystemClock.elapsedRealtime();
        mStartTime = System.currentTimeMillis();
        final TimerTask mTimerTask = new TimerTask() {
            @Override
            public void run() {
                createRecordingNotification();
            }
        };
        mTimer = new Timer();
        // Ticks every 1000 ms on the Timer's own thread, not on mHandler, until
        // cancelRecordingNotification cancels it.
        mTimer.schedule(mTimerTask, 0, 1000);
    }

    private void createRecordingNotification()
    {
        SLog.i(TAG + " createRecordingNotification");
        Intent mStopRecordIntent = new Intent(mContext, RecordingCtlIntentService.class);
        mStopRecordIntent.putExtra("type", RecordingCtlIntentService.STOP_RECORD);

        NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across ticks. Tapping
        // the notification or its Stop action sends STOP_RECORD to RecordingCtlIntentService.
        PendingIntent pendingIntent = PendingIntent.getService(mContext, 0, mStopRecordIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Example: 125,400 ms elapsed gives 125 s, then min 2 and sec 5, shown as "02:05". Minutes
        // are not capped, so 6000 s shows "100:00".
        long elapsedTime = SystemClock.elapsedRealtime() - mBaseTime;
        int elapsedSec = (int)(elapsedTime / 1000);
        int min = elapsedSec / 60;
        int sec = elapsedSec % 60;

        Notification.Action STOP_SAVE = new Notification.Action.Builder(null, mContext.getString(R.string.MIDS_GH_BUTTON_STOP_ABB), pendingIntent).build();

        Notification.Builder mBuilder = new Notification.Builder(mContext);
        mBuilder.setSmallIcon(R.drawable.dalrovel_noti);


        mBuilder.setContentTitle(mContext.getString(R.string.MIDS_GH_MBODY_TAP_HERE_TO_STOP_AND_SAVE_RECORDING));
        mBuilder.setContentText(String.format("%02d",min)+":"+String.format("%02d",sec));
        mBuilder.setContentIntent(pendingIntent);

        mBuilder.setShowWhen(false);
        mBuilder.setAutoCancel(false);
        mBuilder.setOngoing(true);
        mBuilder.setPriority(Notification.PRIORITY_MAX);
        mBuilder.addAction(STOP_SAVE);

        // Every tick posts under the same id, so each one replaces the previous notification
        // instead of stacking. cancelRecordingNotification removes this id.
        nm.notify(12421, mBuilder.build());

    }

    /**
     * Cancels the Timer before removing the notification, so no later scheduled tick reposts it.
     */
    private void cancelRecordingNotification()
    {
        if (mTimer != null){
            mTimer.cancel();
            mTimer = null;
        }
        NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(12421);

        SLog.i(TAG + " cancelRecordingNotification");
    }
}
