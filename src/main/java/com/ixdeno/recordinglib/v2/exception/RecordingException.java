/*
 * Runs a periodic check on the handler's looper. start posts RUNNING. handleMessage then calls the
 * subclass's runningMethod and reposts RUNNING after mPeriodTime ms, as long as both that result
 * and mRepeat are true. release removes the pending post and clears mRepeat, which ends the loop.
 */
package com.ixdeno.recordinglib.v2.exception;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ixdeno.recordinglib.GameRecordingMgr;
import com.ixdeno.recordinglib.ICallback;

public abstract class RecordingException extends Handler {

	protected static String TAG = "EnvironmentException";
	protected static boolean DEBUG = false;

	protected final Context mContext;
	protected final ICallback.GCMetadata mMetaData;
	protected final GameRecordingMgr mGameRecordingMgr;

	protected int mPeriodTime;
	private boolean mRepeat;

	private static final int STOP = 0;
	private static final int RUNNING = 1;
	private static final int DEFAULT_PERIOD = 1000;

	public RecordingException(GameRecordingMgr gameRecordingMgr,
			Context context, ICallback.GCMetadata metadata) {
		mContext = context;
		mMetaData = metadata;
		mGameRecordingMgr = gameRecordingMgr;
		mPeriodTime = DEFAULT_PERIOD;
		mRepeat = true;
	}

	/**
	 * This value is read only when the next RUNNING is posted, so a change takes effect from the
	 * following period.
	 */
	public void setPeriodTime(int time) {
		mPeriodTime = time;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case RUNNING:
			boolean isRepeat = runningMethod();
			if (mRepeat && isRepeat) {
				sendEmptyMessageDelayed(RUNNING, mPeriodTime);
			}
		default:
			break;
		}
	}

	protected abstract boolean runningMethod();

	public void start() {
		sendEmptyMessage(RUNNING);
	}

	/**
	 * The STOP message matches no case in handleMessage. Stopping therefore depends on removing
	 * the queued RUNNING and on mRepeat being false.
	 */
	public void release() {
		if (hasMessages(RUNNING)) {
			removeMessages(RUNNING);
		}

		sendEmptyMessage(STOP);
		mRepeat = false;
	}
}
