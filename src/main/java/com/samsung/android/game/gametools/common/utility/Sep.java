package com.samsung.android.game.gametools.common.utility;

import android.app.AppGlobals;
import android.app.Application;

import java.math.BigDecimal;

/**
 * The maker's platform layer (SEP) version of this device. A version "X.Y" is compared as
 * X * 10000 + Y * 100, the encoding of SEM_PLATFORM_INT (10.0 is 100000).
 */
public final class Sep {
    private static final String FEATURE_LITE = "com.samsung.feature.samsung_experience_mobile_lite";

    private Sep() {
    }

    private static int platform() {
        return sem.BuildVersionSem.SEM_PLATFORM_INT;
    }

    private static int encode(String version) {
        BigDecimal v = new BigDecimal(version);
        return v.intValue() * 10000 + v.remainder(BigDecimal.ONE).movePointRight(3).intValue();
    }

    public static boolean isAvailable() {
        return platform() > 0;
    }

    /** The lite edition of the layer, told by its system feature. */
    public static boolean isLite() {
        Application app = AppGlobals.getInitialApplication();
        return app != null && app.getPackageManager().hasSystemFeature(FEATURE_LITE);
    }

    /** True when the layer is at the given version or newer. */
    public static boolean has(String version) {
        return isAvailable() && platform() >= encode(version);
    }

    public static boolean isLowerThan(String version) {
        return !has(version);
    }

    public static boolean equalsTo(String version) {
        return isAvailable() && platform() == encode(version);
    }

    public static boolean equalsMajor(String major) {
        return isAvailable() && platform() / 10000 == Integer.parseInt(major);
    }
}
