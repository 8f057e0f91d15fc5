/*
 * Canvas draw callback. When unchecked, it first passes an inactive-colored shape to DrawScope.x,
 * then draws two paths in the active color, each rebuilt from a state holding a List. Each path's
 * opacity is its own state value times the Color.d value of that color, so the two paths fade
 * independently. The states are read inside invoke, so the next draw picks up new values without
 * rebuilding the drawer.
 */
package app.fade;

import java.util.List;

public final class RecoilCanvasDrawer implements kotlin.jvm.functions.Function1 {
   public final androidx.compose.runtime.State progressState;
   public final boolean checked;
   public final androidx.compose.runtime.State offsetState;
   public final androidx.compose.ui.graphics.ColorProducer inactiveColor;
   public final androidx.compose.runtime.State alphaState;
   public final androidx.compose.runtime.State scaleState;
   public final boolean bordered;
   public final androidx.compose.ui.graphics.ColorProducer activeColor;

   public RecoilCanvasDrawer(boolean checked, androidx.compose.ui.graphics.ColorProducer activeColor, androidx.compose.ui.graphics.ColorProducer inactiveColor, boolean bordered, androidx.compose.runtime.MutableState progressState, androidx.compose.runtime.State alphaState, androidx.compose.runtime.MutableState scaleState, z.j offsetState) {
      this.checked = checked;
      this.activeColor = activeColor;
      this.inactiveColor = inactiveColor;
      this.bordered = bordered;
      this.progressState = progressState;
      this.alphaState = alphaState;
      this.scaleState = scaleState;
      this.offsetState = offsetState;
   }

   @Override
   public final Object invoke(Object value) {
      androidx.compose.ui.graphics.drawscope.DrawScope drawScope = (androidx.compose.ui.graphics.drawscope.DrawScope)value;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(drawScope, "$this$Canvas");
      // Checked skips the inactive shape entirely; the two paths below are drawn in both cases.
      if (!this.checked) {
         long circleColor = this.inactiveColor.a();
         // Size is packed as two floats: width in the high 32 bits, height in the low 32 bits
         float radius = 0.28125F * Float.intBitsToFloat((int)(drawScope.c() >> 32));
         l0.g_2 stroke = new l0.g_2(18, Float.intBitsToFloat((int)(drawScope.c() >> 32)) * 0.046875F);
         float circleAlpha;
         // Bordered draws the inactive shape at full alpha; otherwise it is drawn at 0.4.
         if (this.bordered) {
            circleAlpha = 1.0F;
         } else {
            circleAlpha = 0.4F;
         }

         androidx.compose.ui.graphics.drawscope.DrawScope.x(drawScope, circleColor, radius, circleAlpha, stroke, 100);
      }

      androidx.compose.ui.graphics.Path firstPath = o0.a_2.b((List)this.progressState.getValue());
      float[] firstMatrix = j0.y_2.i();
      // Each path gets a fresh matrix from j0.y_2.i, set from the width and height values, before
      // the path's e applies it.
      j0.y_2.p(firstMatrix, Float.intBitsToFloat((int)(drawScope.c() >> 32)), Float.intBitsToFloat((int)(drawScope.c() & 4294967295L)));
      firstPath.e(firstMatrix);
      long pathColor = this.activeColor.a();
      float colorAlpha = androidx.compose.ui.graphics.Color.d(pathColor);
      float firstAlpha = ((Number)this.alphaState.getValue()).floatValue();
      // Example: an alphaState of 0.5 with a Color.d value of 1.0 gives 0.5.
      drawScope.g(firstPath, pathColor, firstAlpha * colorAlpha);
      androidx.compose.ui.graphics.Path secondPath = o0.a_2.b((List)this.scaleState.getValue());
      float[] secondMatrix = j0.y_2.i();
      j0.y_2.p(secondMatrix, Float.intBitsToFloat((int)(drawScope.c() >> 32)), Float.intBitsToFloat((int)(drawScope.c() & 4294967295L)));
      secondPath.e(secondMatrix);
      float secondColorAlpha = androidx.compose.ui.graphics.Color.d(pathColor);
      float secondAlpha = ((Number)this.offsetState.getValue()).floatValue();
      drawScope.g(secondPath, pathColor, secondAlpha * secondColorAlpha);
      return kotlin.Unit.INSTANCE;
   }
}
