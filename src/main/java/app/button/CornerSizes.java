/*
 * Holds four corner sizes for a shape, one per corner, plus a shared zero-size corner.
 */
package app.button;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;

public final class CornerSizes {
   public static final AbsoluteCornerSize ZERO_CORNER = new AbsoluteCornerSize(0.0F);
   public final CornerSize bottomLeftCorner;
   public final CornerSize bottomRightCorner;
   public final CornerSize topLeftCorner;
   public final CornerSize topRightCorner;

   /**
    * Arguments run top-left, top-right, bottom-left, bottom-right, which differs from the field
    * order.
    */
   public CornerSizes(CornerSize topLeft, CornerSize topRight, CornerSize bottomLeft, CornerSize bottomRight) {
      this.topLeftCorner = topLeft;
      this.bottomLeftCorner = bottomLeft;
      this.bottomRightCorner = bottomRight;
      this.topRightCorner = topRight;
   }
}
