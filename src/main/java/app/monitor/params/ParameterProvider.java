/*
 * Zero-argument function whose result is chosen by kind. Kind 0 always throws, kinds 1–7 build or
 * fetch values, and kinds 8 onward return fixed parameter-name strings. ParameterLocals uses kind
 * 0 as the default of its composition local.
 */
package app.monitor.params;

import app.boost.MemoryHelper;

import app.altanor.AltaNorContext;


import app.log.DalroVelLogger;

import app.perf.PerfStatus;

import com.samsung.android.game.dalrovel.common.monitor.effect.ControlEdgeEffectDialog;
import kotlin.jvm.functions.Function0;

/**
 * Supplies the value selected by {@code kind}.
 */
public final class ParameterProvider implements Function0 {
    public final int kind;

    public ParameterProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ParameterLocals.throwCompositionLocalMissing("LocalSeslSoundEffect");
                // Never reached, since the call above always throws; it only ends the case for the
                // compiler.
                throw null;
            case 1:
                return app.compose.ModifierBridges.defaultIndication();
            case 2:
                // Autoboxed to Boolean.TRUE.
                return true;
            case 3:
                return new DalroVelLogger();
            case 4:
                return AltaNorContext.instance;
            case 5:
                return new PerfStatus();
            case 6:
                // Requires MemoryHelper to be initialised first; otherwise this throws
                // IllegalStateException.
                if (!MemoryHelper.initialized) {
                    throw new IllegalStateException("MemoryHelper::init first");
                }
                return MemoryHelper.timestamp;
            case 7:
                return ControlEdgeEffectDialog.getCancelControlEdgeAction();
            case 8:
                // From here on each kind returns a fixed parameter name string.
                return "gpu_f";
            case 9:
                return "fps_max_guess";
            case 10:
                return "gpu_wanted_f";
            case 11:
                return "power";
            case 12:
                return "battery";
            case 13:
                return "memory";
            case 14:
                return "cpu_load_total";
            case 15:
                return "exploration";
            case 16:
                return "batt_prediction";
            case 17:
                return "batt_prediction_benefit";
            case 18:
                return "batt_prediction_benefit_low";
            case 19:
                return "cpu_f3";
            case 20:
                return "batt_prediction_benefit_percent";
            case 21:
                return "batt_prediction_benefit_percent_low";
            case 22:
                return "gpu_set_f";
            case 23:
                return "gpu_load";
            case 24:
                return "cpu_load";
            case 25:
                return "temp_ap";
            case 26:
                return "temp_pst";
            case 27:
                return "temp_lrpst";
            case 28:
                return "cpu_f";
        }
        // Kind 29 and every other unmatched value, negatives included, end up here.
        return "cpu_f2";
    }

    /**
     * The owner is ignored and kind is fixed at 2, so invoke returns true.
     */
    public ParameterProvider(Object owner) {
        this.kind = 2;
    }
}
