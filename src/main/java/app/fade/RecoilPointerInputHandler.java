/*
 * Pointer-input block that, while enabled, runs detectTapGestures with no double-tap or long-press
 * handler and a no-op press handler. A LayoutLambda, built from the interaction source, bordered
 * flag, scope and checked state, serves as the tap handler. When disabled it returns Unit at once,
 * so no gestures are detected.
 */
package app.fade;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.motion.LayoutLambda;

public final class RecoilPointerInputHandler implements PointerInputEventHandler {
   public final kotlinx.coroutines.CoroutineScope scope;
   public final boolean bordered;
   public final androidx.compose.runtime.MutableState checkedState;
   public final androidx.compose.foundation.interaction.MutableInteractionSource interactionSource;
   public final boolean enabled;

   public RecoilPointerInputHandler(boolean enabled, androidx.compose.foundation.interaction.MutableInteractionSource interactionSource, boolean bordered, kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState checkedState) {
      this.enabled = enabled;
      this.interactionSource = interactionSource;
      this.bordered = bordered;
      this.scope = scope;
      this.checkedState = checkedState;
   }

   @Override
   public final Object invoke(androidx.compose.ui.input.pointer.PointerInputScope pointerInputScope, kotlin.coroutines.Continuation continuation) {
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      if (this.enabled) {
         // A new LayoutLambda is built on each invocation and captures the current field values.
         LayoutLambda gestureHandler = new LayoutLambda(this.interactionSource, this.bordered, this.scope, this.checkedState);
         // No press handling: only the tap reaches gestureHandler.
         kotlin.jvm.functions.Function3 pressHandler = (pressScope, offset, pressContinuation) -> kotlin.Unit.INSTANCE;
         Object result = androidx.compose.foundation.gestures.TapGestureDetectorKt.detectTapGestures(pointerInputScope, null, null, pressHandler, gestureHandler, continuation);
         kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
         // COROUTINE_SUSPENDED is passed through so the caller resumes later; any other result is
         // replaced by Unit.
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
