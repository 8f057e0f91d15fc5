package app.monitor.params;

import app.boost.MemoryHelper;

import app.altanor.AltaNorContext;


import app.log.DalroVelLogger;

import app.perf.PerfStatus;

import com.samsung.android.game.dalrovel.common.monitor.effect.ControlEdgeEffectDialog;
import com.samsung.android.game.dalrovel.common.monitor.request.SimpleRequest;
import kotlin.jvm.functions.Function0;

/**
 * Supplies the value selected by {@code kind}.
 */
public final class ParameterProvider implements Function0 {
    /**
     * Selects the returned value. Kinds 0 to 28 have their own case, and any other kind, including
     * a negative one, returns "cpu_f2".
     */
    public final int kind;

    public ParameterProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        final int i = this.kind;
        switch (i) {
            case 0:
                // The helper always throws, so kind 0 never returns and the throw null below is
                // never reached. ParameterLocals uses kind 0 as its default, so a read with no
                // provided value fails naming LocalSeslSoundEffect.
                ParameterLocals.throwCompositionLocalMissing("LocalSeslSoundEffect");
                throw null;
            case 1:
                final androidx.compose.runtime.ProvidableCompositionLocal providable = androidx.compose.foundation.IndicationKt.getLocalIndication();
                return app.compose.ModifierBridges.defaultIndication();
            case 2:
                // Returned boxed as Boolean.TRUE.
                return true;
            case 3:
                // Kinds 3 and 5 build a new instance on every call.
                return new DalroVelLogger();
            case 4:
                final AltaNorContext instance = AltaNorContext.instance;
                return instance;
            case 5:
                return new PerfStatus();
            case 6:
                // Kind 6 requires MemoryHelper to be initialized first; otherwise it throws
                // IllegalStateException.
                if (!MemoryHelper.initialized) {
                    throw new IllegalStateException("MemoryHelper::init first");
                }
                return MemoryHelper.timestamp;
            case 7:
                return ControlEdgeEffectDialog.getCancelControlEdgeAction();
            case 8:
                // From here on each kind returns a fixed parameter name string. Reading
                // SimpleRequest.Parameter.INSTANCE does not affect the result.
                final SimpleRequest.Parameter parameter = SimpleRequest.Parameter.INSTANCE;
                return "gpu_f";
            case 9:
                final SimpleRequest.Parameter parameter2 = SimpleRequest.Parameter.INSTANCE;
                return "fps_max_guess";
            case 10:
                final SimpleRequest.Parameter parameter3 = SimpleRequest.Parameter.INSTANCE;
                return "gpu_wanted_f";
            case 11:
                final SimpleRequest.Parameter parameter4 = SimpleRequest.Parameter.INSTANCE;
                return "power";
            case 12:
                final SimpleRequest.Parameter parameter5 = SimpleRequest.Parameter.INSTANCE;
                return "battery";
            case 13:
                final SimpleRequest.Parameter parameter6 = SimpleRequest.Parameter.INSTANCE;
                return "memory";
            case 14:
                final SimpleRequest.Parameter parameter7 = SimpleRequest.Parameter.INSTANCE;
                return "cpu_load_total";
            case 15:
                final SimpleRequest.Parameter parameter8 = SimpleRequest.Parameter.INSTANCE;
                return "exploration";
            case 16:
                final SimpleRequest.Parameter parameter9 = SimpleRequest.Parameter.INSTANCE;
                return "batt_prediction";
            case 17:
                final SimpleRequest.Parameter parameter10 = SimpleRequest.Parameter.INSTANCE;
                return "batt_prediction_benefit";
            case 18:
                final SimpleRequest.Parameter parameter11 = SimpleRequest.Parameter.INSTANCE;
                return "batt_prediction_benefit_low";
            case 19:
                final SimpleRequest.Parameter parameter12 = SimpleRequest.Parameter.INSTANCE;
                return "cpu_f3";
            case 20:
                final SimpleRequest.Parameter parameter13 = SimpleRequest.Parameter.INSTANCE;
                return "batt_prediction_benefit_percent";
            case 21:
                final SimpleRequest.Parameter parameter14 = SimpleRequest.Parameter.INSTANCE;
                return "batt_prediction_benefit_percent_low";
            case 22:
                final SimpleRequest.Parameter parameter15 = SimpleRequest.Parameter.INSTANCE;
                return "gpu_set_f";
            case 23:
                final SimpleRequest.Parameter parameter16 = SimpleRequest.Parameter.INSTANCE;
                return "gpu_load";
            case 24:
                final SimpleRequest.Parameter parameter17 = SimpleRequest.Parameter.INSTANCE;
                return "cpu_load";
            case 25:
                final SimpleRequest.Parameter parameter18 = SimpleRequest.Parameter.INSTANCE;
                return "temp_ap";
            case 26:
                final SimpleRequest.Parameter parameter19 = SimpleRequest.Parameter.INSTANCE;
                return "temp_pst";
            case 27:
                final SimpleRequest.Parameter parameter20 = SimpleRequest.Parameter.INSTANCE;
                return "temp_lrpst";
            case 28:
                final SimpleRequest.Parameter parameter21 = SimpleRequest.Parameter.INSTANCE;
                return "cpu_f";
        }
        final SimpleRequest.Parameter parameter22 = SimpleRequest.Parameter.INSTANCE;
        return "cpu_f2";
    }

    /**
     * The owner is not used. This provider always has kind 2 and so returns true.
     */
    public ParameterProvider(Object owner) {
        this.kind = 2;
    }
}
