package app.button;

import app.shape.CornerSizeValue;
import app.shape.FixedCornerSize;

/**
 * The constructor takes top-left, top-right, bottom-left, bottom-right, which differs from the
 * field order. Callers must follow the parameter order.
 */
public final class CornerSizes {
   /**
    * Shared corner of size 0.
    */
   public static final FixedCornerSize ZERO_CORNER = new FixedCornerSize(0.0F);
   public final CornerSizeValue bottomLeftCorner;
   public final CornerSizeValue bottomRightCorner;
   public final CornerSizeValue topLeftCorner;
   public final CornerSizeValue topRightCorner;

   public CornerSizes(CornerSizeValue topLeft, CornerSizeValue topRight, CornerSizeValue bottomLeft, CornerSizeValue bottomRight) {
      this.topLeftCorner = topLeft;
      this.bottomLeftCorner = bottomLeft;
      this.bottomRightCorner = bottomRight;
      this.topRightCorner = topRight;
   }
}
