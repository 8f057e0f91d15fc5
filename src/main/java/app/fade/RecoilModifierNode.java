/*
 * Modifier node that draws press feedback through a pluggable draw strategy and reacts to
 * interaction changes. The constructor builds two children from one interaction source: a
 * PanelStateHolder that reports each PanelState to RecoilCallback kind 1, and a PressFeedbackNode
 * fed by RecoilValueSupplier kinds 0 to 2. Both are delegated in onAttach and undelegated in
 * onDetach. While enabled, draw hands the strategy a RecoilCallback of kind 0, which forwards
 * drawing to the feedback node.
 */
package app.fade;

import app.interaction.PanelState;
import app.interaction.PanelStateHolder;
import app.strategy.ViewFinder;

import overlay.StateLayer;
import overlay.ViewLambda;

public final class RecoilModifierNode extends androidx.compose.ui.node.DelegatingNode implements androidx.compose.ui.node.DrawModifierNode, androidx.compose.ui.node.CompositionLocalConsumerModifierNode {
   public androidx.compose.foundation.interaction.MutableInteractionSource interactionSourceRef;
   public boolean enabled;
   public float scaleFactor;
   public androidx.compose.ui.graphics.Shape indicatorBrush;
   public androidx.compose.ui.graphics.ColorProducer trackColor;
   public StateLayer stateLayer;
   public androidx.compose.animation.core.Animatable scaleAnimatable;
   public ViewFinder drawStrategy;
   public kotlin.jvm.functions.Function0 alphaSupplier;
   public PanelState currentInteraction;
   public final PanelStateHolder interactionTracker;
   public final PressFeedbackNode recoilNode;

   public RecoilModifierNode(androidx.compose.foundation.interaction.MutableInteractionSource interactionSource, boolean enabled, float scaleFactor, androidx.compose.ui.graphics.Shape indicatorBrush, androidx.compose.ui.graphics.ColorProducer trackColor, StateLayer stateLayer, kotlin.jvm.functions.Function0 alphaSupplier, ViewFinder drawStrategy) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(interactionSource, "interactionSource");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(drawStrategy, "drawStrategy");
      this.enabled = enabled;
      this.scaleFactor = scaleFactor;
      this.indicatorBrush = indicatorBrush;
      this.trackColor = trackColor;
      this.stateLayer = stateLayer;
      this.alphaSupplier = alphaSupplier;
      this.drawStrategy = drawStrategy;
      // Starting at IDLE means the first non-idle state reported counts as a change.
      this.currentInteraction = PanelState.IDLE;
      this.interactionTracker = new PanelStateHolder(interactionSource, new RecoilCallback(this, 1));
      // The three suppliers read enabled, indicatorBrush and stateLayer on each call, so later
      // writes to those fields reach the feedback node without rebuilding it.
      this.recoilNode = new PressFeedbackNode(interactionSource, new RecoilValueSupplier(this, 0), new RecoilValueSupplier(this, 1), trackColor, alphaSupplier, new RecoilValueSupplier(this, 2));
      // interactionSourceRef keeps the source that both children were built from.
      this.interactionSourceRef = interactionSource;
   }

   @Override
   public final void draw(androidx.compose.ui.graphics.drawscope.ContentDrawScope scope) {
      if (!this.enabled) {
         // A disabled node draws only its content, with no strategy and no feedback.
         scope.drawContent();
      } else {
         this.drawStrategy.draw(scope, new ViewLambda(11, this), new RecoilCallback(this, 0));
      }
   }

   @Override
   public final void onAttach() {
      // scaleAnimatable exists only between onAttach and onDetach and starts at 1.
      this.scaleAnimatable = androidx.compose.animation.core.AnimatableKt.Animatable(1.0F, 0.01F);
      this.delegate(this.interactionTracker);
      PressFeedbackNode feedbackNode = this.recoilNode;
      if (feedbackNode != null) {
         this.delegate(feedbackNode);
      }

   }

   @Override
   public final void onDetach() {
      // Mirrors onAttach step for step; keep the two paired when adding delegates.
      this.scaleAnimatable = null;
      this.undelegate(this.interactionTracker);
      PressFeedbackNode feedbackNode = this.recoilNode;
      if (feedbackNode != null) {
         this.undelegate(feedbackNode);
      }

   }
}
