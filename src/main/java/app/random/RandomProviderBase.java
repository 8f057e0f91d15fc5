package app.random;

import app.platform.PlatformVersion;
import app.platformrandom.PlatformRandomSource;

public abstract class RandomProviderBase {
   /**
    * Chosen once when the class initializes. The platform version is not checked again afterwards.
    */
   public static final RandomSource PROVIDER;

   static {
      Integer version = PlatformVersion.sdkVersion;
      // Versions below 34 use the thread-local provider; newer or unknown versions use the platform one.
      PROVIDER = version != null && version.intValue() < 34 ? new ThreadLocalRandomProvider() : new PlatformRandomSource();
   }

   public RandomProviderBase() {}

   public RandomProviderBase(int unused) {}
}
