/*
 * Suspend callback that snaps the thumb to one end of the track, reports the result, then launches
 * a DelayedAlphaLambda. invoke unboxes and ignores the velocity, copies every captured value into
 * a fresh instance bound to the continuation, and runs the body at once. The body never suspends.
 */
package app.fade;

import app.melnevo.DelayedAlphaLambda;

public final class ThumbSnapCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
   public final boolean enabled;
   public final androidx.compose.runtime.MutableFloatState animatable;
   public final androidx.compose.runtime.MutableState offsetState;
   public final androidx.compose.runtime.MutableState onChange;
   public final androidx.compose.runtime.MutableState toggleState;
   public final kotlinx.coroutines.CoroutineScope scope;
   public final androidx.compose.runtime.MutableFloatState sizeState;

   public ThumbSnapCoroutine(kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableFloatState animatable, androidx.compose.runtime.MutableFloatState sizeState, androidx.compose.runtime.MutableState onChange, androidx.compose.runtime.MutableState offsetState, androidx.compose.runtime.MutableState toggleState, boolean enabled, kotlin.coroutines.Continuation continuation) {
      super(3, continuation);
      this.scope = scope;
      this.animatable = animatable;
      this.sizeState = sizeState;
      this.onChange = onChange;
      this.offsetState = offsetState;
      this.toggleState = toggleState;
      this.enabled = enabled;
   }

   @Override
   public final Object invoke(Object scope, Object velocity, Object continuation) {
      kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope)scope;
      ((Number)velocity).floatValue();
      kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation)continuation;
      ThumbSnapCoroutine coroutine = new ThumbSnapCoroutine(this.scope, this.animatable, this.sizeState, this.onChange, this.offsetState, this.toggleState, this.enabled, completion);
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      float current = this.animatable.getFloatValue();
      float target = this.sizeState.getFloatValue();
      // Clamps the current value to at most sizeState, so an overshoot counts as the far end.
      if (current <= target) {
         target = current;
      }

      // Snap to the nearer end of the track
      if (target < this.sizeState.getFloatValue() / 2) {
         // Example with a sizeState of 40: a current value of 25 stays 25, which is not below 20,
         // so target becomes 1; -5 gives 0; 50 clamps to 40 and gives 1.
         target = 0.0F;
      } else {
         target = 1.0F;
      }

      ((kotlin.jvm.functions.Function1)this.onChange.getValue()).invoke(target > 0.5F);
      androidx.compose.runtime.MutableState offset = this.offsetState;
      ((kotlin.jvm.functions.Function1)offset.getValue()).invoke(new Float(target));
      androidx.compose.runtime.MutableState toggle = this.toggleState;
      // toggleState is set true before the launch, so the launched lambda starts with it already
      // set.
      toggle.setValue(Boolean.TRUE);
      DelayedAlphaLambda reset = new DelayedAlphaLambda(this.enabled, toggle, offset, null);
      // The launch does not wait: this body returns Unit while the DelayedAlphaLambda runs in
      // scope.
      kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, reset);
      return kotlin.Unit.INSTANCE;
   }
}
