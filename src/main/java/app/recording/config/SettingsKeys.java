/*
 * Each instance returns one fixed value from invoke, picked by the int passed to its constructor.
 * Most values are setting key strings; the others are a resolution list, a resolution map, a
 * content Uri, a worker thread and two checks on DeviceInfo.modelKey. Kinds with no case of their
 * own, such as 12 and 23, fall through to the default.
 */
package app.recording.config;

import android.net.Uri;
import android.os.HandlerThread;

import app.boost.DeviceInfo;


import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.Pair;
import kotlin.collections.MapsKt;

// Produces one lazily computed value, chosen by kind.
public final class SettingsKeys implements Function0 {
    public final int kind;

    public SettingsKeys(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "cpu_wanted_f";
            case 1:
                return "cpu_set_f";
            case 2:
                return "cpu_min_wanted_f";
            case 3:
                return "cpu_min_set_f";
            case 4:
                return "fps";
            case 5:
                return "fps_benefit_percent";
            case 6:
                return "fps_benefit_percent_low";
            case 7:
                return "tfps";
            case 8:
                return "supports_hevc";
            case 9:
                // A new array is built on every call, so a caller may change it without affecting
                // later results.
                return new Integer[]{1080, 720, 540, 480, 360};
            case 10:
                return 0;
            case 11:
                // Each height maps to an int value, and this map also covers 240 and 180, which
                // the list in case 9 omits.
                return MapsKt.mapOf(new Pair[]{
                        new Pair(1080, 2132017276),
                        new Pair(720, 2132017282),
                        new Pair(540, 2132017281),
                        new Pair(480, 2132017280),
                        new Pair(360, 2132017279),
                        new Pair(240, 2132017278),
                        new Pair(180, 2132017277)
                });
            case 13:
                return 720;
            case 14:
                return "supports_recording";
            case 15:
                return "pref_setting_audio_source";
            case 16:
                return "pref_setting_avc_resolution_integer";
            case 17:
                return "pref_setting_bitrate_q";
            case 18:
                return "pref_setting_video_format_q";
            case 19:
                // This kind never yields a value, because invoking it always throws.
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 20:
                return Uri.parse("content://com.samsung.android.app.screenrecorder.provider/status");
            case 21:
                return null;
            case 22:
                return null;
            case 24:
                return "AspectRatioUtil";
            case 25:
                return "com.samsung.settings.FULL_SCREEN_APPS_SETTINGS";
            case 26:
                return "BackgroundHandler";
            case 27:
                // Each call creates a new thread and does not start it.
                return new HandlerThread("[GB]Worker");
            case 28:
                // Compared by equals, so a null modelKey gives false rather than an exception.
                return Intrinsics.areEqual(DeviceInfo.modelKey, "CN");
            default:
                // Reached by any kind without its own case, including 12, 23 and negative values.
                return Intrinsics.areEqual(DeviceInfo.modelKey, "KR");
        }
    }
}
