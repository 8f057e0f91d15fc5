/*
 * Derives edge-screen corner geometry from the SEC_FLOATING_FEATURE_COMMON_CONFIG_EDGE floating
 * feature, read as comma-separated key:value items. Each call re-reads and re-parses the feature;
 * nothing is cached. The corner radius feeds both the rounding check and the radius weight, and
 * defaults to 5 when it is absent or can't be parsed.
 */
package com.samsung.android.game.gametools.common.utility;

import com.samsung.android.feature.SemFloatingFeature;
import com.samsung.android.game.gametools.common.logger.TLog;

public class EdgeUtil {
    private static final String TAG = EdgeUtil.class.getSimpleName();

    // This function for rounding edge device
    public static boolean isNotRoundingModel() {
        // Not rounded when the radius is exactly 0 or the config lacks edgelighting_v2. When the
        // feature is missing, the radius defaults to 5, but edge lighting counts as off, so this
        // returns true.
        return (getDeviceRadiusValue() == 0f || !isEnableEdgeLighting());
    }

    public static float getRadiusWeight() {
        float deviceCornerRadius = getDeviceRadiusValue();
        float radiusWeight;

        if (deviceCornerRadius > 0) {
            // The weight is linear in the radius: the default radius of 5 gives 0.04*5-0.05 =
            // 0.15, the same as the non-positive fallback, and a radius of 10 gives 0.35.
            radiusWeight = 0.04f * deviceCornerRadius - 0.05f;
        } else {
            radiusWeight = 0.15f;
        }

        return radiusWeight;
    }

    public static float getRoundDeltaX() {
        String feature = SemFloatingFeature.getInstance().getString("SEC_FLOATING_FEATURE_COMMON_CONFIG_EDGE");
        float pivotDeltaX = -1.0f;

        // For a config of "cornerR:26,cornerDeltaX:3", the loop skips the first item and parses
        // 3.0. A non-numeric value is logged and leaves -1.
        if (feature != null && feature.contains("cornerDeltaX")) {
            String[] items = feature.split(",");
            for (String item : items) {
                if (item.contains("cornerDeltaX")) {
                    String[] radius = item.split(":");
                    try {
                        pivotDeltaX = Float.parseFloat(radius[1]);
                        TLog.i(TAG, " Round delta X  : " + pivotDeltaX);
                        break;
                    } catch (NumberFormatException e) {
                        TLog.i(TAG, " Not number format : " + radius[1]);
                        break;
                    }
                }
            }
        }

        return pivotDeltaX;
    }

    private static float getDeviceRadiusValue() {
        float deviceCornerRadius = 5.0f;
        String feature = SemFloatingFeature.getInstance().getString("SEC_FLOATING_FEATURE_COMMON_CONFIG_EDGE");

        if (feature != null && feature.contains("cornerR")) {
            String[] items = feature.split(",");
            for (String item : items) {
                // Stops at the first item containing cornerR, whether or not it parses.
                // cornerDeltaX items don't contain cornerR, so they are skipped.
                if (item.contains("cornerR")) {
                    String[] radius = item.split(":");
                    try {
                        deviceCornerRadius = Float.parseFloat(radius[1]);
                        break;
                    } catch (NumberFormatException e) {
                        break;
                    }
                }
            }
        }

        return deviceCornerRadius;
    }

    private static boolean isEnableEdgeLighting() {
        String feature = SemFloatingFeature.getInstance().getString("SEC_FLOATING_FEATURE_COMMON_CONFIG_EDGE");
        return feature != null && feature.contains("edgelighting_v2");
    }
}
