/*
 * Holds a table of lazily computed device capabilities and shared defaults. Each field wraps a
 * ConfigValueProvider or FeatureValueProvider chosen by an integer code, so its value is computed
 * once on first getValue and then cached. The static helpers read the floatingFeature lazy, cast
 * it to SemFloatingFeature and turn failures into fallbacks: false for booleans, or the caller's
 * default for negative ints and empty or null strings. FeatureValueProvider cases call these
 * helpers, so they need no error handling of their own.
 */
package app.device;

import com.samsung.android.feature.SemFloatingFeature;

import app.boost.ConfigValueProvider;
import kotlin.LazyKt;

public final class FeatureFlags {
   public static final kotlin.Lazy dalroVelEnabled;
   public static final kotlin.Lazy screenshotServiceState;
   public static final kotlin.Lazy isLegacyFeatureC;
   public static final kotlin.Lazy isLegacyFeatureD;
   public static final kotlin.Lazy isFoldable;
   public static final kotlin.Lazy isBatteryPassThrough;
   public static final kotlin.Lazy isAutoControlSupported;
   public static final kotlin.Lazy isTouchFastResponse;
   public static final kotlin.Lazy isSolteZoManualRoutine;
   public static final kotlin.Lazy isSolteZoCraftRoutine;
   public static final kotlin.Lazy isLegacyFeatureK;
   public static final kotlin.Lazy isPerfMonitorEnabled;
   public static final kotlin.Lazy is3dSurfaceTransition;
   public static final kotlin.Lazy isLargeCoverScreen;
   public static final kotlin.Lazy isNeuralInterpolation;
   public static final kotlin.Lazy hfrSupportedRates;
   public static final kotlin.Lazy hfrSupportedRatesNs;
   public static final kotlin.Lazy edgeConfig;
   public static final kotlin.Lazy navigationBarTheme;
   public static final kotlin.Lazy activityCounterTag;
   public static final kotlin.Lazy intSettingOne;
   public static final kotlin.Lazy intSettingTwo;
   public static final kotlin.Lazy memoryInfo;
   public static final kotlin.Lazy sharedDefault;
   public static final kotlin.Lazy defaultDispatcher;
   public static final kotlin.Lazy floatingFeature;

   static {
      // Only the providers are wrapped here; none runs during class initialization. The integer
      // picks a case in the provider's invoke, so changing a number binds the field to a different
      // value.
      dalroVelEnabled = LazyKt.lazy(new ConfigValueProvider(18));
      screenshotServiceState = LazyKt.lazy(new ConfigValueProvider(20));
      isLegacyFeatureC = LazyKt.lazy(new ConfigValueProvider(27));
      isLegacyFeatureD = LazyKt.lazy(new ConfigValueProvider(28));
      // FeatureValueProvider codes 0 to 13 each map to one floating-feature key in its switch. The
      // field, the code and the type the field is cast to elsewhere must stay in step.
      isFoldable = LazyKt.lazy(new FeatureValueProvider(0));
      isBatteryPassThrough = LazyKt.lazy(new FeatureValueProvider(1));
      isAutoControlSupported = LazyKt.lazy(new FeatureValueProvider(2));
      isTouchFastResponse = LazyKt.lazy(new FeatureValueProvider(3));
      isSolteZoManualRoutine = LazyKt.lazy(new FeatureValueProvider(4));
      isSolteZoCraftRoutine = LazyKt.lazy(new FeatureValueProvider(5));
      isLegacyFeatureK = LazyKt.lazy(new ConfigValueProvider(29));
      isPerfMonitorEnabled = LazyKt.lazy(new FeatureValueProvider(6));
      is3dSurfaceTransition = LazyKt.lazy(new FeatureValueProvider(7));
      isLargeCoverScreen = LazyKt.lazy(new FeatureValueProvider(8));
      isNeuralInterpolation = LazyKt.lazy(new FeatureValueProvider(9));
      hfrSupportedRates = LazyKt.lazy(new FeatureValueProvider(10));
      hfrSupportedRatesNs = LazyKt.lazy(new FeatureValueProvider(11));
      edgeConfig = LazyKt.lazy(new FeatureValueProvider(12));
      navigationBarTheme = LazyKt.lazy(new FeatureValueProvider(13));
      activityCounterTag = LazyKt.lazy(new ConfigValueProvider(19));
      intSettingOne = LazyKt.lazy(new ConfigValueProvider(21));
      intSettingTwo = LazyKt.lazy(new ConfigValueProvider(22));
      memoryInfo = LazyKt.lazy(new ConfigValueProvider(23));
      sharedDefault = LazyKt.lazy(new ConfigValueProvider(24));
      defaultDispatcher = LazyKt.lazy(new ConfigValueProvider(25));
      floatingFeature = LazyKt.lazy(new ConfigValueProvider(26));
   }

   /**
    * Returns the SemFloatingFeature singleton directly instead of going through the
    * floatingFeature lazy.
    */
   public static final SemFloatingFeature getFeature() {
      return SemFloatingFeature.getInstance();
   }

   /**
    * An exception while resolving floatingFeature or inside getBoolean returns false, so a missing
    * feature and a failed lookup look the same.
    */
   public static final boolean getBooleanFeature(String key) {
      boolean result;
      try {
         result = ((SemFloatingFeature) floatingFeature.getValue()).getBoolean(key);
      } catch (Exception e) {
         result = false;
      }

      return result;
   }

   /**
    * Casts the cached value to Number and truncates it to int; ConfigValueProvider code 21
    * computes that value once.
    */
   public static final int getIntSettingOne() {
      return ((Number) intSettingOne.getValue()).intValue();
   }

   public static final int getIntSettingTwo() {
      return ((Number) intSettingTwo.getValue()).intValue();
   }

   /**
    * A negative value counts as unset and returns defaultValue, as does any exception; zero is
    * returned unchanged. Example: if getInt gives -1 and defaultValue is 60, the result is 60.
    */
   public static final int getIntFeature(String key, int defaultValue) {
      try {
         int value = ((SemFloatingFeature) floatingFeature.getValue()).getInt(key);
         if (value >= 0) {
            return value;
         }
      } catch (Exception e) {
      }

      return defaultValue;
   }

   public static final boolean isBatteryPassThrough() {
      // Unboxes the cached Boolean, which FeatureValueProvider case 1 builds from
      // getBooleanFeature.
      return (Boolean) isBatteryPassThrough.getValue();
   }

   /**
    * An empty value returns defaultValue, and so does any exception, including the
    * NullPointerException from calling length() on a null value. FeatureValueProvider code 6
    * relies on this to fall back to "true".
    */
   public static final String getStringFeature(String key, String defaultValue) {
      String value;
      try {
         value = ((SemFloatingFeature) floatingFeature.getValue()).getString(key);
         if (value.length() != 0) {
            return value;
         }
      } catch (Exception e) {
      }

      return defaultValue;
   }
}
