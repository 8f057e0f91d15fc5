/*
 * Storage check run once per period. It stops the recording when the free space reported for the
 * output path is not above mMetaData.dutyFreeSpace, or when the output file grows past SIZE_LIMIT.
 * Returning false in either case ends the polling.
 */
package com.ixdeno.recordinglib.v2.exception;

import android.content.Context;
import android.widget.Toast;

import com.ixdeno.recordinglib.GameRecorderError;
import com.ixdeno.recordinglib.GameRecorderUtil;
import com.ixdeno.recordinglib.GameRecordingMgr;
import com.ixdeno.recordinglib.ICallback;

import java.io.File;

public class StorageException extends RecordingException {
	public static final long SIZE_KB = 1024L;
	public static final long SIZE_MB = SIZE_KB * SIZE_KB;
	public static final int SIZE_LIMIT_GB = 4; // 4GB
	public static final long SIZE_LIMIT = 4000L * SIZE_MB; // 4,194,304,000 Byte

	public StorageException(GameRecordingMgr gameRecordingMgr, Context context, ICallback.GCMetadata metadata) {
		super(gameRecordingMgr, context, metadata);
	}

	@Override
	protected boolean runningMethod() {
		boolean isRepeat = true;
		long freeSpace = GameRecorderUtil.getAvailableSpaceMB(mMetaData.dstFileName);

		if (freeSpace > mMetaData.dutyFreeSpace) {
			if (DEBUG) {
				Toast.makeText(mContext, TAG + " enought space " + freeSpace, Toast.LENGTH_LONG).show();
			}
		} else {
			if (DEBUG) {
				Toast.makeText(mContext, TAG + " not enought space " + freeSpace, Toast.LENGTH_LONG).show();
			}
			isRepeat = false;
			mGameRecordingMgr._stopRecord(GameRecorderError.NOT_ENOUGHT_STORAGE, true);
		}

		// The size check runs even when the space test has already stopped the recording, so a
		// single tick can call _stopRecord twice.
		long fileSize = getFileSize(mMetaData.dstFileName);

		if (fileSize > SIZE_LIMIT) {
			isRepeat = false;
			mGameRecordingMgr._stopRecord(GameRecorderError.STORAGE_LIMIT_REACHED, true);
		}

		return isRepeat;
	}

	/**
	 * File.length returns 0 for a file that does not exist, so the size limit cannot trigger
	 * before the output file is created.
	 */
	static long getFileSize(String fileName) {
		File file = new File(fileName);
		return file.length();
	}
}
