/*
 * One Function1 serving both callbacks a RecoilModifierNode needs, chosen by kind: 0 forwards a
 * DrawScope to the node's recoilNode, and any other kind handles a newly reported PanelState.
 */
package app.fade;

import app.interaction.PanelState;

public final class RecoilCallback implements kotlin.jvm.functions.Function1 {
   public final int kind;
   public final RecoilModifierNode state;

   public RecoilCallback(RecoilModifierNode state, int kind) {
      this.kind = kind;
      this.state = state;
   }

   @Override
   public final Object invoke(Object value) {
      switch(this.kind) {
      case 0:
         androidx.compose.ui.graphics.drawscope.DrawScope drawScope = (androidx.compose.ui.graphics.drawscope.DrawScope)value;
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(drawScope, "$this$draw");
         PressFeedbackNode feedbackNode = this.state.recoilNode;
         if (feedbackNode != null) {
            feedbackNode.m0(drawScope);
         }

         return kotlin.Unit.INSTANCE;
      default:
         PanelState interaction = (PanelState)value;
         // A null interaction is rejected before any comparison or write.
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(interaction, "it");
         RecoilModifierNode node = this.state;
         boolean unchanged = kotlin.jvm.internal.Intrinsics.areEqual(node.currentInteraction, interaction);
         // currentInteraction is updated even when no coroutine starts, so the next comparison is
         // against the latest state. For example, the sequence IDLE, S, S launches at most one
         // coroutine, for the first S.
         node.currentInteraction = interaction;
         // Animate only on a real change while the node is attached and enabled
         if (!unchanged && node.k.x && node.enabled) {
            kotlinx.coroutines.BuildersKt.launch(node.X(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new B.x_2(21, node, null));
         }

         return kotlin.Unit.INSTANCE;
      }
   }
}
