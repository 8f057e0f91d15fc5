/*
 * Maps between a 0..1 fraction and a position inside offsetRange, and mirrors the mapping when
 * isRtl is set, so for a non-empty range the two methods undo each other.
 */
package app.motion;

import kotlin.jvm.internal.Intrinsics;


public final class OffsetConverter {
   /**
    * Start and endInclusive are read as Float, so the casts fail if the range holds another type.
    */
   public final kotlin.ranges.ClosedFloatingPointRange offsetRange;
   public final boolean isRtl;

   public OffsetConverter(kotlin.ranges.ClosedFloatingPointRange offsetRange, boolean isRtl) {
      Intrinsics.checkNotNullParameter(offsetRange, "offsetRange");
      this.offsetRange = offsetRange;
      this.isRtl = isRtl;
   }

   public final float fractionToOffset(float fraction) {
      kotlin.ranges.ClosedFloatingPointRange range = this.offsetRange;
      // The fraction is clamped to 0..1 before interpolation, so out-of-range input pins to an
      // end; with range 10..30, fraction 0.25 gives 15 and 1.5 gives 30.
      float offset = androidx.compose.ui.util.MathHelpersKt.lerp(Float.valueOf(((Float) range.getStart())).floatValue(), Float.valueOf(((Float) range.getEndInclusive())).floatValue(), kotlin.ranges.RangesKt.coerceIn(1.0F - 0.0F == 0f ? 0f : (fraction - 0.0F) / (1.0F - 0.0F), 0f, 1f));
      float result = offset;
      if(this.isRtl) {
         // RTL mirrors the offset within the range as end minus offset plus start, so the 15 above
         // becomes 30 - 15 + 10 = 25.
         result = Float.valueOf(((Float) range.getEndInclusive())).floatValue() - offset + Float.valueOf(((Float) range.getStart())).floatValue();
      }

      return result;
   }

   public final float offsetToFraction(float offset) {
      kotlin.ranges.ClosedFloatingPointRange range = this.offsetRange;
      // The position relative to start is divided by the range width and clamped to 0..1; a
      // zero-width range yields 0 instead of dividing by zero. With 10..30, offset 15 gives 0.25.
      float fraction = androidx.compose.ui.util.MathHelpersKt.lerp(0.0F, 1.0F, kotlin.ranges.RangesKt.coerceIn(Float.valueOf(((Float) range.getEndInclusive())).floatValue() - Float.valueOf(((Float) range.getStart())).floatValue() == 0f ? 0f : (offset - Float.valueOf(((Float) range.getStart())).floatValue()) / (Float.valueOf(((Float) range.getEndInclusive())).floatValue() - Float.valueOf(((Float) range.getStart())).floatValue()), 0f, 1f));
      float result = fraction;
      if(this.isRtl) {
         // In RTL the fraction is flipped, so 15 gives 0.75 and a zero-width range gives 1.
         result = 1 - fraction;
      }

      return result;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof OffsetConverter)) {
         return false;
      } else {
         OffsetConverter converter = (OffsetConverter)other;
         if(!Intrinsics.areEqual(this.offsetRange, converter.offsetRange)) {
            return false;
         } else {
            return this.isRtl == converter.isRtl;
         }
      }
   }

   @Override
   public final int hashCode() {
      return this.offsetRange.hashCode() * 31 + Boolean.hashCode(this.isRtl);
   }

   @Override
   public final String toString() {
      return "SeslOffsetConverter(offsetRange=" + this.offsetRange + ", isRtl=" + this.isRtl + ")";
   }
}
