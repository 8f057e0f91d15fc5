/*
 * Drives a repeating check through the message queue of the looper this Handler was created on:
 * start posts a message, each handling calls the subclass's runningMethod, and the message is
 * posted again after the period until that returns false or release is called.
 */
package com.samsung.android.game.gametools.common.recorder.exception;

import android.os.Handler;
import android.os.Message;

import com.samsung.android.game.gametools.common.recorder.DalroVelRecorder;
import com.samsung.android.game.gametools.common.recorder.RecordingContext;

public abstract class RecordingException extends Handler {
    final String TAG = getClass().getSimpleName();
    private static final int DEFAULT_PERIOD = 1000;
    private static final int RUNNING = 1;

    protected final RecordingContext pRC;
    protected final DalroVelRecorder pDalroVelRecorder;
    private int mPeriod;
    private boolean mRepeat;

    public RecordingException(DalroVelRecorder pt, RecordingContext rc) {
        this.pRC = rc;
        this.pDalroVelRecorder = pt;
        mPeriod = DEFAULT_PERIOD;
        mRepeat = true;
    }

    /**
     * Only later reschedules use the new period, in milliseconds; a message already queued keeps
     * its delay.
     */
    public void setPeriodTime(int time) {
        this.mPeriod = time;
    }

    protected abstract boolean runningMethod();

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case RUNNING:
                boolean check = runningMethod();
                // Rescheduling needs both a true result and no prior release.
                if (mRepeat && check) {
                    sendEmptyMessageDelayed(RUNNING, mPeriod);
                }
                break;
            default:
                break;
        }
    }

    public void start() {
        sendEmptyMessage(RUNNING);
    }

    public void release() {
        if (hasMessages(RUNNING)) {
            removeMessages(RUNNING);
        }
        mRepeat = false;
    }
}
