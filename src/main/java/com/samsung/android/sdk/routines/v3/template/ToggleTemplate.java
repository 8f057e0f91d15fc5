/*
 * Stores an on/off setting in a Bundle: the Builder's setters write title, description, two state
 * labels and a default under fixed keys, build wraps that Bundle, and the getters read the same
 * keys through toBundle.
 */
package com.samsung.android.sdk.routines.v3.template;

import android.os.Bundle;

public class ToggleTemplate extends UiTemplate {
   public static final String KEY_TOGGLE_VALUE = "toggle_value";

   public ToggleTemplate(Bundle bundle) {
      super(bundle);
   }

   public static ToggleTemplate fromBundle(Bundle bundle) {
      return new ToggleTemplate(bundle);
   }

   public boolean getDefaultSelection() {
      // Returns false when setDefaultSelection was never called, just as the string getters return
      // an empty string in that case.
      return toBundle().getBoolean("default_selection", false);
   }

   public String getDescription() {
      return toBundle().getString("description", "");
   }

   public String getOffLabel() {
      return toBundle().getString("label_off", "");
   }

   public String getOnLabel() {
      return toBundle().getString("label_on", "");
   }

   public String getTitle() {
      return toBundle().getString("title", "");
   }

   public static class Builder {
      /**
       * Each Builder owns its own Bundle, and calling a setter twice keeps only the last value
       * under that key.
       */
      public final Bundle bundle = new Bundle();

      public ToggleTemplate build() {
         return ToggleTemplate.fromBundle(bundle);
      }

      public Builder setDefaultSelection(boolean selection) {
         bundle.putBoolean("default_selection", selection);
         return this;
      }

      public Builder setDescription(String description) {
         bundle.putString("description", description);
         return this;
      }

      public Builder setOffLabel(String offLabel) {
         bundle.putString("label_off", offLabel);
         return this;
      }

      public Builder setOnLabel(String onLabel) {
         bundle.putString("label_on", onLabel);
         return this;
      }

      public Builder setTitle(String title) {
         bundle.putString("title", title);
         return this;
      }
   }

}
