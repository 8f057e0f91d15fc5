package app.fade;

import app.melnevo.PanelState;

public final class RecoilCallback implements u7.k_2 {
   public final int kind;
   public final RecoilModifierNode state;

   public RecoilCallback(RecoilModifierNode state, int kind) {
      this.kind = kind;
      this.state = state;
   }

   /**
    * kind 0 is the draw callback; any other kind is treated as the interaction-change callback.
    */
   @Override
   public final Object k(Object value) {
      switch(this.kind) {
      case 0:
         l0.d_2 drawScope = (l0.d_2)value;
         v7.i_2.e(drawScope, "$this$draw");
         PressFeedbackNode feedbackNode = this.state.recoilNode;
         if (feedbackNode != null) {
            feedbackNode.m0(drawScope);
         }

         return g7.q_2.a;
      default:
         PanelState interaction = (PanelState)value;
         v7.i_2.e(interaction, "it");
         RecoilModifierNode node = this.state;
         boolean unchanged = v7.i_2.a(node.currentInteraction, interaction);
         // The latest interaction is stored even when no animation starts, so the next comparison
         // is made against it.
         node.currentInteraction = interaction;
         // Animate only on a real change while the node is attached and enabled
         if (!unchanged && node.k.x && node.enabled) {
            O8.z_2.t(node.X(), null, new B.x_2(21, node, null), 3);
         }

         return g7.q_2.a;
      }
   }
}
