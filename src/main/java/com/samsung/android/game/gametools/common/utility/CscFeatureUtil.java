/*
 * Reads two CSC feature values once, during class initialization, and exposes them with one
 * derived flag as public constants that DeviceUtil consults.
 */
package com.samsung.android.game.gametools.common.utility;

import com.samsung.android.feature.SemCscFeature;

public class CscFeatureUtil {
    private static final String CSC_FEATURE_GRAPHICS_DISABLE_DALROVEL_PUBLIC_WIFI =
            "CscFeature_Graphics_DisableDalroVelPublicWIFI";
    public static final boolean DISABLE_DALROVEL_PUBLIC_WIFI =
            SemCscFeature.getInstance().getBoolean(CSC_FEATURE_GRAPHICS_DISABLE_DALROVEL_PUBLIC_WIFI, false);

    private static final String CSC_FEATURE_COMMON_CONFIG_YUVA = "CscFeature_Common_ConfigYuva";
    public static final String CONFIG_YUVA = SemCscFeature.getInstance().getString(CSC_FEATURE_COMMON_CONFIG_YUVA, "");

    private static final String ADAPTIVE_BRIGHTNESS = "ADAPTIVE_BRIGHTNESS";
    /**
     * This field must stay below CONFIG_YUVA because static fields initialize in textual order.
     * The check is a plain substring match on the config string.
     */
    public static final boolean CONFIG_YUV_CONTAINS_ADAPTIVE_BRIGHTNESS = CONFIG_YUVA.contains(ADAPTIVE_BRIGHTNESS);
}
