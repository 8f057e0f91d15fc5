package app.livedata;

import androidx.lifecycle.B_2;

public final class DefaultValueLiveData extends B_2 {
   public final Object defaultValue;

   public DefaultValueLiveData(Object defaultValue) {
      this.defaultValue = defaultValue;
   }

   @Override
   public final void j(Object value) {
      B_2.a("setValue");
      ++this.g;
      this.e = value;
      this.c(null);
   }

   // Returns the current value, or the default when none is set.
   public final Object getValue() {
      Object value = this.e;
      // A stored k and null both fall back to defaultValue. Null is returned only when
      // defaultValue is null.
      if(value == B_2.k) {
         value = null;
      }

      if(value == null) {
         value = this.defaultValue;
      }

      return value;
   }
}
