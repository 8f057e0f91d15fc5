/*
 * Static holder whose class initializer runs once, on first use. It builds several Compose Color
 * values from packed long literals and exposes windowSizeBreakpoint.
 */
package app.motion;

public abstract class SeslColors {
   /**
    * Points to the ScreenWidthBreakpoint singleton, so every reader shares the same lambda
    * instance; it is assigned inside the static block, between the color setup steps.
    */
   public static final ScreenWidthBreakpoint windowSizeBreakpoint;

   static {
      androidx.compose.ui.graphics.ColorKt.Color(437720858);
      // Each long is turned into a Color by ColorKt.Color and boxed through
      // ComposeValues.boxColor, so it can sit in an object array passed to listOf.
      androidx.compose.ui.graphics.Color[] colors = new androidx.compose.ui.graphics.Color[]{(androidx.compose.ui.graphics.Color) app.compose.ComposeValues.boxColor(androidx.compose.ui.graphics.ColorKt.Color(4281891583L)), (androidx.compose.ui.graphics.Color) app.compose.ComposeValues.boxColor(androidx.compose.ui.graphics.ColorKt.Color(2570615551L)), (androidx.compose.ui.graphics.Color) app.compose.ComposeValues.boxColor(androidx.compose.ui.graphics.ColorKt.Color(2570964103L)), (androidx.compose.ui.graphics.Color) app.compose.ComposeValues.boxColor(androidx.compose.ui.graphics.ColorKt.Color(4282240135L))};
      kotlin.collections.CollectionsKt.listOf(colors);
      androidx.compose.ui.graphics.ColorKt.Color(4280534162L);
      windowSizeBreakpoint = ScreenWidthBreakpoint.instance;
      colors = new androidx.compose.ui.graphics.Color[]{(androidx.compose.ui.graphics.Color) app.compose.ComposeValues.boxColor(androidx.compose.ui.graphics.ColorKt.Color(3862809735L)), (androidx.compose.ui.graphics.Color) app.compose.ComposeValues.boxColor(androidx.compose.ui.graphics.ColorKt.Color(3862461183L)), (androidx.compose.ui.graphics.Color) app.compose.ComposeValues.boxColor(androidx.compose.ui.graphics.ColorKt.Color(2570822595L)), (androidx.compose.ui.graphics.Color) app.compose.ComposeValues.boxColor(androidx.compose.ui.graphics.ColorKt.Color(2570964103L)), (androidx.compose.ui.graphics.Color) app.compose.ComposeValues.boxColor(androidx.compose.ui.graphics.ColorKt.Color(2570615551L)), (androidx.compose.ui.graphics.Color) app.compose.ComposeValues.boxColor(androidx.compose.ui.graphics.ColorKt.Color(3862739362L)), (androidx.compose.ui.graphics.Color) app.compose.ComposeValues.boxColor(androidx.compose.ui.graphics.ColorKt.Color(3862809735L))};
      kotlin.collections.CollectionsKt.listOf(colors);
   }
}
