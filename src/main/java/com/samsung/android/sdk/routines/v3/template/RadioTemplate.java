/*
 * Stores a radio-choice setting in a Bundle: the Builder writes title, description, default
 * selection and an item list under fixed keys, build passes that Bundle to the UiTemplate
 * superclass, and the getters read the same keys back through toBundle. Items cross the Bundle as
 * strings. encodeRadioItems turns them into text and toRadioItemList turns them back into
 * RadioItem objects, so the key strings in setters and getters must stay identical.
 */
package com.samsung.android.sdk.routines.v3.template;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class RadioTemplate extends UiTemplate {
   public static final String KEY_RADIO_VALUE = "radio_value";

   public RadioTemplate(Bundle bundle) {
      super(bundle);
   }

   // Each item is stored as "value;label".
   public static ArrayList<String> encodeRadioItems(List<RadioTemplate.RadioItem> items) {
      ArrayList<String> encoded = new ArrayList<>();
      // List order is kept; an empty list gives an empty result, and a null list throws
      // NullPointerException.
      items.forEach(item -> addEncodedItem(encoded, item));
      return encoded;
   }

   public static void addEncodedItem(ArrayList<String> list, RadioTemplate.RadioItem item) {
      // String concatenation turns a null value or label into the text "null"; for example
      // RadioItem("1", "Low") becomes "1;Low".
      list.add(item.value + ";" + item.label);
   }

   public static void addDecodedItem(ArrayList<RadioTemplate.RadioItem> list, String encoded) {
      // A negative split limit keeps trailing empty strings, so "1;" gives an empty label.
      // A ';' inside a label keeps only the text before it.
      String[] parts = encoded.split(";", -1);
      // A string without ';' splits into one part, so parts[1] throws
      // ArrayIndexOutOfBoundsException; "2;High" gives value "2" and label "High".
      list.add(new RadioTemplate.RadioItem(parts[0], parts[1]));
   }

   public static RadioTemplate fromBundle(Bundle bundle) {
      return new RadioTemplate(bundle);
   }

   public static ArrayList<RadioTemplate.RadioItem> toRadioItemList(ArrayList<String> list) {
      ArrayList<RadioTemplate.RadioItem> items = new ArrayList<>();
      // Order matches the input, so this undoes encodeRadioItems whenever no label holds a ';'.
      list.forEach(encoded -> addDecodedItem(items, encoded));
      return items;
   }

   public String getDefaultSelection() {
      return toBundle().getString("default_selection", "");
   }

   public String getDescription() {
      return toBundle().getString("description", "");
   }

   public ArrayList<String> getStringRadioItemList() {
      // Unlike the string getters there is no default, so this is null when setRadioItemList was
      // never called.
      return toBundle().getStringArrayList("radio_item_list");
   }

   public String getTitle() {
      return toBundle().getString("title", "");
   }

   public static class Builder {
      public final Bundle bundle;

      public Builder() {
         this.bundle = new Bundle();
      }

      public RadioTemplate build() {
         return RadioTemplate.fromBundle(this.bundle);
      }

      public RadioTemplate.Builder setDefaultSelection(String defaultSelection) {
         this.bundle.putString("default_selection", defaultSelection);
         return this;
      }

      public RadioTemplate.Builder setDescription(String description) {
         this.bundle.putString("description", description);
         return this;
      }

      public RadioTemplate.Builder setRadioItemList(List<RadioTemplate.RadioItem> items) {
         // Items are encoded into a new list right here, so later changes to the passed list do
         // not reach the Bundle.
         this.bundle.putStringArrayList("radio_item_list", RadioTemplate.encodeRadioItems(items));
         return this;
      }

      public RadioTemplate.Builder setTitle(String title) {
         this.bundle.putString("title", title);
         return this;
      }
   }

   /**
    * Immutable value and label pair; the constructor takes the value first, the reverse of the
    * field order above.
    */
   public static class RadioItem {
      public final String label;
      public final String value;

      public RadioItem(String value, String label) {
         this.value = value;
         this.label = label;
      }

      public String getLabel() {
         return this.label;
      }

      public String getValue() {
         return this.value;
      }
   }
}
