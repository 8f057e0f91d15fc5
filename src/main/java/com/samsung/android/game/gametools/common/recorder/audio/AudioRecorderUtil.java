/*
 * Forwards plug-state changes and a dB volume-table scale to a GameRecorder, and does nothing when
 * that recorder is null. It also offers a static call that configures the platform playback
 * recorder.
 */
package com.samsung.android.game.gametools.common.recorder.audio;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.recorder.GameRecorder;
import com.samsung.android.media.SemHiddenSoundManager;

public class AudioRecorderUtil {
    private static final String TAG = AudioRecorderUtil.class.getSimpleName();
    private final GameRecorder mRecorder;

    public AudioRecorderUtil(GameRecorder recorder) {
        mRecorder = recorder;
    }

    public void setPlugState(boolean isPlugState) {
        if (mRecorder != null) {
            TLog.d(TAG, "setPlugState isPlugged:" + isPlugState);
            if (isPlugState) {
                mRecorder.activatePlugInRecording();
            } else {
                mRecorder.deactivatePlugInRecording();
            }
        }
    }

    public void setDynamicAudioScale(int dB) {
        if (mRecorder != null) {
            mRecorder.setAudioScaleWithVolumeTable(dB);
        }
    }

    /**
     * Initialization only applies the plug state, so it makes the same activate or deactivate call
     * as setPlugState.
     */
    public void initialize(boolean isPlugState) {
        setPlugState(isPlugState);
    }

    /**
     * The volume and package are set only when the reported playback-recorder version is above
     * zero. Any exception is logged and swallowed, so if the package call fails, only the volume
     * stays applied.
     */
    public static void setInAppRecordMaxVolume() {
        try {
            final int VERSION_CODE
                    = SemHiddenSoundManager.getPlaybackRecorderVersion();

            if (VERSION_CODE > 0) {
                SemHiddenSoundManager.setPlaybackRecorderVolume(-2);
                SemHiddenSoundManager.setPlaybackRecorderPackage(0);
            }

            TLog.d(TAG, "isPlugged SemHiddenSoundManager.getPlaybackRecorderVersion() :" + VERSION_CODE);
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }
}
