/*
 * Converts plain Java values into ConstantValue objects. Boxed primitives and strings map to their
 * single-value classes. Primitive arrays are boxed element by element and wrapped in an array
 * value tagged with the element's PrimitiveType. null becomes NullValue, and any other type yields
 * null. Array elements are converted by the same create method, with no module.
 */
package constant.values;

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

public final class ConstantValueFactory {
   /**
    * When module is given, the array's type is fixed now through the module's built-ins and a
    * TypedArrayValue is returned; otherwise an ArrayValue defers type lookup to a resolver built
    * from primitiveType.
    */
   public static ArrayValue createArrayValue(List values, ModuleDescriptor module, kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType primitiveType) {
      // The input is copied to a new list before iteration, so later changes to the caller's list
      // do not affect the result.
      Iterable items = (Iterable)kotlin.collections.CollectionsKt.toList((Iterable)values);
      ArrayList constants = new ArrayList();

      for(Object item : items) {
         // Elements that create cannot convert come back null and are dropped, so the resulting
         // array may be shorter than the input.
         ConstantValue constant = create(null, item);
         if(constant != null) {
            constants.add(constant);
         }
      }

      if(module != null) {
         return new TypedArrayValue(constants, module.getBuiltIns().r(primitiveType));
      }

      return new ArrayValue(constants, new A8.f_2(22, primitiveType));
   }

   public static ConstantValue create(N7.A_2 module, Object value) {
      if(value instanceof Byte) {
         return new ByteValue(((Number)value).byteValue());
      } else if(value instanceof Short) {
         return new ShortValue(((Number)value).shortValue());
      } else if(value instanceof Integer) {
         return new IntValue(((Number)value).intValue());
      } else if(value instanceof Long) {
         return new LongValue(((Number)value).longValue());
      } else if(value instanceof Character) {
         return new CharValue((Character)value);
      } else if(value instanceof Float) {
         // Float, Double and Boolean all become PrimitiveValue. The overload picked (float, double
         // or Object) sets its kind, so 2.5f prints as 2.5.toFloat() and resolves to Float.
         return new PrimitiveValue(((Number)value).floatValue());
      } else if(value instanceof Double) {
         return new PrimitiveValue(((Number)value).doubleValue());
      } else if(value instanceof Boolean) {
         return new PrimitiveValue((Boolean)value);
      } else if(value instanceof String) {
         return new StringValue((String)value);
      } else {
         // Starts as the shared empty list, which stays in place for zero-length arrays, so an
         // empty byte[] still yields an array value with no elements.
         List elements = EmptyList.INSTANCE;
         ArrayList list;
         if(value instanceof byte[]) {
            byte[] bytes = (byte[])value;
            if(bytes.length != 0) {
               if(bytes.length != 1) {
                  list = new ArrayList(bytes.length);
                  elements = list;

                  for(int i = 0; i < bytes.length; ++i) {
                     list.add(Byte.valueOf(bytes[i]));
                  }
               } else {
                  // A one-element array takes the single-element listOf path; longer arrays are
                  // boxed into an ArrayList sized to the array length.
                  elements = kotlin.collections.CollectionsKt.listOf(bytes[0]);
               }
            }

            return createArrayValue(elements, module, kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType.BYTE);
         } else if(value instanceof short[]) {
            short[] shorts = (short[])value;
            if(shorts.length != 0) {
               if(shorts.length != 1) {
                  list = new ArrayList(shorts.length);
                  elements = list;

                  for(int i = 0; i < shorts.length; ++i) {
                     list.add(Short.valueOf(shorts[i]));
                  }
               } else {
                  elements = kotlin.collections.CollectionsKt.listOf(shorts[0]);
               }
            }

            return createArrayValue(elements, module, kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType.SHORT);
         } else if(value instanceof int[]) {
            // int, long, float and boolean arrays use ArraysKt.toList directly instead of the
            // manual loop; both give a list of boxed elements, so int[]{1, 2} becomes IntValue(1)
            // and IntValue(2).
            return createArrayValue(kotlin.collections.ArraysKt.toList((int[])value), module, kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType.INT);
         } else if(value instanceof long[]) {
            return createArrayValue(kotlin.collections.ArraysKt.toList((long[])value), module, kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType.LONG);
         } else if(value instanceof char[]) {
            char[] chars = (char[])value;
            if(chars.length != 0) {
               if(chars.length != 1) {
                  list = new ArrayList(chars.length);
                  elements = list;

                  for(int i = 0; i < chars.length; ++i) {
                     list.add(Character.valueOf(chars[i]));
                  }
               } else {
                  elements = kotlin.collections.CollectionsKt.listOf(chars[0]);
               }
            }

            return createArrayValue(elements, module, kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType.CHAR);
         } else if(value instanceof float[]) {
            return createArrayValue(kotlin.collections.ArraysKt.toList((float[])value), module, kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType.FLOAT);
         } else if(value instanceof double[]) {
            double[] doubles = (double[])value;
            if(doubles.length != 0) {
               if(doubles.length != 1) {
                  list = new ArrayList(doubles.length);
                  elements = list;

                  for(int i = 0; i < doubles.length; ++i) {
                     list.add(Double.valueOf(doubles[i]));
                  }
               } else {
                  elements = kotlin.collections.CollectionsKt.listOf(doubles[0]);
               }
            }

            return createArrayValue(elements, module, kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType.DOUBLE);
         } else if(value instanceof boolean[]) {
            return createArrayValue(kotlin.collections.ArraysKt.toList((boolean[])value), module, kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType.BOOLEAN);
         } else {
            // null maps to a NullValue, while an unsupported object such as a List returns null,
            // which createArrayValue then skips.
            return value == null ? new NullValue(null) : null;
         }
      }
   }
}
