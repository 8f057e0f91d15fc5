package app.fade;

import app.sound.ClickSoundPlayer;

public final class BooleanChangeCallback implements u7.k_2 {
   public final ClickSoundPlayer soundHelper;
   public final u7.k_2 onChange;
   public final boolean previousState;

   public BooleanChangeCallback(u7.k_2 onChange, boolean previousState, ClickSoundPlayer soundHelper) {
      this.onChange = onChange;
      this.previousState = previousState;
      this.soundHelper = soundHelper;
   }

   @Override
   public final Object k(Object value) {
      // With no onChange, nothing happens, not even the sound, and null is returned.
      Boolean checked = (Boolean)value;
      boolean isChecked = checked;
      u7.k_2 callback = this.onChange;
      if (callback != null) {
         // The click plays only on a real change, before onChange runs; 0 is
         // SoundEffectConstants.CLICK. soundHelper must be non-null here, or getClass throws.
         if (this.previousState != isChecked) {
            ClickSoundPlayer player = this.soundHelper;
            player.getClass();
            player.view.playSoundEffect(0);
         }

         callback.k(checked);
         return g7.q_2.a;
      } else {
         return null;
      }
   }
}
