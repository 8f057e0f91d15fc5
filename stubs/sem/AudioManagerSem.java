// Stand-in for the maker's member AudioManager.semIsRecordActive, which stock Android lacks.
// It answers from the stock list of active recordings: true when one records from the given source.
package sem;

import android.media.AudioManager;
import android.media.AudioRecordingConfiguration;

public final class AudioManagerSem {
    private AudioManagerSem() {
    }

    public static boolean semIsRecordActive(AudioManager audio, int audioSource) {
        for (AudioRecordingConfiguration config : audio.getActiveRecordingConfigurations()) {
            if (config.getClientAudioSource() == audioSource) {
                return true;
            }
        }
        return false;
    }
}
