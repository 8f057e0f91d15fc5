/*
 * Suspend callback taking a scope and an Offset that sets animatable to progressState's value
 * times thumbState's value. invoke builds a fresh instance bound to the given continuation, runs
 * its body at once and returns Unit. The body never suspends.
 */
package app.fade;

public final class ThumbOffsetCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
   public final androidx.compose.runtime.MutableFloatState animatable;
   public final androidx.compose.runtime.State progressState;
   public final androidx.compose.runtime.MutableFloatState thumbState;

   public ThumbOffsetCoroutine(androidx.compose.runtime.State progressState, androidx.compose.runtime.MutableFloatState thumbState, androidx.compose.runtime.MutableFloatState animatable, kotlin.coroutines.Continuation continuation) {
      super(3, continuation);
      this.progressState = progressState;
      this.thumbState = thumbState;
      this.animatable = animatable;
   }

   @Override
   public final Object invoke(Object scope, Object offset, Object continuation) {
      kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope)scope;
      // The offset is unpacked but not used; only the two states decide the result.
      long position = ((androidx.compose.ui.geometry.Offset)offset).getPackedValue();
      kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation)continuation;
      // A new instance per call keeps each run bound to its own continuation.
      ThumbOffsetCoroutine coroutine = new ThumbOffsetCoroutine(this.progressState, this.thumbState, this.animatable, completion);
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed result is rethrown before any state is written.
      kotlin.ResultKt.throwOnFailure(result);
      // Example: a progress of 0.5 and a thumbState of 40 give 20; a progress of 0 pins the value
      // to 0.
      float thumbOffset = ((Number)this.progressState.getValue()).floatValue() * this.thumbState.getFloatValue();
      this.animatable.setFloatValue(thumbOffset);
      return kotlin.Unit.INSTANCE;
   }
}
