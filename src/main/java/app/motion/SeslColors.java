package app.motion;

/**
 * Only windowSizeBreakpoint is exposed, and it is the shared ScreenWidthBreakpoint instance.
 */
public abstract class SeslColors {
   public static final ScreenWidthBreakpoint windowSizeBreakpoint;

   static {
      j0.y_2.b(437720858);
      j0.l_2[] colors = new j0.l_2[]{new j0.l_2(j0.y_2.c(4281891583L)), new j0.l_2(j0.y_2.c(2570615551L)), new j0.l_2(j0.y_2.c(2570964103L)), new j0.l_2(j0.y_2.c(4282240135L))};
      kotlin.collections.CollectionsKt.listOf(colors);
      j0.y_2.c(4280534162L);
      windowSizeBreakpoint = ScreenWidthBreakpoint.instance;
      colors = new j0.l_2[]{new j0.l_2(j0.y_2.c(3862809735L)), new j0.l_2(j0.y_2.c(3862461183L)), new j0.l_2(j0.y_2.c(2570822595L)), new j0.l_2(j0.y_2.c(2570964103L)), new j0.l_2(j0.y_2.c(2570615551L)), new j0.l_2(j0.y_2.c(3862739362L)), new j0.l_2(j0.y_2.c(3862809735L))};
      kotlin.collections.CollectionsKt.listOf(colors);
   }
}
