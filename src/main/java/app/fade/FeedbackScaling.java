/*
 * Stateless draw strategy, used through INSTANCE. Unlike FeedbackNonScaling, it never calls scale
 * itself; it wraps scale with the scope in a B.q_2 and hands that to
 * panelState.onShortcutBarTouch. Every instance compares equal.
 */
package app.fade;

import overlay.ViewLambda;

import app.strategy.ViewFinder;

public final class FeedbackScaling extends ViewFinder {
   public static final FeedbackScaling INSTANCE = new FeedbackScaling();

   @Override
   public void draw(androidx.compose.ui.graphics.drawscope.ContentDrawScope scope, ViewLambda panelState, RecoilCallback scale) {
      panelState.onShortcutBarTouch(scope, new B.q_2(scope, 26, scale));
   }

   @Override
   public boolean equals(Object other) {
      return this == other ? true : other instanceof FeedbackScaling;
   }

   @Override
   public int hashCode() {
      return -404343532;
   }

   @Override
   public String toString() {
      return "FeedbackScaling";
   }
}
