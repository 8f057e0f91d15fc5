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
   public static final String[] salesCodes = new String[]{"PAP", "FOP", "LDU"};

   public DeviceInfo(PerformanceState outer) {
      String countryIso = SemSystemProperties.getCountryIso();
      String country = M8.f_2.j0(M8.f_2.Y(countryIso) ? "NONE" : countryIso).toString();
      Locale locale = Locale.US;
      String countryUpper = country.toUpperCase(locale);
      String salesCode = SemSystemProperties.getSalesCode();
      String salesCodeUpper = M8.f_2.j0(!M8.f_2.Y(salesCode) ? salesCode : "NONE").toString().toUpperCase(locale);
      String device = Build.DEVICE;
      String deviceUpper = M8.f_2.j0(device).toString().toUpperCase(locale);
      this.deviceName = deviceUpper;
      this.salesCodeListed = h7.m_2.O(salesCodeUpper, salesCodes);
      this.lazyHelper = LazyKt.lazy(new MultiTask(20, outer));
      this.isChina = countryUpper.equals("CN");
      this.isKorea = countryUpper.equals("KR");
      String characteristics = SemSystemProperties.get("ro.build.characteristics");
      this.isTablet = M8.f_2.S(characteristics, "tablet");
      this.hasFeatureString = ((String) FeatureFlags.navigationBarTheme.getValue()).length() > 0;
      String edgeConfig = (String) FeatureFlags.edgeConfig.getValue();
      this.showSettingsEntry = !M8.f_2.Y(edgeConfig) && !M8.f_2.S(edgeConfig, "hidesettings");
      this.isFoldable = (Boolean) FeatureFlags.isFoldable.getValue();
      this.isFeatureSupported = (Boolean) FeatureFlags.dalroVelEnabled.getValue() && !CscConfig.disableBixby;
      this.isSolteZoRoutine = (Boolean) FeatureFlags.isLegacyFeatureC.getValue();
      this.isSettingEnabled = (Boolean) FeatureFlags.screenshotServiceState.getValue();
      h7.m_2.O(this.deviceName, new String[]{"B2Q", "SC-54B", "SCG12", "CAZ"});
      this.isAutoControl = (Boolean) FeatureFlags.isAutoControlSupported.getValue();
      this.isManualRoutine = (Boolean) FeatureFlags.isSolteZoManualRoutine.getValue();
      FeatureFlags.isSolteZoCraftRoutine.getValue();
      this.isLegacyFeatureK = (Boolean) FeatureFlags.isLegacyFeatureK.getValue();
      this.isNeuralInterpolation = (Boolean) FeatureFlags.isNeuralInterpolation.getValue();
   }
}
