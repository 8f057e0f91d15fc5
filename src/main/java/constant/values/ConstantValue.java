/*
 * Base for constant values. Each one wraps a value object, and equality, hashing and the default
 * toString all go through getValue, which subclasses may override. Subclasses supply resolveType
 * to map the value to a KotlinType in a module.
 */
package constant.values;

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;

import kotlin.jvm.internal.Intrinsics;

public abstract class ConstantValue {
   public final Object value;

   public ConstantValue(Object value) {
      this.value = value;
   }

   public Object getValue() {
      return this.value;
   }

   @Override
   public final boolean equals(Object other) {
      if(this != other) {
         // Only the wrapped values are compared, not the subclass, and an identical reference
         // returns true before getValue is called.
         Object ownValue = this.getValue();
         Object otherValue = null;
         ConstantValue otherConstant;
         if(other instanceof ConstantValue) {
            otherConstant = (ConstantValue)other;
         } else {
            otherConstant = null;
         }

         if(otherConstant != null) {
            otherValue = otherConstant.getValue();
         }

         if(!Intrinsics.areEqual(ownValue, otherValue)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      Object ownValue = this.getValue();
      int hash;
      if(ownValue != null) {
         hash = ownValue.hashCode();
      } else {
         hash = 0;
      }

      return hash;
   }

   @Override
   public String toString() {
      return String.valueOf(this.getValue());
   }

   /**
    * Each subclass derives its type from the module, through its built-ins or a class lookup.
    */
   public abstract kotlin.reflect.jvm.internal.impl.types.KotlinType resolveType(ModuleDescriptor module);
}
