/*
 * Wraps an optional Boolean listener. Each invocation forwards the new value to onChange, and
 * first plays view sound effect 0 when the value differs from previousState, which stays fixed
 * from construction.
 */
package app.fade;

import app.sound.ClickSoundPlayer;

public final class BooleanChangeCallback implements kotlin.jvm.functions.Function1 {
   public final ClickSoundPlayer soundHelper;
   public final kotlin.jvm.functions.Function1 onChange;
   public final boolean previousState;

   public BooleanChangeCallback(kotlin.jvm.functions.Function1 onChange, boolean previousState, ClickSoundPlayer soundHelper) {
      this.onChange = onChange;
      this.previousState = previousState;
      this.soundHelper = soundHelper;
   }

   @Override
   public final Object invoke(Object value) {
      Boolean checked = (Boolean)value;
      boolean isChecked = checked;
      kotlin.jvm.functions.Function1 callback = this.onChange;
      // With no listener the call returns null and plays no sound, even when the value has
      // changed.
      if (callback != null) {
         if (this.previousState != isChecked) {
            ClickSoundPlayer player = this.soundHelper;
            // getClass only forces a NullPointerException when soundHelper is null, before the
            // view is touched.
            player.getClass();
            player.view.playSoundEffect(0);
         }

         callback.invoke(checked);
         return kotlin.Unit.INSTANCE;
      } else {
         return null;
      }
   }
}
