/*
 * Tracks the current audio output device and shows a muted-volume toast when a microphone
 * recording setting meets a volume of zero. init fills the device from AudioUtil only if
 * setCurrentAudioOutputDevice has not already run, so an explicit value wins whichever is called
 * first. bVolumeZero is shared by both toast paths and only set, never cleared, so each instance
 * shows at most one muted toast.
 */
package com.samsung.android.game.gametools.floatingui.recording;

import android.content.Context;
import android.view.ContextThemeWrapper;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.model.SettingData;
import com.samsung.android.game.gametools.common.utility.AudioUtil;
import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.gametools.floatingui.altanor.AltaNorUtil;

public class RecordingControllerAudioManager {
    private final String TAG = RecordingControllerAudioManager.class.getSimpleName();

    private final Context mContext;
    /**
     * Becomes true on any explicit device set and is never reset, so init stops querying AudioUtil
     * from then on.
     */
    private boolean mChanged;
    private int mCurrentAudioOutputDevice;
    private boolean bVolumeZero;

    public RecordingControllerAudioManager(Context context) {
        // The application context is wrapped with the app theme, so the manager does not hold the
        // caller's own context.
        mContext = new ContextThemeWrapper(context.getApplicationContext(), R.style.AppTheme);
        mChanged = false;
        bVolumeZero = false;

    }

    public int getCurrentAudioOutputDevice() {
        return mCurrentAudioOutputDevice;
    }

    public void setCurrentAudioOutputDevice(int device) {
        mCurrentAudioOutputDevice = device;
        mChanged = true;
    }

    public void init() {
        if (!mChanged) {
            mCurrentAudioOutputDevice = AudioUtil.getCurrentAudioDeviceType(mContext);
        }
    }

    public void showVolumeToast(int newValue) {
        TLog.d(TAG, "showVolumeToast currentAudioOutDevice:" + mCurrentAudioOutputDevice + " , newValue :" + newValue);

        // Audio source 1: microphone; device 0: earphone, 1: speaker
        if (SettingData.getAudioSource(mContext) == 1) {
            // Device values other than 0 and 1 show no toast.
            if (mCurrentAudioOutputDevice == 0) {
                showEarphoneVolumeToastWithMicrophone(mContext, newValue);
            } else if (1 == mCurrentAudioOutputDevice) {
                showSpeakerVolumeToastWithMicrophone(mContext, newValue);
            }
        }
    }

    private void showEarphoneVolumeToastWithMicrophone(Context context, int newValue) {
        // Example: a first call with newValue 0 sets the flag and toasts; a later 0, even through
        // the speaker path, does nothing.
        if (0 == newValue && !bVolumeZero) {
            bVolumeZero = true;
            AltaNorUtil.toast(context, R.string.DREAM_GH_TPOP_CANT_RECORD_GAME_AUDIO_VOLUME_MUTED);
        }
    }

    private void showSpeakerVolumeToastWithMicrophone(Context context, int newValue) {
        if (0 == newValue && !bVolumeZero) {
            bVolumeZero = true;
            AltaNorUtil.toast(context, R.string.MIDS_GH_TPOP_NO_GAME_AUDIO_RECORDED_VOLUME_MUTED);
        }
    }

}
