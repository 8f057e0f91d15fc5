/*
 * Turns raw pointer events into drag interactions and a Boolean recoil flag. A press emits
 * DragInteraction.Start, keeps it in recoilAnimation with the down change in lastPointer, and
 * reports true. Moving beyond the touch slop clears lastPointer and emits Cancel. A release or a
 * cancelled input emits Stop for any remembered press and reports false.
 */
package app.fade;

import androidx.compose.foundation.interaction.DragInteraction;

import java.util.List;

public final class RecoilPointerHandler extends PointerInputNodeBridge implements androidx.compose.ui.node.CompositionLocalConsumerModifierNode {
   public boolean enabled;
   public androidx.compose.ui.input.pointer.PointerInputChange lastPointer;
   public kotlin.jvm.functions.Function1 onRecoilChanged;
   public DragInteraction.Start recoilAnimation;
   public androidx.compose.foundation.interaction.MutableInteractionSource interactionSource;

   @Override
   public final void onPointerEvent(androidx.compose.ui.input.pointer.PointerEvent pointerEvent, androidx.compose.ui.input.pointer.PointerEventPass pass, long bounds) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pointerEvent, "pointerEvent");
      Object changes = pointerEvent.getChanges();
      // Initial and Final passes, and every event while disabled, leave all state untouched.
      if (this.enabled && pass == androidx.compose.ui.input.pointer.PointerEventPass.Main) {
         int type = PointerInputNodeBridge.typeOf(pointerEvent);
         // 1: press, 3: move, 2: release
         if (type == 1) {
            // Reads index 0 directly, so a press assumes a non-empty change list; a first change
            // that is not a down transition is ignored.
            androidx.compose.ui.input.pointer.PointerInputChange change = (androidx.compose.ui.input.pointer.PointerInputChange)((List)changes).get(0);
            if (androidx.compose.ui.input.pointer.PointerEventKt.changedToDown(change)) {
               DragInteraction.Start press = new DragInteraction.Start();
               this.interactionSource.tryEmit(press);
               this.recoilAnimation = press;
               this.onRecoilChanged.invoke(true);
               this.lastPointer = change;
               return;
            }
         } else if (type == 3) {
            // Moves tolerate an empty change list through getOrNull.
            androidx.compose.ui.input.pointer.PointerInputChange change = (androidx.compose.ui.input.pointer.PointerInputChange)kotlin.collections.CollectionsKt.getOrNull((List)changes, 0);
            if (change != null) {
               long position = PointerInputNodeBridge.positionOf(change);
               DragInteraction.Start press = this.recoilAnimation;
               if (press != null) {
                  androidx.compose.ui.input.pointer.PointerInputChange downPointer = this.lastPointer;
                  if (downPointer != null) {
                     long downPosition = PointerInputNodeBridge.positionOf(downPointer);
                     // Positions are packed longs, with x in the high 32 bits and y in the low 32.
                     // Example with a slop of 8: a down at (100,100) and a move to (105,110) give
                     // dx 5 and dy 10, and the dy exceeds the slop.
                     float dx = Math.abs(Float.intBitsToFloat((int)(downPosition >> 32)) - Float.intBitsToFloat((int)(position >> 32)));
                     float dy = Math.abs(Float.intBitsToFloat((int)(downPosition & 4294967295L)) - Float.intBitsToFloat((int)(position & 4294967295L)));
                     androidx.compose.runtime.ProvidableCompositionLocal viewConfiguration = androidx.compose.ui.platform.CompositionLocalsKt.getLocalViewConfiguration();
                     // Moving past the touch slop drops the tracked press
                     if (dx > ((androidx.compose.ui.platform.ViewConfiguration)androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt.currentValueOf(this, viewConfiguration)).getTouchSlop() || dy > ((androidx.compose.ui.platform.ViewConfiguration)androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt.currentValueOf(this, viewConfiguration)).getTouchSlop()) {
                        this.lastPointer = null;
                     }
                  }

                  // Once lastPointer is null, Cancel is emitted while recoilAnimation stays set,
                  // and the recoil flag is not reported false until release.
                  if (this.lastPointer == null) {
                     this.interactionSource.tryEmit(new DragInteraction.Cancel(press));
                     return;
                  }
               }
            }
         } else if (type == 2) {
            DragInteraction.Start press = this.recoilAnimation;
            if (press != null) {
               // Stop is emitted only for a press still held in recoilAnimation.
               this.interactionSource.tryEmit(new DragInteraction.Stop(press));
            }

            this.recoilAnimation = null;
            // false is reported on every release, even without a tracked press.
            this.onRecoilChanged.invoke(false);
            this.lastPointer = null;
         }
      }

   }

   @Override
   public final void onCancelPointerInput() {
      // Clears recoilAnimation and lastPointer and reports false, as a release does.
      DragInteraction.Start press = this.recoilAnimation;
      if (press != null) {
         this.interactionSource.tryEmit(new DragInteraction.Stop(press));
      }

      this.recoilAnimation = null;
      this.onRecoilChanged.invoke(false);
      this.lastPointer = null;
   }
}
