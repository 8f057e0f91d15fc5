/*
 * Holds the visual effect library's on/off feature switches and limit values as public static
 * final constants, with no logic of its own. Each restrict flag is followed by a _NUM string that
 * holds its limit as decimal digits, so code reading it must parse the string into a number.
 */
package com.samsung.android.visualeffect.feature;

/**
 * Feature map for Visual Effect library
 */

public class SecVEFeature_EFFECT {
    /**
     * These are compile-time constants, so Java copies them into the classes that use them, and
     * those classes must be recompiled when a value changes.
     */
    public static final boolean SEC_VE_FEATURE_EFFECT_TARGET_SHIP = false;

    public static final boolean SEC_VE_FEATURE_EFFECT_TEMP_ZEROLTE = true;

    /**
     * Every restrict flag here is false, so each _NUM value matters only once its flag is set to
     * true.
     */
    public static final boolean SEC_VE_FEATURE_EFFECT_RIPPLE_CPU_CLOCK_RESTRICT = false;
    public static final String  SEC_VE_FEATURE_EFFECT_RIPPLE_CPU_CLOCK_RESTRICT_NUM = "1574400";
    public static final boolean SEC_VE_FEATURE_EFFECT_RIPPLE_GPU_FREQ_RESTRICT = false;
    public static final String  SEC_VE_FEATURE_EFFECT_RIPPLE_GPU_FREQ_RESTRICT_NUM = "389000000";

    public static final boolean SEC_VE_FEATURE_EFFECT_WATERCOLOR_CPU_CLOCK_RESTRICT = false;
    public static final String  SEC_VE_FEATURE_EFFECT_WATERCOLOR_CPU_CLOCK_RESTRICT_NUM = "1574400";
    public static final boolean SEC_VE_FEATURE_EFFECT_WATERCOLOR_GPU_FREQ_RESTRICT = false;
    public static final String  SEC_VE_FEATURE_EFFECT_WATERCOLOR_GPU_FREQ_RESTRICT_NUM = "389000000";

    public static final boolean SEC_VE_FEATURE_EFFECT_POPPINGCOLOR_CPU_MIN_CLOCK_RESTRICT = false;
    public static final String  SEC_VE_FEATURE_EFFECT_POPPINGCOLOR_CPU_MIN_CLOCK_RESTRICT_NUM = "0";
    public static final boolean SEC_VE_FEATURE_EFFECT_POPPINGCOLOR_GPU_FREQ_RESTRICT = false;
    public static final String  SEC_VE_FEATURE_EFFECT_POPPINGCOLOR_GPU_FREQ_RESTRICT_NUM = "240000000";
}
