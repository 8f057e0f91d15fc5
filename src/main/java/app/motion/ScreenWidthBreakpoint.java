/*
 * Composable lambda that reads the current screen width in dp from LocalConfiguration and snaps it
 * to a fixed breakpoint width, returned as a boxed Dp. One shared instance is used.
 */
package app.motion;

import android.content.res.Configuration;

import kotlin.jvm.functions.Function2;

public final class ScreenWidthBreakpoint implements Function2 {
   public static final ScreenWidthBreakpoint instance = new ScreenWidthBreakpoint();

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
      ((Number)changedArg).intValue();
      // The replace group opened here is closed by endReplaceGroup below; the if-chain has no
      // early return, so the pair always matches.
      composer.startReplaceGroup(-1411302746);
      float screenWidth = ((Configuration)composer.consume(androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.getLocalConfiguration())).screenWidthDp;
      float breakpoint;
      // Thresholds are inclusive: a 600 dp screen passes 590, stops at 870 and gets 580, while
      // anything over 1818 gets 1808.
      if(Float.compare(screenWidth, (float)590) <= 0) {
         breakpoint = 284.0F;
      } else if(Float.compare(screenWidth, (float)870) <= 0) {
         breakpoint = 580.0F;
      } else if(Float.compare(screenWidth, (float)1170) <= 0) {
         breakpoint = 860.0F;
      } else if(Float.compare(screenWidth, (float)1818) <= 0) {
         breakpoint = 1160.0F;
      } else {
         breakpoint = 1808.0F;
      }

      composer.endReplaceGroup();
      return (androidx.compose.ui.unit.Dp) app.compose.ComposeValues.boxDp(breakpoint);
   }
}
