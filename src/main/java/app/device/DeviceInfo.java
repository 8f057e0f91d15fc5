/*
 * Reads device identity from system properties and Build, normalizes it, and copies many
 * FeatureFlags lazies into final fields when the object is built. Each FeatureFlags value is
 * computed on its first getValue, so building this class forces those lookups, and the copied
 * results do not change afterwards. A blank country or sales code falls back to "NONE". The
 * identity strings are trimmed and upper-cased with Locale.US, so comparisons do not depend on the
 * user's locale.
 */
package app.device;

import android.os.Build;
import android.os.SemSystemProperties;

import java.util.Locale;

import kotlin.LazyKt;
import app.events.MultiTask;

public final class DeviceInfo {
   public final boolean hasFeatureString;
   public final boolean isAutoControl;
   public final boolean isChina;
   public final boolean isLegacyFeatureK;
   public final boolean isFeatureSupported;
   public final boolean isFoldable;
   public final boolean isSolteZoRoutine;
   public final boolean isKorea;
   public final boolean isManualRoutine;
   public final boolean isNeuralInterpolation;
   public final boolean isSettingEnabled;
   public final boolean isTablet;
   public final String deviceName;
   public final kotlin.Lazy lazyHelper;
   public final boolean salesCodeListed;
   public final boolean showSettingsEntry;
   /**
    * Matched exactly and case-sensitively against the normalized sales code, which works because
    * that code is already upper-case.
    */
   public static final String[] salesCodes = new String[]{"PAP", "FOP", "LDU"};

   public DeviceInfo(RemoteRepository outer) {
      String countryIso = SemSystemProperties.getCountryIso();
      // A blank or whitespace-only country ISO becomes "NONE", so countryUpper is never empty and
      // matches neither "CN" nor "KR". Example: " kr " trims to "kr" and upper-cases to "KR",
      // which sets isKorea.
      String country = kotlin.text.StringsKt.trim((CharSequence) (kotlin.text.StringsKt.isBlank(countryIso) ? "NONE" : countryIso)).toString();
      Locale locale = Locale.US;
      String countryUpper = country.toUpperCase(locale);
      String salesCode = SemSystemProperties.getSalesCode();
      String salesCodeUpper = kotlin.text.StringsKt.trim((CharSequence) (!kotlin.text.StringsKt.isBlank(salesCode) ? salesCode : "NONE")).toString().toUpperCase(locale);
      String device = Build.DEVICE;
      String deviceUpper = kotlin.text.StringsKt.trim((CharSequence) device).toString().toUpperCase(locale);
      this.deviceName = deviceUpper;
      this.salesCodeListed = kotlin.collections.ArraysKt.contains(salesCodes, salesCodeUpper);
      // LazyKt.lazy only wraps the MultiTask function; it runs on the first lazyHelper.getValue()
      // and its result is cached.
      this.lazyHelper = LazyKt.lazy(new MultiTask(20, outer));
      this.isChina = countryUpper.equals("CN");
      this.isKorea = countryUpper.equals("KR");
      String characteristics = SemSystemProperties.get("ro.build.characteristics");
      // The false argument makes this a case-sensitive substring test, so "tablet" or
      // "default,tablet" counts but "Tablet" does not.
      this.isTablet = kotlin.text.StringsKt.contains(characteristics, "tablet", false);
      // FeatureFlags returns "" when the navigation bar theme feature is missing, empty or fails
      // to load, so any of those reads as false.
      this.hasFeatureString = ((String) FeatureFlags.navigationBarTheme.getValue()).length() > 0;
      String edgeConfig = (String) FeatureFlags.edgeConfig.getValue();
      // The settings entry shows only when the edge config is non-blank and lacks the
      // case-sensitive token "hidesettings"; an empty config hides it.
      this.showSettingsEntry = !kotlin.text.StringsKt.isBlank(edgeConfig) && !kotlin.text.StringsKt.contains(edgeConfig, "hidesettings", false);
      this.isFoldable = (Boolean) FeatureFlags.isFoldable.getValue();
      // Needs the dalroVelEnabled flag to be true and CscConfig.disableBixby to be false.
      this.isFeatureSupported = (Boolean) FeatureFlags.dalroVelEnabled.getValue() && !CscConfig.disableBixby;
      this.isSolteZoRoutine = (Boolean) FeatureFlags.isLegacyFeatureC.getValue();
      this.isSettingEnabled = (Boolean) FeatureFlags.screenshotServiceState.getValue();
      kotlin.collections.ArraysKt.contains(new String[]{"B2Q", "SC-54B", "SCG12", "CAZ"}, this.deviceName);
      this.isAutoControl = (Boolean) FeatureFlags.isAutoControlSupported.getValue();
      this.isManualRoutine = (Boolean) FeatureFlags.isSolteZoManualRoutine.getValue();
      FeatureFlags.isSolteZoCraftRoutine.getValue();
      this.isLegacyFeatureK = (Boolean) FeatureFlags.isLegacyFeatureK.getValue();
      this.isNeuralInterpolation = (Boolean) FeatureFlags.isNeuralInterpolation.getValue();
   }
}
