/*
 * Turns raw pointer events into a press-drag-release gesture for a control. A press inside the
 * hitTest area starts a press interaction. Moves report their position delta to dragHandler.
 * Release or cancel finish the stored pressInteraction with a flag. Only the Main pass is handled,
 * and nothing happens while isEnabled returns false. The callbacks and interactionSource are
 * public fields that must be assigned before events arrive.
 */
package app.motion;

import java.util.List;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerEvent;
import androidx.compose.ui.input.pointer.PointerEventPass;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.node.PointerInputModifierNode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PointerInputHandler extends PointerInputNodeBase {
   /**
    * Receives the pointer position as a boxed offset and returns a Boolean deciding whether the
    * press belongs to this control.
    */
   public Function1 hitTest;
   public Function0 isEnabled;
   public Function1 dragHandler;
   public Function0 resetHandler;
   public app.border.CaseLambda pressInteraction;
   public androidx.compose.foundation.interaction.MutableInteractionSource interactionSource;

   @Override
   public final void onPointerEvent(PointerEvent pointerEvent, PointerEventPass pass, long bounds) {
      Intrinsics.checkNotNullParameter(pointerEvent, "pointerEvent");
      Object changes = pointerEvent.getChanges();
      List changeList;
      if(((Boolean)this.isEnabled.invoke()).booleanValue() && pass == PointerEventPass.Main) {
         int type = PointerInputBridges.eventType(pointerEvent);
         // 1 = press, 2 = release, 3 = move
         if(type == 1) {
            // Only the first pointer change in the event is examined; the other branches read only
            // index 0 as well.
            changeList = (List)changes;
            PointerInputChange change = (PointerInputChange)changeList.get(0);
            if(PointerInputBridges.changedToDown(change)) {
               if(((Boolean)this.hitTest.invoke(PointerInputBridges.boxOffset(PointerInputBridges.position(change)))).booleanValue()) {
                  // Consuming the down change marks the press as claimed, so other pointer
                  // handlers see it as already consumed.
                  change.consume();
                  // The press is placed at the pointer
                  androidx.compose.foundation.interaction.PressInteraction.Press interaction = PointerInputBridges.press(PointerInputBridges.position(change));
                  this.interactionSource.tryEmit(interaction);
                  this.pressInteraction = new app.border.CaseLambda(interaction, 24, this);
               }
            }
         } else if(type == 3) {
            // A non-null pressInteraction means a press was accepted, so moves from a press that
            // started outside the hit area are not forwarded.
            if(this.pressInteraction != null) {
               changeList = (List)changes;
               PointerInputChange change = (PointerInputChange)changeList.get(0);
               long positionChange = PointerInputBridges.positionChange(change);
               // dragHandler gets the movement since the previous event, not an absolute position.
               this.dragHandler.invoke(PointerInputBridges.boxOffset(positionChange));
               change.consume();
            }
         } else if(type == 2) {
            changeList = (List)changes;
            boolean released;
            // released is true only when the first change went from down to up; any other type-2
            // event passes false.
            if(PointerInputBridges.changedToUp((PointerInputChange)changeList.get(0))) {
               released = true;
            } else {
               released = false;
            }

            app.border.CaseLambda interaction = this.pressInteraction;
            if(interaction != null) {
               interaction.invoke(Boolean.valueOf(released));
            }
         }
      }

   }

   @Override
   public final void onCancelPointerInput() {
      // Cancellation finishes any pending press with false, the same flag a type-2 event passes
      // when the pointer did not go up.
      app.border.CaseLambda interaction = this.pressInteraction;
      if(interaction != null) {
         interaction.invoke(Boolean.valueOf(false));
      }

   }
}
