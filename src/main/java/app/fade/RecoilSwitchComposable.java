/*
 * Restartable composable lambda that re-invokes SelectionControls.selectableCircleButton with the
 * arguments captured at construction. Compose calls it with a Composer and a changed value. Only
 * the Composer is used; the flags come from changedFlags.
 */
package app.fade;

import app.motion.SliderDefaults;
import app.ui.selection.SelectionControls;

public final class RecoilSwitchComposable implements kotlin.jvm.functions.Function2 {
   public final androidx.compose.ui.graphics.ColorProducer startColor;
   public final int changedFlags;
   public final androidx.compose.ui.graphics.ColorProducer endColor;
   public final androidx.compose.ui.state.ToggleableState orientation;
   public final kotlin.jvm.functions.Function0 offsetProvider;
   public final RecoilIndicationFactory recoilIndication;
   public final androidx.compose.ui.Modifier shape;
   public final androidx.compose.foundation.interaction.MutableInteractionSource interactionSource;
   public final boolean enabledFlag;

   public RecoilSwitchComposable(androidx.compose.ui.graphics.ColorProducer startColor, androidx.compose.ui.graphics.ColorProducer endColor, androidx.compose.ui.state.ToggleableState orientation, kotlin.jvm.functions.Function0 offsetProvider, RecoilIndicationFactory recoilIndication, androidx.compose.ui.Modifier shape, boolean enabledFlag, androidx.compose.foundation.interaction.MutableInteractionSource interactionSource, int changedFlags) {
      float thumbSize = SliderDefaults.DefaultThumbSize;
      this.startColor = startColor;
      this.endColor = endColor;
      this.orientation = orientation;
      this.offsetProvider = offsetProvider;
      this.recoilIndication = recoilIndication;
      this.shape = shape;
      this.enabledFlag = enabledFlag;
      this.interactionSource = interactionSource;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      float thumbSize = SliderDefaults.DefaultThumbSize;
      androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer)composer;
      ((Integer)changed).getClass();
      int flags = this.changedFlags;
      // Setting the lowest bit on the captured flags asks the runtime to treat the call as forced,
      // and updateChangedFlags normalises them before the call.
      flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
      // Every captured field passes through unchanged, so each recomposition repeats the original
      // call.
      SelectionControls.selectableCircleButton(this.startColor, this.endColor, this.orientation, this.offsetProvider, this.recoilIndication, this.shape, this.enabledFlag, this.interactionSource, currentComposer, flags);
      return kotlin.Unit.INSTANCE;
   }
}
