/*
 * Keeps one media volume value for the whole process and passes it to the playback recorder
 * through SemHiddenSoundManager, so in-app recording follows the music stream volume. initialize
 * reads the starting value from AudioManager. requestNewAudioStatus switches plug-in recording on
 * the GameRecorder and then reads the volume again. Both volume fields are static, so every
 * instance and the static helpers share them.
 */
package com.ixdeno.recordinglib.v2.audio;

import android.content.Context;
import android.media.AudioManager;

import com.ixdeno.recordinglib.logger.SLog;
import com.samsung.android.game.gametools.common.recorder.GameRecorder;
import com.samsung.android.media.SemHiddenSoundManager;

public class AudioUtil {
    private static final String ACTION_BLUETOOTH_HEADSET = "android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED";
    private static final String ACTION_HEADSET_PLUG = "android.intent.action.HEADSET_PLUG";
    private Context mContext;
    private final GameRecorder mRecorder;
    /**
     * -1 means no volume has been read yet; initialize only reads the volume while this is
     * negative.
     */
    public static int currentMediaVolume = -1;
    private static int prevMediaVolume = -1;

    public AudioUtil(Context context, GameRecorder recorder){
        mContext = context;
        mRecorder = recorder;
    }

    public boolean requestNewAudioStatus(boolean statusPlugged) {
        if (mRecorder == null)
            return false;

        if (statusPlugged) {
            mRecorder.activatePlugInRecording();
        } else {
            mRecorder.deactivatePlugInRecording();
        }
        // Reads the volume again after the switch and sends it through the change check. The
        // method returns false only when there is no recorder.
        updateInappRecordCurrentVolume(getCurrentMediaVolume(), mRecorder.getAudioOption());

        return true;
    }

    public void initialize(){
        if(mContext != null){
            prevMediaVolume = -1;
            if(currentMediaVolume < 0) {
                currentMediaVolume = getCurrentMediaVolume();
            }
        }
    }

    private int getCurrentMediaVolume() {
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        int currentMedia = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        return currentMedia;
    }

    /**
     * When getPlaybackRecorderVersion reports 0 or less, this only logs. Any exception is logged
     * and swallowed.
     */
    private static void setInappRecordVolume(int newVolume, int uId) {
        try {
            int playbackSupport = SemHiddenSoundManager.getPlaybackRecorderVersion();
            if (playbackSupport > 0) {
                SemHiddenSoundManager.setPlaybackRecorderVolume(newVolume);
                SemHiddenSoundManager.setPlaybackRecorderPackage(0);
            }

            SLog.d("isPlugged SemHiddenSoundManager.getPlaybackRecorderVersion() :" + playbackSupport + ", newVolume :" + newVolume);
        } catch (Exception e) {
            SLog.e("Exception setInappRecordVolume:");
            e.printStackTrace();
        }
    }

    /**
     * Only a positive volume is pushed; 0 or an unread -1 is logged instead.
     */
    public static void setInappRecordCurrentVolume() {
        if(currentMediaVolume > 0) {
            setInappRecordVolume(currentMediaVolume, 0);
        } else {
            SLog.e("setInappRecordCurrentVolume currentMediaVolume :" + currentMediaVolume);
        }
    }

    public static void setInappRecordMaxVolume() {
        setInappRecordVolume(-2, 0);
    }

    /**
     * Example: after initialize prev is -1, so a call with 7 pushes 7 and stores 7 in prev. A
     * second call with 7 does nothing, and a call with 9 pushes again. prev is updated even when
     * audioOption is 2, so a value skipped for that option is never pushed later.
     */
    public static void updateInappRecordCurrentVolume(int newCurrentVolume, int audioOption) {
        currentMediaVolume = newCurrentVolume;
        if (prevMediaVolume != currentMediaVolume || prevMediaVolume < 0) {
            if (audioOption != 2) {
                setInappRecordVolume(currentMediaVolume, 0);
            }
            prevMediaVolume = currentMediaVolume;
        }
    }
}
