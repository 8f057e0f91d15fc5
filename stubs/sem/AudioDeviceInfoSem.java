// Stand-in for the maker's member AudioDeviceInfo.semGetInternalType, which stock Android lacks.
// It answers the platform's internal out-device value of the device's type.
package sem;

import android.media.AudioDeviceInfo;

public final class AudioDeviceInfoSem {
    private AudioDeviceInfoSem() {
    }

    public static int semGetInternalType(AudioDeviceInfo info) {
        return AudioDeviceInfo.convertDeviceTypeToInternalDevice(info.getType());
    }
}
