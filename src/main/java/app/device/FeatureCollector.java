package app.device;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Flow that combines all given flows. Kind 0 collects Boolean arrays; any other kind collects
 * FeatureStatus arrays.
 */
public final class FeatureCollector implements Flow {
    public final int kind;
    public final Flow[] flows;
    public FeatureCollector(Flow[] arr, int i) {
        this.kind = i;
        this.flows = arr;
    }
    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object obj;
        Flow[] arr = this.flows;
        switch (this.kind) {
            case 0:
                Object obj2 = kotlinx.coroutines.flow.internal.CombineKt.combineInternal(flowCollector, arr, new ArrayFactory(arr, 0), new ArrayCollector(3, null, 0), continuation);
                // The suspension marker must be returned unchanged so the caller suspends too. Any
                // other result means collection finished, and Unit is returned.
                obj = obj2 == CoroutineSingletons.COROUTINE_SUSPENDED ? obj2 : Unit.INSTANCE;
                break;
            default:
                Object obj3 = kotlinx.coroutines.flow.internal.CombineKt.combineInternal(flowCollector, arr, new ArrayFactory(arr, 4), new ArrayCollector(3, null, 2), continuation);
                obj = obj3 == CoroutineSingletons.COROUTINE_SUSPENDED ? obj3 : Unit.INSTANCE;
                break;
        }
        return obj;
    }
}
