/*
 * Keeps the recorder's plug-in state and its in-app recording volume in step with the media
 * volume. The volume state is held in static fields, so every instance and the static methods
 * share it. `initialize` resets the last-applied volume and caches the music-stream volume if none
 * is known yet, then forwards the plug state to the recorder. The static methods later push the
 * cached or updated volume to `SemHiddenSoundManager`, and any failure there is logged rather than
 * thrown.
 */
package com.ixdeno.recordinglib.v2.audio;

import android.content.Context;
import android.media.AudioManager;

import com.ixdeno.recordinglib.logger.SLog;
import com.samsung.android.game.gametools.common.recorder.GameRecorder;
import com.samsung.android.media.SemHiddenSoundManager;

public class AudioRecorderUtil {

    private static final String ACTION_HEADSET_PLUG = "android.intent.action.HEADSET_PLUG";
    private static final String ACTION_BLUETOOTH_HEADSET = "android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED";

    /**
     * Shared by all instances; -1 means not yet known, and it is only read from `AudioManager`
     * while it is negative.
     */
    public static int currentMediaVolume = -1;
    /**
     * Last volume passed through `updateInappRecordCurrentVolume`; -1 forces the next update to be
     * applied.
     */
    private static int prevMediaVolume = -1;

    private final GameRecorder mRecorder;
    private Context mContext;

    public AudioRecorderUtil(Context context, GameRecorder recorder) {
        mContext = context;
        this.mRecorder = recorder;
    }

    /**
     * need prevent call before recorder initialize
     */
    public boolean requestNewAudioStatus(boolean isPlugged) {
        // With no recorder, nothing changes and false tells the caller the request was dropped.
        if (mRecorder == null) {
            return false;
        } else {
            SLog.d("requestNewAudioStatus isPlugged:" + isPlugged);
            if (isPlugged) {
                mRecorder.activatePlugInRecording();
            } else {
                mRecorder.deactivatePlugInRecording();
            }
            return true;
        }
    }

    public void setDynamicAudioScale(int scale) {
        if (mRecorder != null) {
            mRecorder.setAudioScaleWithVolumeTable(scale);
        }
    }

    public void initialize(boolean isPlugged) {
        if (mContext != null) {
            // Resetting this means the first update after initialization is applied even if the
            // volume equals the previous one.
            prevMediaVolume = -1;
            // A volume cached by an earlier instance or by an update is kept rather than re-read.
            if (currentMediaVolume < 0) {
                currentMediaVolume = getCurrentMediaVolume();
            }
            requestNewAudioStatus(isPlugged);
        }
    }

    /**
     * Relies on `mContext` being non-null, which `initialize` checks before calling.
     */
    private int getCurrentMediaVolume() {
        AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // STREAM_MUSIC
        int originalVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        return originalVolume;
    }

    private static void setInappRecordVolume(int newVolume, int playback_package) {
        try {
            int playbackRecorderVersion = SemHiddenSoundManager.getPlaybackRecorderVersion();
            // The volume and package are only written when the reported version is above zero;
            // otherwise only the log line runs.
            if (playbackRecorderVersion > 0) {
                SemHiddenSoundManager.setPlaybackRecorderVolume(newVolume);
                SemHiddenSoundManager.setPlaybackRecorderPackage(0);
            }
            SLog.d("isPlugged SemHiddenSoundManager.getPlaybackRecorderVersion() :" + playbackRecorderVersion
                    + ", newVolume :" + newVolume);
        } catch (Exception e) {
            SLog.e("Exception setInappRecordVolume:");
            SLog.e(e);
        }
    }

    /**
     * apply the current media volume to in-app recording, if it is known
     */
    public static void setInappRecordCurrentVolume() {
        // A volume of 0 or the unset -1 is not applied, only logged.
        if (currentMediaVolume > 0) {
            setInappRecordVolume(currentMediaVolume, 0);
        } else {
            SLog.e("setInappRecordCurrentVolume currentMediaVolume :" + currentMediaVolume);
        }
    }

    /**
     * apply the volume max value
     */
    public static void setInappRecordMaxVolume() {
        // Sends -2 through the same path, so it too is skipped when the playback recorder version
        // is not positive.
        setInappRecordVolume(-2, 0);
    }

    /**
     * apply the new media volume when it changed, unless the audio option is 2
     */
    public static void updateInappRecordCurrentVolume(int volume, int audioRecordingOption) {
        currentMediaVolume = volume;
        // Example: prev -1 and volume 7 applies 7; a second call with 7 is skipped; a call with 5
        // applies 5. When the option is 2 the volume is still recorded as applied, so repeating
        // that value later under another option is skipped.
        if (prevMediaVolume != currentMediaVolume || prevMediaVolume < 0) {
            if (audioRecordingOption != 2) {
                setInappRecordVolume(currentMediaVolume, 0);
            }
            prevMediaVolume = currentMediaVolume;
        }
    }

}
