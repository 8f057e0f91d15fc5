package app.fade;

import app.motion.SliderDefaults;
import app.ui.selection.SelectionControls;

public final class RecoilSwitchComposable implements u7.n_2 {
   public final j0.m_2 startColor;
   public final int changedFlags;
   public final j0.m_2 endColor;
   public final H0.a_2 orientation;
   public final u7.a_2 offsetProvider;
   public final RecoilIndicationFactory recoilIndication;
   public final c0.n_2 shape;
   public final D.k_2 interactionSource;
   public final boolean enabledFlag;

   /**
    * Captures every argument so selectableCircleButton can be called again with the same values.
    */
   public RecoilSwitchComposable(j0.m_2 startColor, j0.m_2 endColor, H0.a_2 orientation, u7.a_2 offsetProvider, RecoilIndicationFactory recoilIndication, c0.n_2 shape, boolean enabledFlag, D.k_2 interactionSource, int changedFlags) {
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
   public final Object i(Object composer, Object changed) {
      float thumbSize = SliderDefaults.DefaultThumbSize;
      androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer)composer;
      ((Integer)changed).getClass();
      // The incoming changed value is only cast and null-checked; the stored flags, with the
      // lowest bit set, are passed on instead.
      int flags = this.changedFlags;
      flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
      SelectionControls.selectableCircleButton(this.startColor, this.endColor, this.orientation, this.offsetProvider, this.recoilIndication, this.shape, this.enabledFlag, this.interactionSource, currentComposer, flags);
      return g7.q_2.a;
   }
}
