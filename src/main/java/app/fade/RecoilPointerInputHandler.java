package app.fade;

import Q.V_2;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.motion.LayoutLambda;

public final class RecoilPointerInputHandler implements PointerInputEventHandler {
   public final O8.x_2 scope;
   public final boolean bordered;
   public final V_2 checkedState;
   public final D.k_2 interactionSource;
   public final boolean enabled;

   public RecoilPointerInputHandler(boolean enabled, D.k_2 interactionSource, boolean bordered, O8.x_2 scope, V_2 checkedState) {
      this.enabled = enabled;
      this.interactionSource = interactionSource;
      this.bordered = bordered;
      this.scope = scope;
      this.checkedState = checkedState;
   }

   /**
    * When disabled, no gesture detection is installed and the call returns at once.
    */
   @Override
   public final Object invoke(s0.n_2 pointerInputScope, k7.c_2 continuation) {
      g7.q_2 unit = g7.q_2.a;
      if (this.enabled) {
         LayoutLambda gestureHandler = new LayoutLambda(this.interactionSource, this.bordered, this.scope, this.checkedState);
         C.r_2 pressHandler = C.L_2.a;
         Object result = O8.z_2.h(new C.J_2(pointerInputScope, pressHandler, gestureHandler, null, 0), continuation);
         l7.a_2 suspended = l7.a_2.COROUTINE_SUSPENDED;
         // A suspended result is passed up so the caller resumes later. Any other result is
         // replaced by the value returned when disabled.
         if (result != suspended) {
            result = unit;
         }

         if (result == suspended) {
            return result;
         }
      }

      return unit;
   }
}
