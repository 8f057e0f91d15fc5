/*
 * Holds the result and state label while a FlowStateCollector suspends. On resumption,
 * invokeSuspend stores the result and calls resumeCollect with this same object.
 */
package game.feature;

import app.dalrovel.flow.FlowStateCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumableContinuation extends ContinuationImpl {
	
	public Object result;
	public int label;
	public final FlowStateCollector suspendFunction;
	
	public ResumableContinuation(final FlowStateCollector suspendFunction, final Continuation completion) {
		super(completion);
		this.suspendFunction = suspendFunction;
	}
	
	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		// Sets the sign bit of label before resumeCollect reads this continuation.
		this.label |= Integer.MIN_VALUE;
		return suspendFunction.resumeCollect(0, this);
    }
}
