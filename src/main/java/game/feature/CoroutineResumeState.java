/*
 * Suspension frame for StateCollector.resumeCollect. It keeps the collector plus slots for the
 * feature, the result and the label. Each resume stores the result, sets the sign bit of label and
 * re-enters resumeCollect with this same frame.
 */
package game.feature;

import app.dalrovel.flow.StateCollector;

public final class CoroutineResumeState extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final StateCollector collector;

    public CoroutineResumeState(StateCollector stateCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = stateCollector;
    }
    public ScreenRecordingFeature feature;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.collector.resumeCollect(0, this);
    }
}
