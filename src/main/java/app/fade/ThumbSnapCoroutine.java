package app.fade;

import Q.V_2;
import Q.a0_2;
import Q.b0_2;

import app.melnevo.DelayedAlphaLambda;

public final class ThumbSnapCoroutine extends m7.i_2 implements u7.o_2 {
   public final boolean enabled;
   public final a0_2 animatable;
   public final V_2 offsetState;
   public final V_2 onChange;
   public final V_2 toggleState;
   public final O8.x_2 scope;
   public final b0_2 sizeState;

   public ThumbSnapCoroutine(O8.x_2 scope, a0_2 animatable, b0_2 sizeState, V_2 onChange, V_2 offsetState, V_2 toggleState, boolean enabled, k7.c_2 continuation) {
      super(3, continuation);
      this.scope = scope;
      this.animatable = animatable;
      this.sizeState = sizeState;
      this.onChange = onChange;
      this.offsetState = offsetState;
      this.toggleState = toggleState;
      this.enabled = enabled;
   }

   /**
    * Velocity and the passed scope are ignored; the launch uses the scope captured at
    * construction.
    */
   @Override
   public final Object g(Object scope, Object velocity, Object continuation) {
      O8.x_2 coroutineScope = (O8.x_2)scope;
      ((Number)velocity).floatValue();
      k7.c_2 completion = (k7.c_2)continuation;
      ThumbSnapCoroutine coroutine = new ThumbSnapCoroutine(this.scope, this.animatable, this.sizeState, this.onChange, this.offsetState, this.toggleState, this.enabled, completion);
      g7.q_2 unit = g7.q_2.a;
      coroutine.q(unit);
      return unit;
   }

   @Override
   public final Object q(Object result) {
      l7.a_2 suspended = l7.a_2.COROUTINE_SUSPENDED;
      x7.a_2.J(result);
      float current = this.animatable.g();
      float target = this.sizeState.g();
      // Clamps the position to the size: with size 28, 40 becomes 28, while 20 stays 20.
      if (current <= target) {
         target = current;
      }

      // Snap to the nearer end of the track
      if (target < this.sizeState.g() / 2) {
         // Below half goes to 0 (for example, 13 of 28); half or more goes to 1.
         target = 0.0F;
      } else {
         target = 1.0F;
      }

      ((u7.k_2)this.onChange.getValue()).k(target > 0.5F);
      // onChange has just received true only for a snap to 1. The same 0 or 1 now goes to the
      // offset callback.
      V_2 offset = this.offsetState;
      ((u7.k_2)offset.getValue()).k(new Float(target));
      V_2 toggle = this.toggleState;
      // toggleState is set to true before the reset job launches, and the job receives that same
      // state.
      toggle.setValue(Boolean.TRUE);
      DelayedAlphaLambda reset = new DelayedAlphaLambda(this.enabled, toggle, offset, null);
      O8.z_2.t(this.scope, null, reset, 3);
      return g7.q_2.a;
   }
}
