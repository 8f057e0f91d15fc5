/*
 * Stateless draw strategy, used through INSTANCE: draw passes the scope with a CallbackDispatcher
 * to panelState.onShortcutBarTouch, then calls scale.k on the same scope.
 */
package app.fade;

import overlay.ViewLambda;

import app.bridavio.event.CallbackDispatcher;
import app.strategy.ViewFinder;

public final class FeedbackNonScaling extends ViewFinder {
   public static final FeedbackNonScaling INSTANCE = new FeedbackNonScaling();

   @Override
   public void draw(androidx.compose.ui.graphics.drawscope.ContentDrawScope scope, ViewLambda panelState, RecoilCallback scale) {
      panelState.onShortcutBarTouch(scope, new CallbackDispatcher(20, scope));
      scale.k(scope);
   }

   @Override
   public boolean equals(Object other) {
      // Any FeedbackNonScaling equals any other, which matches the constant hashCode.
      return this == other ? true : other instanceof FeedbackNonScaling;
   }

   @Override
   public int hashCode() {
      return -1656498355;
   }

   @Override
   public String toString() {
      return "FeedbackNonScaling";
   }
}
