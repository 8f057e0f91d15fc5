/*
 * Warns with a toast when the recording volume reaches zero while the microphone is the audio
 * source. showVolumeToast reads the audio-source setting and checks whether a wired or Bluetooth
 * headset is connected, then calls the earphone or the speaker variant, and both show the same
 * message. The bVolumeZero flag lets only the first zero-volume call show a toast until init
 * clears it.
 */
package com.samsung.android.game.gametools.floatingui.recordingcontroller;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.widget.Toast;

import com.samsung.android.game.gametools.floatingui.R;
import com.sec.game.gamecast.common.logger.TLog;
import com.sec.game.gamecast.common.model.SettingData;
import com.sec.game.gamecast.common.utility.AudioUtil;
import android.text.style.TypefaceSpan;

public class RecordingControllerAudioManager {

    private final Context mContext;

    private boolean bVolumeZero;

    public RecordingControllerAudioManager(Context context) {
        mContext = context;
        init();
    }

    /**
     * Clears the latch so the next zero-volume call can show a toast again; the constructor runs
     * it as well.
     */
    public void init() {
        bVolumeZero = false;
    }

    /**
     * Only audio-source setting 1 leads to a toast; any other source returns after the headset
     * check. For example, with source 1, a headset on and volume 0, the first call shows the
     * earphone toast and a second call with 0 shows nothing.
     */
    public void showVolumeToast (int volumeStream) {
        //Check whether a wired or Bluetooth headset is connected
        boolean isPlugged = false;
        if (AudioUtil.isHeadsetOn(mContext) || AudioUtil.isBluetoothHeadsetOn(mContext)) {
            isPlugged = true;
        }
        TLog.e("isPlugged ="+ isPlugged);
        if (SettingData.getAudioSource(mContext) == 1)
        {
            if (isPlugged) {
                showEarphoneVolumeToastWithMicrophone(mContext, volumeStream);
            } else {
                showSpeakerVolumeToastWithMicrophone(mContext, volumeStream);
            }
        }
    }

    private void showEarphoneVolumeToastWithGameAudio(Context context, int volume) {
        if (volume == 0 && !bVolumeZero) {
            bVolumeZero = true;
            Toast.makeText(context, context.getString(R.string.MIDS_GH_TPOP_UNABLE_TO_RECORD_AUDIO_IF_VOLUME_MUTED), Toast.LENGTH_LONG).show();
        }
    }

    private void showSpeakerVolumeToastWithGameAudio(Context context, int volume) {
        if (volume == 0 && !bVolumeZero) {
            bVolumeZero = true;
            Toast.makeText(context, context.getString(R.string.MIDS_GH_TPOP_UNABLE_TO_RECORD_AUDIO_IF_VOLUME_MUTED), Toast.LENGTH_LONG).show();
        }
    }

    private void showEarphoneVolumeToastWithMicrophone(Context context, int volume) {
        if (volume == 0 && !bVolumeZero) {
            bVolumeZero = true;
            Typeface TYPEFACE = Typeface.DEFAULT;
            // The message is wrapped in a span that sets the default typeface across its whole
            // length.
            SpannableString string = new SpannableString(context.getString(R.string.MIDS_GH_TPOP_UNABLE_TO_RECORD_AUDIO_IF_VOLUME_MUTED));
            string.setSpan (new TypefaceSpan(TYPEFACE), 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            Toast.makeText(context, string, Toast.LENGTH_LONG).show();
        }
    }

    private void showSpeakerVolumeToastWithMicrophone(Context context, int volume) {
        if (volume == 0 && !bVolumeZero) {
            bVolumeZero = true;
            Typeface TYPEFACE = Typeface.DEFAULT;
            SpannableString string = new SpannableString(context.getString(R.string.MIDS_GH_TPOP_UNABLE_TO_RECORD_AUDIO_IF_VOLUME_MUTED));
            string.setSpan (new TypefaceSpan(TYPEFACE), 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            Toast.makeText(context, string, Toast.LENGTH_LONG).show();
        }
    }
}
