/*
 * Collects device identity strings and feature flags into static fields while the class
 * initializes. The model comes raw from Build.MODEL, while the country code, sales code and device
 * name are trimmed and upper-cased with Locale.US, so case mapping does not depend on the user's
 * locale. Some flags are read from FeatureFlags right away, and the rest are wrapped in Lazy
 * suppliers that compute on their first getValue.
 */
package app.boost;

import android.os.Build;

import java.util.Locale;

import app.device.FeatureFlags;
import app.intent.DeviceUtils;
import app.recording.config.SettingsKeys;

public abstract class DeviceInfo {
    public static final kotlin.Lazy blockedModelsProvider;
    /**
     * Holds the sales code, trimmed and upper-cased.
     */
    public static final String brandName;
    public static final String deviceName;
    public static final kotlin.Lazy solteZoProvider;
    public static final kotlin.Lazy hideInSettingsProvider;
    public static final boolean isAutoControlSupported;
    public static final boolean isFoldable;
    public static final boolean isLegacyFeatureC;
    public static final kotlin.Lazy tabletProvider;
    public static final String model;
    /**
     * Holds the country ISO code from DeviceUtils, trimmed and upper-cased, not the model.
     */
    public static final String modelKey;
    public static final boolean screenshotServiceEnabled;
    public static final kotlin.Lazy settingsKeyDevice;
    public static final kotlin.Lazy settingsKeyModel;
    /** ConfigSupplier case 1, the lazy the static block builds between the tablet and settings-entry flags. */
    public static final kotlin.Lazy vrrEnabled;

    static {
        String MODEL = Build.MODEL;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(MODEL, "MODEL");
        model = MODEL;
        String upperCase = kotlin.text.StringsKt.trim((CharSequence) DeviceUtils.getCountryIsoOrNone()).toString().toUpperCase(Locale.US);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
        modelKey = upperCase;
        String salesCode = kotlin.text.StringsKt.trim((CharSequence) DeviceUtils.getSalesCodeOrNone()).toString();
        String upperCase2 = salesCode.toUpperCase(Locale.US);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(upperCase2, "toUpperCase(...)");
        brandName = upperCase2;
        String device = Build.DEVICE;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(device, "DEVICE");
        // Upper-cased so that ConfigSupplier case 4 can compare it with its upper-case list; for
        // example, " b2q " becomes "B2Q" and matches.
        String upperCase3 = kotlin.text.StringsKt.trim((CharSequence) device).toString().toUpperCase(Locale.US);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(upperCase3, "toUpperCase(...)");
        deviceName = upperCase3;
        settingsKeyModel = kotlin.LazyKt.lazy(new SettingsKeys(28));
        settingsKeyDevice = kotlin.LazyKt.lazy(new SettingsKeys(29));
        tabletProvider = kotlin.LazyKt.lazy(new ConfigSupplier(0));
        vrrEnabled = kotlin.LazyKt.lazy(new ConfigSupplier(1));
        hideInSettingsProvider = kotlin.LazyKt.lazy(new ConfigSupplier(2));
        kotlin.Lazy lazy = FeatureFlags.dalroVelEnabled;
        // These booleans are read once while the class initializes and stay fixed afterwards.
        isFoldable = ((Boolean) FeatureFlags.isFoldable.getValue()).booleanValue();
        solteZoProvider = kotlin.LazyKt.lazy(new ConfigSupplier(3));
        isLegacyFeatureC = ((Boolean) FeatureFlags.isLegacyFeatureC.getValue()).booleanValue();
        blockedModelsProvider = kotlin.LazyKt.lazy(new ConfigSupplier(4));
        screenshotServiceEnabled = ((Boolean) FeatureFlags.screenshotServiceState.getValue()).booleanValue();
        isAutoControlSupported = ((Boolean) FeatureFlags.isAutoControlSupported.getValue()).booleanValue();
    }

    /**
     * The first call runs ConfigSupplier case 0 and caches its Boolean; later calls return that
     * cached value.
     */
    public static boolean isTablet() {
        return ((Boolean) tabletProvider.getValue()).booleanValue();
    }
}
