/*
 * Value holder pairing a scale ratio with a draw strategy, with equality, hashing and a readable
 * string over both fields.
 */
package app.fade;

import app.strategy.ViewFinder;

public final class RecoilParameter {
   public final ViewFinder drawStrategy;
   public final float scaleRatio;

   public RecoilParameter(float scaleRatio, ViewFinder drawStrategy) {
      this.scaleRatio = scaleRatio;
      this.drawStrategy = drawStrategy;
   }

   @Override
   public boolean equals(Object other) {
      boolean equal = true;
      if (this != other) {
         label34: {
            if (other instanceof RecoilParameter) {
               RecoilParameter parameter = (RecoilParameter)other;
               float otherRatio = parameter.scaleRatio;
               // Float.compare makes NaN equal NaN and tells 0.0 apart from -0.0, which == does
               // not.
               if (Float.compare(this.scaleRatio, otherRatio) == 0 && this.drawStrategy.equals(parameter.drawStrategy)) {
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
      int ratioHash = Float.hashCode(this.scaleRatio);
      // The hash is 31 times the ratio's hash plus the strategy's hash, over the same fields
      // equals checks.
      return ratioHash * 31 + this.drawStrategy.hashCode();
   }

   @Override
   public String toString() {
      // Prints as the label followed by scaleRatio and drawStrategy in parentheses; for example, a
      // ratio of 0.9 appears as scaleRatio=0.9.
      StringBuilder builder = new StringBuilder("SeslRecoilParameter(scaleRatio=");
      float ratio = this.scaleRatio;
      ViewFinder strategy = this.drawStrategy;
      builder.append(ratio);
      builder.append(", drawStrategy=");
      builder.append(strategy);
      builder.append(')');
      return builder.toString();
   }
}
