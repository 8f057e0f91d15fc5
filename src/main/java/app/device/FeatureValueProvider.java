/*
 * Supplies values for lazies by switching on an integer code fixed when the provider is built.
 * Codes 0 to 13 read floating features through the FeatureFlags helpers, so a failed lookup
 * becomes false, an empty string or, for code 6, "true". Most other codes build fixed objects or
 * constants, such as a column-name array, a new SemGameManager, empty DefaultValueLiveData holders
 * or a MemoryInfo. Under LazyKt.lazy's default synchronized mode, invoke runs at most once per
 * lazy.
 */
package app.device;

import android.app.ActivityManager;

import com.samsung.android.game.dalrovel.ui.service.ScreenshotInstantService;

import app.fade.FeedbackAlpha;
import app.fade.FeedbackDefaults;
import app.livedata.DefaultValueLiveData;
import app.settings.ActivityLogger;

public final class FeatureValueProvider implements kotlin.jvm.functions.Function0 {
   public final int type;

   public FeatureValueProvider(int type) {
      this.type = type;
   }

   /**
    * The second argument is ignored, so this builds the same provider as the one-argument
    * constructor.
    */
   public FeatureValueProvider(int type, Object ignored) {
      this.type = type;
   }

   @Override
   public final Object invoke() {
      int type = this.type;
      FeedbackAlpha alpha = FeedbackAlpha.Zero;
      // Each case must return the type its FeatureFlags field is read as: Boolean for codes 0 to 9
      // and String for codes 10 to 13.
      switch (type) {
      case 0:
         return FeatureFlags.getBooleanFeature("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_FOLDABLE_TYPE_FOLD");
      case 1:
         return FeatureFlags.getBooleanFeature("SEC_FLOATING_FEATURE_BATTERY_SUPPORT_PASS_THROUGH");
      case 2:
         return FeatureFlags.getBooleanFeature("SEC_FLOATING_FEATURE_GRAPHICS_SUPPORT_AUTO_CONTROL_DEFAULT");
      case 3:
         return FeatureFlags.getBooleanFeature("SEC_FLOATING_FEATURE_GRAPHICS_SUPPORT_TOUCH_FAST_RESPONSE");
      case 4:
         return FeatureFlags.getBooleanFeature("SEC_FLOATING_FEATURE_GRAPHICS_SUPPORT_SOLTEZO_MANUAL_ROUTINE");
      case 5:
         return FeatureFlags.getBooleanFeature("SEC_FLOATING_FEATURE_GRAPHICS_SUPPORT_SOLTEZO_CRAFT_ROUTINE");
      case 6: {
         kotlin.Lazy dalroVelEnabled = FeatureFlags.dalroVelEnabled;
         // The feature holds text. parseBoolean returns true only for "true", ignoring case, so a
         // missing key gives the "true" default, while "false" or "1" gives false.
         return Boolean.parseBoolean(FeatureFlags.getStringFeature("SEC_FLOATING_FEATURE_GRAPHICS_SUPPORT_SOLTEZO_PERF_MONITOR", "true"));
      }
      case 7:
         return FeatureFlags.getBooleanFeature("SEC_FLOATING_FEATURE_GRAPHICS_SUPPORT_3D_SURFACE_TRANSITION_FLAG");
      case 8:
         return FeatureFlags.getBooleanFeature("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_LARGE_COVER_SCREEN");
      case 9:
         return FeatureFlags.getBooleanFeature("SEC_FLOATING_FEATURE_GRAPHICS_SUPPORT_NEURAL_INTERPOLATION");
      case 10: {
         kotlin.Lazy dalroVelEnabled = FeatureFlags.dalroVelEnabled;
         return FeatureFlags.getStringFeature("SEC_FLOATING_FEATURE_LCD_CONFIG_HFR_SUPPORTED_REFRESH_RATE", "");
      }
      case 11: {
         kotlin.Lazy dalroVelEnabled = FeatureFlags.dalroVelEnabled;
         return FeatureFlags.getStringFeature("SEC_FLOATING_FEATURE_LCD_CONFIG_HFR_SUPPORTED_REFRESH_RATE_NS", "");
      }
      case 12: {
         kotlin.Lazy dalroVelEnabled = FeatureFlags.dalroVelEnabled;
         return FeatureFlags.getStringFeature("SEC_FLOATING_FEATURE_COMMON_CONFIG_EDGE", "");
      }
      case 13: {
         kotlin.Lazy dalroVelEnabled = FeatureFlags.dalroVelEnabled;
         return FeatureFlags.getStringFeature("SEC_FLOATING_FEATURE_FRAMEWORK_CONFIG_NAVIGATION_BAR_THEME", "");
      }
      case 14:
         // Each invoke returns a new array of column names.
         return new String[]{"uuid", "name", "icon_resource_id", "icon_color", "is_running", "is_enabled", "is_oneoff"};
      case 15:
         return GameManagerWrapper.newGameManager();
      case 16: {
         int state = ScreenshotInstantService.currentState;
         return 0;
      }
      case 17:
         // composeRuntimeError throws, so code 17 never produces a value; it marks a default
         // provider that must always be replaced.
         androidx.compose.runtime.ComposerKt.composeRuntimeError("Unexpected call to default provider");
         throw new kotlin.KotlinNothingValueException();
      case 18: {
         ActivityLogger logger = ActivityLogger.INSTANCE;
         return "ActivityCounter";
      }
      case 19:
         // Codes 19 and 20 each build their own holder, so two lazies never share one instance.
         return new DefaultValueLiveData("");
      case 20:
         return new DefaultValueLiveData("");
      case 21:
         return null;
      case 22:
         // The new MemoryInfo holds default field values until ActivityManager.getMemoryInfo fills
         // it.
         return new ActivityManager.MemoryInfo();
      case 23:
         return null;
      case 24:
         return null;
      case 25:
         return kotlin.Unit.INSTANCE;
      case 26:
         return Boolean.valueOf(true);
      case 27:
         return Boolean.valueOf(true);
      case 28:
         if (alpha.equals(alpha)) {
            alpha = null;
         }

         return alpha == null ? FeedbackDefaults.defaultFeedbackAlpha : alpha;
      default:
         if (alpha.equals(alpha)) {
            alpha = null;
         }

         return alpha == null ? FeedbackDefaults.defaultFeedbackAlpha : alpha;
      }
   }
}
