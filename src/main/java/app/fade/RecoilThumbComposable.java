/*
 * Restartable composable lambda that reissues ControlsKt.SwitchThumb with the enabled flag, color,
 * shape and clip captured at construction. It uses the stored changedFlags with the lowest bit
 * set, not the changed argument, which is only unboxed.
 */
package app.fade;

import app.compose.controls.ControlsKt;

public final class RecoilThumbComposable implements kotlin.jvm.functions.Function2 {
   public final boolean clip;
   public final androidx.compose.ui.graphics.ColorProducer color;
   public final boolean enabled;
   public final androidx.compose.ui.Modifier shape;
   public final int changedFlags;

   public RecoilThumbComposable(boolean enabled, androidx.compose.ui.graphics.ColorProducer color, androidx.compose.ui.Modifier shape, boolean clip, int changedFlags) {
      this.enabled = enabled;
      this.color = color;
      this.shape = shape;
      this.clip = clip;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer)composer;
      ((Integer)changed).getClass();
      int flags = this.changedFlags;
      flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
      // Each recomposition repeats the original call with the same four captured values.
      ControlsKt.SwitchThumb(this.enabled, this.color, this.shape, this.clip, currentComposer, flags);
      return kotlin.Unit.INSTANCE;
   }
}
