/*
 * Saves and restores a button's checked flag alongside its superclass view state in a Parcel.
 * writeToParcel writes the super state and then one int, 1 for checked and 0 otherwise, and the
 * Parcel constructor reads them back in that order.
 */
package app.button;

import app.melnevo.ParcelCreator;
import androidx.customview.view.AbsSavedState;

import android.os.Parcel;
import android.os.Parcelable;

public final class ButtonSavedState extends AbsSavedState {
   public static final Parcelable.Creator<ButtonSavedState> CREATOR = new ParcelCreator(12);
   public boolean checked;

   public ButtonSavedState(Parcel source, ClassLoader loader) {
      super(source, loader);
      boolean defaultChecked = false;
      int stored;
      if(loader == null) {
         ButtonSavedState.class.getClassLoader();
      }

      stored = source.readInt();
      boolean checkedValue = defaultChecked;
      // Any stored int other than 1 restores as unchecked.
      if(stored == 1) {
         checkedValue = true;
      }

      this.checked = checkedValue;
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      super.writeToParcel(dest, flags);
      int stored;
      if(this.checked) {
         stored = 1;
      } else {
         stored = 0;
      }

      dest.writeInt(stored);
   }

   public ButtonSavedState(Parcelable superState) {
      super(superState);
   }
}
