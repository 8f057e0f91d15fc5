package app.device;

import com.samsung.android.feature.SemFloatingFeature;

import app.boost.ConfigValueProvider;
import app.database.LazyFactory;

public final class FeatureFlags {
   public static final g7.n_2 dalroVelEnabled;
   public static final g7.n_2 screenshotServiceState;
   public static final g7.n_2 isLegacyFeatureC;
   public static final g7.n_2 isLegacyFeatureD;
   public static final g7.n_2 isFoldable;
   public static final g7.n_2 isBatteryPassThrough;
   public static final g7.n_2 isAutoControlSupported;
   public static final g7.n_2 isTouchFastResponse;
   public static final g7.n_2 isSolteZoManualRoutine;
   public static final g7.n_2 isSolteZoCraftRoutine;
   public static final g7.n_2 isLegacyFeatureK;
   public static final g7.n_2 isPerfMonitorEnabled;
   public static final g7.n_2 is3dSurfaceTransition;
   public static final g7.n_2 isLargeCoverScreen;
   public static final g7.n_2 isNeuralInterpolation;
   public static final g7.n_2 hfrSupportedRates;
   public static final g7.n_2 hfrSupportedRatesNs;
   public static final g7.n_2 edgeConfig;
   public static final g7.n_2 navigationBarTheme;
   public static final g7.n_2 activityCounterTag;
   public static final g7.n_2 intSettingOne;
   public static final g7.n_2 intSettingTwo;
   public static final g7.n_2 memoryInfo;
   public static final g7.n_2 sharedDefault;
   public static final g7.n_2 defaultDispatcher;
   public static final g7.n_2 floatingFeature;

   static {
      dalroVelEnabled = LazyFactory.lazy(new ConfigValueProvider(18));
      screenshotServiceState = LazyFactory.lazy(new ConfigValueProvider(20));
      isLegacyFeatureC = LazyFactory.lazy(new ConfigValueProvider(27));
      isLegacyFeatureD = LazyFactory.lazy(new ConfigValueProvider(28));
      isFoldable = LazyFactory.lazy(new FeatureValueProvider(0));
      isBatteryPassThrough = LazyFactory.lazy(new FeatureValueProvider(1));
      isAutoControlSupported = LazyFactory.lazy(new FeatureValueProvider(2));
      isTouchFastResponse = LazyFactory.lazy(new FeatureValueProvider(3));
      isSolteZoManualRoutine = LazyFactory.lazy(new FeatureValueProvider(4));
      isSolteZoCraftRoutine = LazyFactory.lazy(new FeatureValueProvider(5));
      isLegacyFeatureK = LazyFactory.lazy(new ConfigValueProvider(29));
      isPerfMonitorEnabled = LazyFactory.lazy(new FeatureValueProvider(6));
      is3dSurfaceTransition = LazyFactory.lazy(new FeatureValueProvider(7));
      isLargeCoverScreen = LazyFactory.lazy(new FeatureValueProvider(8));
      isNeuralInterpolation = LazyFactory.lazy(new FeatureValueProvider(9));
      hfrSupportedRates = LazyFactory.lazy(new FeatureValueProvider(10));
      hfrSupportedRatesNs = LazyFactory.lazy(new FeatureValueProvider(11));
      edgeConfig = LazyFactory.lazy(new FeatureValueProvider(12));
      navigationBarTheme = LazyFactory.lazy(new FeatureValueProvider(13));
      activityCounterTag = LazyFactory.lazy(new ConfigValueProvider(19));
      intSettingOne = LazyFactory.lazy(new ConfigValueProvider(21));
      intSettingTwo = LazyFactory.lazy(new ConfigValueProvider(22));
      memoryInfo = LazyFactory.lazy(new ConfigValueProvider(23));
      sharedDefault = LazyFactory.lazy(new ConfigValueProvider(24));
      defaultDispatcher = LazyFactory.lazy(new ConfigValueProvider(25));
      floatingFeature = LazyFactory.lazy(new ConfigValueProvider(26));
   }

   public static final SemFloatingFeature getFeature() {
      return SemFloatingFeature.getInstance();
   }

   public static final boolean getBooleanFeature(String key) {
      boolean result;
      try {
         result = ((SemFloatingFeature) floatingFeature.getValue()).getBoolean(key);
      } catch (Exception e) {
         result = false;
      }

      return result;
   }

   public static final int getIntSettingOne() {
      return ((Number) intSettingOne.getValue()).intValue();
   }

   public static final int getIntSettingTwo() {
      return ((Number) intSettingTwo.getValue()).intValue();
   }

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
      return (Boolean) isBatteryPassThrough.getValue();
   }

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
