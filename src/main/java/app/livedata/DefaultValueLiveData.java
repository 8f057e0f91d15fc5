package app.livedata;

import androidx.lifecycle.MutableLiveData;

public final class DefaultValueLiveData extends MutableLiveData {
   public final Object defaultValue;

   public DefaultValueLiveData(Object defaultValue) {
      this.defaultValue = defaultValue;
   }

   // setValue is LiveData's own (main thread, new version, observers told).

   // Returns the current value, or the default when none is set.
   @Override
   public final Object getValue() {
      Object value = super.getValue();
      // No value set yet and null both fall back to defaultValue. Null is returned only when
      // defaultValue is null.
      if(value == null) {
         value = this.defaultValue;
      }

      return value;
   }
}
