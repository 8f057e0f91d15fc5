package app.fade;

import Q.K0_2;
import Q.a0_2;
import Q.b0_2;

public final class ThumbOffsetCoroutine extends m7.i_2 implements u7.o_2 {
   public final a0_2 animatable;
   public final K0_2 progressState;
   public final b0_2 thumbState;

   public ThumbOffsetCoroutine(K0_2 progressState, b0_2 thumbState, a0_2 animatable, k7.c_2 continuation) {
      super(3, continuation);
      this.progressState = progressState;
      this.thumbState = thumbState;
      this.animatable = animatable;
   }

   /**
    * The offset argument is ignored. A fresh instance runs at once and completes without
    * suspending.
    */
   @Override
   public final Object g(Object scope, Object offset, Object continuation) {
      O8.x_2 coroutineScope = (O8.x_2)scope;
      long position = ((i0.b_2)offset).a;
      k7.c_2 completion = (k7.c_2)continuation;
      ThumbOffsetCoroutine coroutine = new ThumbOffsetCoroutine(this.progressState, this.thumbState, this.animatable, completion);
      g7.q_2 unit = g7.q_2.a;
      coroutine.q(unit);
      return unit;
   }

   @Override
   public final Object q(Object result) {
      l7.a_2 suspended = l7.a_2.COROUTINE_SUSPENDED;
      x7.a_2.J(result);
      // The offset is progress times thumbState: for example, 0.5 * 28 = 14.
      float thumbOffset = ((Number)this.progressState.getValue()).floatValue() * this.thumbState.g();
      this.animatable.i(thumbOffset);
      return g7.q_2.a;
   }
}
