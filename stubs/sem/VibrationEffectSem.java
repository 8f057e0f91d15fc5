// Stand-in for the device maker's sem* members of android.os.VibrationEffect (haptic waveforms picked by
// an index into the maker's pattern table). A device without them plays the stock click effect.
package sem;

import android.os.VibrationEffect;

public final class VibrationEffectSem {
    private VibrationEffectSem() {
    }

    /** Stands in for VibrationEffect.SemMagnitudeType. */
    public enum SemMagnitudeType {
        TYPE_TOUCH
    }

    public static VibrationEffect semCreateWaveform(int index, int repeat, SemMagnitudeType type) {
        return VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK);
    }
}
