/*
 * Indication factory that fixes a color, a scale and a brush at construction and builds a
 * ClickFeedbackNode for each interaction source. The color and scale are wrapped in constant
 * suppliers and the brush in a TaskLambda. create hands the same three instances, plus
 * drawStrategy, to every node it builds.
 */
package app.fade;

import app.strategy.ViewFinder;

import db.core.TaskLambda;

public final class RecoilIndicationFactory implements androidx.compose.foundation.IndicationNodeFactory {
   public final ViewFinder drawStrategy;
   public final ConstantColorSupplier color;
   public final ConstantFloatSupplier scaleSupplier;
   public final TaskLambda pressAnimation;

   public RecoilIndicationFactory(long color, float scale, androidx.compose.ui.graphics.Shape brush, ViewFinder drawStrategy) {
      ConstantColorSupplier colorSupplier = new ConstantColorSupplier(color);
      ConstantFloatSupplier scaleSupplier = new ConstantFloatSupplier(scale);
      TaskLambda pressAnimation = new TaskLambda(9, brush);
      this.color = colorSupplier;
      this.scaleSupplier = scaleSupplier;
      this.pressAnimation = pressAnimation;
      this.drawStrategy = drawStrategy;
   }

   @Override
   public final androidx.compose.ui.node.DelegatableNode create(androidx.compose.foundation.interaction.InteractionSource interactionSource) {
      // A null interaction source throws before any node is built.
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(interactionSource, "interactionSource");
      TaskLambda pressAnimation = this.pressAnimation;
      ViewFinder drawStrategy = this.drawStrategy;
      ConstantColorSupplier color = this.color;
      ConstantFloatSupplier scaleSupplier = this.scaleSupplier;
      return new ClickFeedbackNode(interactionSource, color, scaleSupplier, pressAnimation, drawStrategy);
   }

   @Override
   public boolean equals(Object other) {
      boolean equal = true;
      if (this != other) {
         label34: {
            if (other instanceof RecoilIndicationFactory) {
               RecoilIndicationFactory factory = (RecoilIndicationFactory)other;
               ConstantFloatSupplier otherScale = factory.scaleSupplier;
               // scaleSupplier is compared with the equals that ConstantFloatSupplier inherits
               // from Object, so this checks that both factories hold the same supplier instance.
               if (this.scaleSupplier.equals(otherScale) && this.pressAnimation.equals(factory.pressAnimation) && this.color.equals(factory.color)) {
                  break label34;
               }
            }

            equal = false;
         }
      }

      return equal;
   }

   @Override
   public int hashCode() {
      int scaleHash = this.scaleSupplier.hashCode();
      // Combines the hashes as (pressAnimation + 31·scale)·31 + color, over the same three fields
      // equals compares.
      return (this.pressAnimation.hashCode() + scaleHash * 31) * 31 + this.color.hashCode();
   }
}
