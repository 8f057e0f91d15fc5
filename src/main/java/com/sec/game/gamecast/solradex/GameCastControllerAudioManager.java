/*
 * Shows at most one muted toast and one volume-too-high toast per session. The choice depends on
 * the music volume, whether a wired or Bluetooth headset is connected, and the saved audio source.
 * Audio source 1 selects the microphone variants, 2 the game-audio variants, and any other value
 * shows nothing. init, which the constructor also runs, clears both once-only flags to start a new
 * session.
 */
package com.sec.game.gamecast.solradex;

import android.content.Context;
import android.widget.Toast;

import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.model.SettingData;
import com.sec.game.gamecast.common.utility.AudioUtil;

public class GameCastControllerAudioManager {

    private final Context mContext;
    /**
     * Set once the muted toast or the too-high toast has appeared. All four variants share these
     * flags, so a toast shown under one source is not shown again after a switch.
     */
    private boolean bVolumeZero;
    private boolean bVolumeWarning;
    public GameCastControllerAudioManager(Context context){
        mContext = context;
        init();
    }

    public void init() {
        bVolumeZero = false;
        bVolumeWarning = false;
    }

    public void showVolumeToast() {
        int currentVolume = AudioUtil.getCurrentMusicVolume(mContext);
        boolean isPlugged;
        
        // A wired or a Bluetooth headset each counts as plugged; otherwise the speaker variants
        // are used.
        if (AudioUtil.isHeadsetOn(mContext) || AudioUtil.isBluetoothHeadsetOn(mContext))
            isPlugged = true;
        else
            isPlugged = false;

        SLog.e("isPlugged =" + isPlugged);
        
        if(SettingData.getAudioSource(mContext) == 1) {
            if (isPlugged) {
                showEarphoneVolumeToastWithMicrophone(mContext, currentVolume);
            } else {
                showSpeakerVolumeToastWithMicrophone(mContext, currentVolume);
            }
        }

        if(SettingData.getAudioSource(mContext) == 2) {
            if (isPlugged) {
                showEarphoneVolumeToastWithGameAudio(mContext, currentVolume);
            } else {
                showSpeakerVolumeToastWithGameAudio(mContext, currentVolume);
            }
        }
    }

    private void showEarphoneVolumeToastWithGameAudio(Context context, int volume) {
        // Volume 0 is checked first, so each call shows at most one toast. At volume 7 the warning
        // shows once, and later calls at 7 show nothing.
        if (volume == 0 && !bVolumeZero) {
            bVolumeZero = true;
            Toast.makeText(context, context.getString(R.string.MIDS_GH_TPOP_UNABLE_TO_RECORD_GAME_AUDIO_IF_VOLUME_MUTED), Toast.LENGTH_LONG).show();
        }
        else if (volume >= 5  && !bVolumeWarning) {
            bVolumeWarning = true;
            Toast.makeText(context, context.getString(R.string.MIDS_GH_TPOP_UNABLE_TO_RECORD_VOICE_IF_GAME_VOLUME_TOO_HIGH), Toast.LENGTH_LONG).show();
        }
    }
    
    /**
     * Speaker with game audio warns only about muting; a high volume sets no flag here.
     */
    private void showSpeakerVolumeToastWithGameAudio(Context context, int volume) {
        if (volume == 0 && !bVolumeZero) {
            bVolumeZero = true;
            Toast.makeText(context, context.getString(R.string.MIDS_GH_TPOP_UNABLE_TO_RECORD_GAME_AUDIO_IF_VOLUME_MUTED), Toast.LENGTH_LONG).show();
        }
    }
    private void showEarphoneVolumeToastWithMicrophone(Context context, int volume) {
        if (volume == 0 && !bVolumeZero) {
            bVolumeZero = true;
            Toast.makeText(context, context.getString(R.string.MIDS_GH_TPOP_UNABLE_TO_RECORD_GAME_AUDIO_IF_VOLUME_MUTED), Toast.LENGTH_LONG).show();
        } else if (volume >= 5  && !bVolumeWarning) {
            bVolumeWarning = true;
            Toast.makeText(context, context.getString(R.string.MIDS_GH_TPOP_UNABLE_TO_RECORD_VOICE_IF_GAME_VOLUME_TOO_HIGH), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same thresholds as the earphone variant, but the muted case uses its own message.
     */
    private void showSpeakerVolumeToastWithMicrophone(Context context, int volume) {
        if (volume == 0 && !bVolumeZero) {
            bVolumeZero = true;
            Toast.makeText(context, context.getString(R.string.MIDS_GH_TPOP_NO_GAME_AUDIO_RECORDED_VOLUME_MUTED), Toast.LENGTH_LONG).show();
        } else if (volume >= 5  && !bVolumeWarning) {
            bVolumeWarning = true;
            Toast.makeText(context, context.getString(R.string.MIDS_GH_TPOP_UNABLE_TO_RECORD_VOICE_IF_GAME_VOLUME_TOO_HIGH), Toast.LENGTH_LONG).show();
        }
    }

}
