/*
 * Turns a recording request into a command-line style argument array and passes it to the GameCast
 * singleton, which runs synchronously. getCmdStringArray builds the arguments, _startRecord logs
 * each one and returns the result of startRecord, and both stop overloads make the same stopRecord
 * call; the one taking an error code and success flag does not use either value.
 */
package com.ixdeno.gamecastlib;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;

public class GameCastMgrPDK implements IGameCastMgr{
	private static final String TAG = "GameCastMgrPDK";

	/**
	 * Always false; this manager does its work inside the calling thread's calls.
	 */
	public boolean isAsyncMode() { return false; };
	/**
	 * Emits the program name first, then an option only when its field differs from its "unset"
	 * value (null, 0 or -1); the four true/false options are always emitted, and watermark and
	 * verbose are bare switches. The destination file comes last as a plain argument. Example:
	 * screenSize "1280x720", bitrate 0, every -1 field unset, all booleans false and dstFileName
	 * "a.mp4" gives GameCast --size 1280x720 --rec-mic false --rec-screen false --rec-system-audio
	 * false --force-yvu false a.mp4.
	 */
	private static String[] getCmdStringArray(ICallback.GCMetadata gcm) {
		ArrayList<String> cmdList = new ArrayList<String>();
		cmdList.add("GameCast");

		if(gcm.screenSize != null) {
			cmdList.add("--size");
			cmdList.add(gcm.screenSize);
		}
		if(gcm.bitrate != 0) {
			cmdList.add("--bit-rate");
			cmdList.add(""+gcm.bitrate);
		}
		if(gcm.timeLimit != -1) {
			cmdList.add("--time-limit");
			cmdList.add(""+gcm.timeLimit);
		}
		// dutyFreeSpace is a float, so the string form keeps a decimal point, e.g. 500 becomes
		// "500.0".
		if(gcm.dutyFreeSpace != -1) {
			cmdList.add("--free-space");
			cmdList.add(""+gcm.dutyFreeSpace);
		}
		if(gcm.keyframeInterval != -1) {
			cmdList.add("--keyframe-interval");
			cmdList.add(""+gcm.keyframeInterval);
		}
		if(gcm.displayFrameRate != -1) {
			cmdList.add("--display-frame-rate");
			cmdList.add(""+gcm.displayFrameRate);
		}

        // The display id option is only passed on API 21 and up, and a value of 0 leaves it out.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if(gcm.displayId != 0) {
                cmdList.add("--displayId");
                cmdList.add("" + gcm.displayId);
            }
        }

		if(gcm.recMic) {
			cmdList.add("--rec-mic");
			cmdList.add("true");
		}
        else {
            cmdList.add("--rec-mic");
            cmdList.add("false");
        }
		if(gcm.recScreen) {
			cmdList.add("--rec-screen");
			cmdList.add("true");
		}
        else {
            cmdList.add("--rec-screen");
            cmdList.add("false");
        }
		if(gcm.recSystemAudio) {
			cmdList.add("--rec-system-audio");
			cmdList.add("true");
		}
        else {
            cmdList.add("--rec-system-audio");
            cmdList.add("false");
        }
		if(gcm.forceYVU){
			cmdList.add("--force-yvu");
			cmdList.add("true");
		}
        else {
            cmdList.add("--force-yvu");
            cmdList.add("false");
        }

		if(gcm.waterMark)
			cmdList.add("--waterMark");
		if(gcm.verbose)
			cmdList.add("--verbose");
		if(gcm.dstFileName != null) {
			cmdList.add(gcm.dstFileName);
		}

		// The list always holds at least nine entries, so toArray allocates a correctly sized
		// array; the one-element array only fixes the element type.
		String[] ret = new String[1];
		return cmdList.toArray(ret);
	}

	public int _startRecord(Context context, ICallback.GCMetadata metaData, ICallback callback) {
		String[] cmds = getCmdStringArray(metaData);
		Log.i(TAG,"GameCast Argument.......................");
		for(int i=0;i<cmds.length;i++){
			Log.i(TAG,cmds[i]);
		}
		return GameCast.getInstance().startRecord(cmds);
	}

	public void _stopRecord() {
		GameCast.getInstance().stopRecord();
	}

	public void _stopRecord(int errCode, boolean success) {
		GameCast.getInstance().stopRecord();
	}
}
