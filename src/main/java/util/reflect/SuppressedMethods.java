/*
 * Looks up Throwable's public addSuppressed and getSuppressed methods by reflection, once, in the
 * static initializer, and keeps them in static fields for later calls. A field is null when no
 * matching method is found.
 */
package util.reflect;

import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;

public abstract class SuppressedMethods {
   public static final Method addSuppressedMethod;
   public static final Method getSuppressedMethod;

   static {
      Method[] methods = Throwable.class.getMethods();
      Intrinsics.checkNotNull(methods);
      int index = 0;
      int length = methods.length;

      Method adder;
      while(true) {
         if(index >= length) {
            adder = null;
            break;
         }

         adder = methods[index];
         // Only an addSuppressed taking exactly one Throwable parameter is accepted; the loop
         // breaks with adder holding that method, or sets adder to null once every method has been
         // checked.
         if(Intrinsics.areEqual(adder.getName(), "addSuppressed")) {
            Class[] parameterTypes = adder.getParameterTypes();
            Intrinsics.checkNotNullExpressionValue(parameterTypes, "getParameterTypes(...)");
            Class parameterType;
            if(parameterTypes.length == 1) {
               parameterType = parameterTypes[0];
            } else {
               parameterType = null;
            }

            if(Intrinsics.areEqual(parameterType, Throwable.class)) {
               break;
            }
         }

         ++index;
      }

      addSuppressedMethod = adder;
      Method getter = null;

      // getSuppressed is matched by name alone, and the first match wins.
      for(Method method : methods) {
         if(Intrinsics.areEqual(method.getName(), "getSuppressed")) {
            getter = method;
            break;
         }
      }

      getSuppressedMethod = getter;
   }
}
