// Stand-in for the maker's member AudioManager.semIsRecordActive, which stock Android lacks.
// It answers from the stock list of active recordings: true when one records from the given source.
// Also semGetCurrentDeviceType (the type of the device media plays on, from the stock routing) and the
// static semGetDeviceOut (the platform's internal out-device value of a device type).
package sem;

import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import java.util.List;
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

    public static int semGetCurrentDeviceType(AudioManager audio) {
        List<AudioDeviceInfo> devices = audio.getAudioDevicesForAttributes(
                new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build());
        return devices.isEmpty() ? AudioDeviceInfo.TYPE_UNKNOWN : devices.get(0).getType();
    }

    public static int semGetDeviceOut(int deviceType) {
        return AudioDeviceInfo.convertDeviceTypeToInternalDevice(deviceType);
    }
}
