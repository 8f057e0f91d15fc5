/*
 * Function0 that reads a RecoilModifierNode field at call time, chosen by kind: 0 yields true only
 * when the owner is enabled with a non-null indicatorBrush, 1 yields the brush, and any other kind
 * yields the stateLayer.
 */
package app.fade;

public final class RecoilValueSupplier implements kotlin.jvm.functions.Function0 {
   public final int kind;
   public final RecoilModifierNode owner;

   public RecoilValueSupplier(RecoilModifierNode owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0:
         RecoilModifierNode node = this.owner;
         if (node.enabled && node.indicatorBrush != null) {
            return Boolean.TRUE;
         }

         return false;
      case 1:
         return this.owner.indicatorBrush;
      default:
         return this.owner.stateLayer;
      }
   }
}
