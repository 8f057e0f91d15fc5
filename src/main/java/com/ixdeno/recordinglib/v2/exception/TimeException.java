/*
 * Time check run once per period: it stops the recording once the whole seconds elapsed since
 * start exceed mMetaData.timeLimit.
 */
package com.ixdeno.recordinglib.v2.exception;

import android.content.Context;

import com.ixdeno.recordinglib.GameRecorderError;
import com.ixdeno.recordinglib.GameRecordingMgr;
import com.ixdeno.recordinglib.ICallback;

public class TimeException extends RecordingException {
	
	private long mStartTime;
	
	public TimeException(GameRecordingMgr gameRecordingMgr, Context context, ICallback.GCMetadata metadata) {
		super(gameRecordingMgr, context, metadata);
	}
	
	@Override
	public void start() {
		super.start();
		mStartTime = System.currentTimeMillis();
	}

	@Override
	protected boolean runningMethod() {
		long currentTime = System.currentTimeMillis();
		// Integer division truncates. With timeLimit 60, 60,999 ms gives 60 and does not stop,
		// while 61,000 ms gives 61 and does. Because this always returns true, _stopRecord is
		// called again on every tick until release.
		long differTimeSec = ((currentTime - mStartTime) / 1000);

		if (differTimeSec > mMetaData.timeLimit) {
			mGameRecordingMgr._stopRecord(GameRecorderError.TIME_LIMIT_REACHED, true);
		}
	
		return true;
	}
}
