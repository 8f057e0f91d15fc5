/*
 * Adds custom accessibility actions for moving a list item and routes them to a callback. When the
 * host's node info is built, an item that is not first gets the move-up and move-to-top actions,
 * and an item that is not last gets move-down and move-to-bottom. When one of those four action
 * ids is performed, the matching MoveButtonCallbackType is passed to the callback and a string is
 * announced. The flags are final, so they reflect the position given at construction.
 */
package app.accessibility;

import kotlin.jvm.functions.Function1;
import app.log.GameLog;
import app.move.MoveButtonCallbackType;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public final class MoveAccessibilityDelegate extends View.AccessibilityDelegate {
   public final Function1 callback;
   public final Context context;
   public final boolean firstItem;
   public final boolean lastItem;

   public MoveAccessibilityDelegate(Context context, boolean firstItem, boolean lastItem, Function1 callback) {
      super();
      this.context = context;
      this.firstItem = firstItem;
      this.lastItem = lastItem;
      this.callback = callback;
   }

   @Override
   public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
      super.onInitializeAccessibilityNodeInfo(host, info);
      // A first item has nothing above it, so the up and to-top actions are offered only when
      // firstItem is false.
      if(!this.firstItem) {
         info.addAction(new AccessibilityNodeInfo.AccessibilityAction(2131361817, this.context.getString(2132017391)));
         info.addAction(new AccessibilityNodeInfo.AccessibilityAction(2131361816, this.context.getString(2132017390)));
      }

      // Likewise, the down and to-bottom actions are added only when the item is not last.
      if(!this.lastItem) {
         info.addAction(new AccessibilityNodeInfo.AccessibilityAction(2131361814, this.context.getString(2132017388)));
         info.addAction(new AccessibilityNodeInfo.AccessibilityAction(2131361815, this.context.getString(2132017389)));
      }

   }

   @Override
   public final boolean performAccessibilityAction(View host, int action, Bundle arguments) {
      // The labeled block lets the to-top, down and to-bottom branches skip the move-up code and
      // reach the shared announcement. Unknown ids return through super before reaching it.
      handled: {
         Function1 callback = this.callback;
         if(action != 2131361817) {
            if(action == 2131361816) {
               GameLog.debugWithTag("BridaVioAccessibilityDelegate", "performAccessibilityAction: catch accessibility_action_move_to_top");
               callback.invoke(MoveButtonCallbackType.MOVE_TO_TOP);
               break handled;
            }

            if(action == 2131361814) {
               GameLog.debugWithTag("BridaVioAccessibilityDelegate", "performAccessibilityAction: catch accessibility_action_move_down");
               callback.invoke(MoveButtonCallbackType.MOVE_DOWN);
               break handled;
            }

            if(action == 2131361815) {
               GameLog.debugWithTag("BridaVioAccessibilityDelegate", "performAccessibilityAction: catch accessibility_action_move_to_bottom");
               callback.invoke(MoveButtonCallbackType.MOVE_TO_BOTTOM);
               break handled;
            }

            return super.performAccessibilityAction(host, action, arguments);
         }

         GameLog.debugWithTag("BridaVioAccessibilityDelegate", "performAccessibilityAction: catch accessibility_action_move_up");
         callback.invoke(MoveButtonCallbackType.MOVE_UP);
      }

      // Reached only after one of the four move actions, so each handled action announces the same
      // string and reports true.
      host.announceForAccessibility(this.context.getString(2132017386));
      return true;
   }
}
