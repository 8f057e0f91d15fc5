/*
 * A Flow that combines an array of source flows through the coroutine library's combineInternal.
 * The latest values are gathered into an array made by ArrayFactory and handed to an
 * ArrayCollector, which writes to the downstream collector. Kind 0 uses a Boolean array and
 * ArrayCollector kind 0. Any other kind uses a FeatureStatus array and ArrayCollector kind 2.
 */
package app.device;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FeatureCollector implements Flow {
    public final int kind;
    public final Flow[] flows;
    public FeatureCollector(Flow[] flows, int kind) {
        this.kind = kind;
        this.flows = flows;
    }
    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object result;
        Flow[] flows = this.flows;
        switch (this.kind) {
            case 0:
                Object booleansResult = kotlinx.coroutines.flow.internal.CombineKt.combineInternal(flowCollector, flows, new ArrayFactory(flows, 0), new ArrayCollector(3, null, 0), continuation);
                // A suspension marker is passed straight up to the caller; any other result means
                // collection finished, and Unit is returned.
                result = booleansResult == CoroutineSingletons.COROUTINE_SUSPENDED ? booleansResult : Unit.INSTANCE;
                break;
            default:
                Object statusesResult = kotlinx.coroutines.flow.internal.CombineKt.combineInternal(flowCollector, flows, new ArrayFactory(flows, 4), new ArrayCollector(3, null, 2), continuation);
                result = statusesResult == CoroutineSingletons.COROUTINE_SUSPENDED ? statusesResult : Unit.INSTANCE;
                break;
        }
        return result;
    }
}
