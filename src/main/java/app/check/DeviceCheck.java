package app.check;

import android.content.Context;

import app.boost.DeviceInfo;
import app.boost.SharedPrefs;

/**
 * Whether this app's own screen recording is offered (the hot key and floating shortcut value 2).
 * READING: as the older RecordSetting.isRecordingSupported, the stored "supports_recording" choice,
 * which defaults to true only on a device whose framework has no screen recorder.
 */
public final class DeviceCheck {
    private DeviceCheck() {
    }

    public static boolean isAvailable(Context context) {
        return SharedPrefs.getBoolean(context, "supports_recording", !DeviceInfo.isLegacyFeatureC);
    }
}
