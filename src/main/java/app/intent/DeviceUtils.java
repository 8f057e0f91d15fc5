/*
 * Reads device facts from system properties and secure settings. Country ISO and sales code fall
 * back to NONE when blank, and a tablet check reads the build characteristics. The refresh rate
 * mode prefers the stored secure setting and otherwise derives a default from the default refresh
 * rate and a feature setting.
 */
package app.intent;


import app.device.FeatureFlags;
import app.log.GameLog;

import android.content.Context;
import android.os.SemSystemProperties;
import android.provider.Settings;

import kotlin.Lazy;


import kotlin.jvm.internal.Intrinsics;

public abstract class DeviceUtils {
    public static final String[] salesCodeFallbacks = {"PAP", "FOP", "LDU"};

    public static final String getCountryIsoOrNone() {
        String countryIso = SemSystemProperties.getCountryIso();
        Intrinsics.checkNotNullExpressionValue(countryIso, "getCountryIso(...)");
        // Blank covers both empty and whitespace-only values, and both give NONE.
        return kotlin.text.StringsKt.isBlank(countryIso) ? "NONE" : countryIso;
    }

    public static final String getSalesCodeOrNone() {
        String str = SemSystemProperties.getSalesCode();
        Intrinsics.checkNotNullExpressionValue(str, "getSalesCode(...)");
        return kotlin.text.StringsKt.isBlank(str) ? "NONE" : str;
    }

    public static final int getRefreshRateMode(Context context) {
        char c;
        Lazy lazy = FeatureFlags.dalroVelEnabled;
        int intSettingTwo = FeatureFlags.getIntSettingTwo();
        int intValue = ((Number) FeatureFlags.memoryInfo.getValue()).intValue();
        app.log.GameLog.debugWithTag("hfr", "defaultRefreshRate: " + intValue);
        // Only displays above 60 Hz get a non-zero default mode.
        if (intValue <= 60) {
            c = 0;
        } else if (intSettingTwo != 1) {
            c = 1;
            if (intSettingTwo != 2) {
                c = 1;
                if (intSettingTwo != 3) {
                    c = 0;
                }
            }
        } else {
            c = 2;
        }
        GameLog.infoWithTagDirect("hfr", "defaultRefreshRateMode: " + ((int) c));
        // The derived value is only the fallback, so a stored refresh_rate_mode always wins.
        return Settings.Secure.getInt(context.getContentResolver(), "refresh_rate_mode", c);
    }

    public static final boolean isTablet() {
        String str = SemSystemProperties.get("ro.build.characteristics");
        Intrinsics.checkNotNullExpressionValue(str, "get(...)");
        // The substring match is case-sensitive, so TABLET in upper case would not count.
        return kotlin.text.StringsKt.contains(str, "tablet", false);
    }
}
