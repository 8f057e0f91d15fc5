/*
 * Answers device identity and capability questions from system properties, floating and CSC
 * features, system settings and platform services. Identity values such as the model, sales code
 * and country code are read once into static constants. Several capability flags are then derived
 * from those constants during class initialization, so the order in which these fields are
 * declared matters. Methods that take a Context read settings or services again on each call. Most
 * lookups that can throw catch and log the error, then fall back to false or a sentinel value.
 */
package com.samsung.android.game.gametools.common.utility;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.input.InputManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.SemSystemProperties;
import android.provider.Settings;
import androidx.annotation.NonNull;
import android.view.Display;
import android.view.WindowManager;

import com.samsung.android.desktopmode.SemDesktopModeManager;
import com.samsung.android.desktopmode.SemDesktopModeState;
import com.samsung.android.feature.SemFloatingFeature;
import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.view.SemWindowManager;

import java.lang.reflect.Field;
import java.util.List;
import java.util.StringJoiner;

import org.apache.commons.lang3.ArrayUtils;

public class DeviceUtil {

    private static final String TAG = DeviceUtil.class.getSimpleName();
    /**
     * These codes are matched exactly against the trimmed, upper-cased sales code, so entries must
     * be upper case.
     */
    private static final String[] SEC_LDU_SALES_CODE_ARRAY = { "PAP", "FOP", "LDU" };

    public static final String DEVICE_MODEL = Build.MODEL;
    /**
     * The getters below return "NONE" instead of a null or empty value, so trim and toUpperCase
     * never see null here.
     */
    public static final String COUNTRY_ISO_UPPER_CASE = getDeviceCountryIsoCode().trim().toUpperCase();
    public static final String SALES_CODE_UPPER_CASE = getDeviceSellerCode().trim().toUpperCase();
    /**
     * This is declared above the capability flags because FOLDABLE_DEVICE reaches it through
     * isWinnerModel during class initialization, and static fields initialize in textual order.
     */
    public static final String RO_PRODUCT_DEVICE_UPPER_CASE = Build.DEVICE.trim().toUpperCase();
    /**
     * isHighPerformanceDevice matches these exactly against the lowercased chip name. That check
     * runs while SUPPORTS_DISCORD initializes, so this array must stay declared above that field.
     */
    private static final String[] LOW_PERFORMANCE_MSM_CHIPSET_ARRAY = { "msmgold", "msm7627a", "msm8x26",
        "msm8x74", "msm8084", "msm8226", "msm8610", "msm8660", "msm8909", "msm8916", "msm8917", "msm8937" };

    // Single feature setting
    public static final boolean TABLET_DEVICE = isTabletDevice();
    public static final boolean SOFTWARE_KEY_DEVICE = NavigationBarFeatures.INSTANCE.getSUPPORT_NAVIGATION_BAR();
    public static final boolean EDGE_SCREEN_DEVICE = isEdgeDevice();
    public static final boolean FORCE_TOUCH_DEVICE = NavigationBarFeatures.INSTANCE.getSUPPORT_IMMERSIVE_FORCE_TOUCH();
    public static final boolean FOLDABLE_DEVICE = isFoldableDevice();
    /**
     * Set from the chip-name check alone: true unless the chipset falls into one of the
     * low-performance families.
     */
    public static final boolean SUPPORTS_DISCORD = isHighPerformanceDevice();
    public static final boolean SUPPORTS_GAME_SCREE_MODE = getGameScreenModeFeature();
    public static final boolean DEFAULT_ON_DOLBY_IN_GAME = isDefaultOnDolbyInGame();
    public static final boolean BIXBY_SUPPORT = isBixbySupported();
    public static final boolean DOUBLE_SWIPE_SUPPORT = NavigationBarFeatures.INSTANCE.getSUPPORT_GESTURE_PROTECTION();
    public static final boolean RECORDING_SUPPORT_BY_FRAMEWORK = isRecordingSupportedByFramework();

    private static final String DAYDREAM_SYSTEM_PROPERTIES = "sys.daydream.connected";
    /**
     * semGetMotionIdleTimeMillis returns this sentinel when the idle time can't be read. Callers
     * detect failure by comparing against this constant.
     */
    public static final long FAILED_TO_GET_MOTION_IDLE_TIME_MS = -666;

    private static final String DISPLAY_PRESET_DEFAULT = "DISPLAY_PRESET_DEFAULT";
    private static final String DISPLAY_TEMPERATURE_DEFAULT = "DISPLAY_TEMPERATURE_DEFAULT";
    private static final String SCREEN_MODE_AUTO = "SCREEN_MODE_AUTO";

    private static final String SEM_TYPE_CAMERA_LIGHT_FIELD = "SEM_TYPE_CAMERA_LIGHT";

    public static boolean isTabletDevice() {
        // This is a substring test, so any characteristics value that contains "tablet" counts.
        return SemSystemProperties.get("ro.build.characteristics").contains("tablet");
    }

    // crown indicator device
    public static boolean isCrownModel() {
        // Substring match on Build.MODEL, so a model such as SM-N960F matches "N960".
        return DEVICE_MODEL.contains("N960") || DEVICE_MODEL.contains("SC-01L") || DEVICE_MODEL.contains("SCV40");
    }

    // winner indicator device
    public static boolean isWinnerModel() {
        // Every token is a substring test on the upper-cased device name; for example, a device
        // name of "winnerlte" becomes "WINNERLTE" and matches.
        return RO_PRODUCT_DEVICE_UPPER_CASE.contains("WINNER") || RO_PRODUCT_DEVICE_UPPER_CASE.contains("SGH-N852") ||
                RO_PRODUCT_DEVICE_UPPER_CASE.contains("WEG") || RO_PRODUCT_DEVICE_UPPER_CASE.contains("SC-06L") ||
                RO_PRODUCT_DEVICE_UPPER_CASE.contains("SCV44");
    }

    // beyond indicator device
    public static boolean isBeyondModel() {
        String device = RO_PRODUCT_DEVICE_UPPER_CASE;
        // Only BEYOND is a substring test; each of the other four names must equal the whole
        // upper-cased device name.
        return device.contains("BEYOND") || device.equals("UCE") || device.equals("SAC") ||
                device.equals("SGH-N936") || device.equals("SGH-N794");
    }

    public static String getDeviceSellerCode() {
        String csc = SemSystemProperties.getSalesCode();

        // A null or empty sales code becomes "NONE". SALES_CODE_UPPER_CASE relies on this to be
        // non-null, and "NONE" matches none of the operator codes below.
        if ((null == csc) || csc.isEmpty()) {
            csc = "NONE";
        }

        return csc;
    }

    public static boolean isVerizonDevice() {
        return SALES_CODE_UPPER_CASE.equals("VZW");
    }

    public static boolean isATTorAIODevice() {
        return SALES_CODE_UPPER_CASE.equals("ATT") || SALES_CODE_UPPER_CASE.equals("AIO");
    }

    public static boolean isSKTDevice() {
        return SALES_CODE_UPPER_CASE.equals("SKT") || SALES_CODE_UPPER_CASE.equals("SKC") ||
                SALES_CODE_UPPER_CASE.equals("SKO");
    }

    public static boolean isKTDevice() {
        return SALES_CODE_UPPER_CASE.equals("KTT") || SALES_CODE_UPPER_CASE.equals("KTC") ||
                SALES_CODE_UPPER_CASE.equals("KTO");
    }

    public static boolean isKorOperator() {
        // Covers the SKT and KT codes checked by isSKTDevice and isKTDevice, plus LGT, LUC, LUO
        // and KOO.
        return "LGT".equals(SALES_CODE_UPPER_CASE) || "LUC".equals(SALES_CODE_UPPER_CASE) ||
                "LUO".equals(SALES_CODE_UPPER_CASE) || "KTT".equals(SALES_CODE_UPPER_CASE) ||
                "KTC".equals(SALES_CODE_UPPER_CASE) || "KTO".equals(SALES_CODE_UPPER_CASE) ||
                "SKT".equals(SALES_CODE_UPPER_CASE) || "SKC".equals(SALES_CODE_UPPER_CASE) ||
                "SKO".equals(SALES_CODE_UPPER_CASE) || "KOO".equals(SALES_CODE_UPPER_CASE);
    }

    public static String getDeviceCountryIsoCode() {
        String c_iso = SemSystemProperties.getCountryIso();

        // Uses the same fallback as getDeviceSellerCode, so COUNTRY_ISO_UPPER_CASE is "NONE" when
        // the property is absent and neither country check matches.
        if ((null == c_iso) || c_iso.isEmpty()) {
            c_iso = "NONE";
        }

        return c_iso;
    }

    public static boolean isChinaCountryIso() {
        return COUNTRY_ISO_UPPER_CASE.equals("CN");
    }

    public static boolean isKorCountryIso() {
        return COUNTRY_ISO_UPPER_CASE.equals("KR");
    }

    public static boolean isLDUDevice() {
        boolean result = false;

        try {
            // Returns on the first exact match; when nothing matches, the result stays false.
            for (String lduCode : SEC_LDU_SALES_CODE_ARRAY) {
                if (lduCode.equals(SALES_CODE_UPPER_CASE)) {
                    return true;
                }
            }
        } catch (Exception e) {
            TLog.e(e);
        }

        return result;
    }

    public static boolean isRecordingSupportedByFramework() {
        return SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_SCREEN_RECORDER",
                false);
    }

    public static boolean isEdgeDevice() {
        // Only presence is tested: any non-null value marks an edge device, whatever it contains.
        // EdgeUtil parses the contents of the same feature.
        String feature = SemFloatingFeature.getInstance().getString("SEC_FLOATING_FEATURE_COMMON_CONFIG_EDGE", null);
        return feature != null;
    }

    // Check if device supports Bixby.
    public static boolean isBixbySupported() {
        return SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_COMMON_SUPPORT_BIXBY",
                false);
    }

    // Check if device supports dual speaker.
    public static boolean isDualSpeakerSupported() {
        return SemFloatingFeature.getInstance().getBoolean(
                "SEC_FLOATING_FEATURE_AUDIO_SUPPORT_PSEUDO_DUAL_SPEAKER", false);
    }

    // Check if Dolby is on by default while playing games.
    public static boolean isDefaultOnDolbyInGame() {
        return SemFloatingFeature.getInstance().getBoolean(
                "SEC_FLOATING_FEATURE_AUDIO_SUPPORT_DEFAULT_ON_DOLBY_IN_GAME",
                false);
    }

    // Game screen mode supported check.
    public static boolean getGameScreenModeFeature() {
        return SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_COMMON_SUPPORT_GAME_SCREEN_MODE",
                false);
    }

    // WINNER focused function.
    public static boolean isFoldableDevice() {
        // A model counts as foldable only if isWinnerModel matches it.
        return isWinnerModel();
    }

    public static boolean isMultiWindowSupported(@NonNull Context context) {
        // Queries PackageManager for freeform window management on each call.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FREEFORM_WINDOW_MANAGEMENT);
    }

    public static boolean isRDUDevice(Context context) {
        // True only when the secure setting equals exactly 1; an unset setting reads as 0.
        return Settings.Secure.getInt(context.getContentResolver(), "shopdemo", 0) == 1;
    }

    public static boolean isDaydreamConnected() {
        try {
            String result = SemSystemProperties.get(DAYDREAM_SYSTEM_PROPERTIES, "0");
            TLog.u(TAG, "daydream property : " + result);

            // A non-numeric property makes Integer.valueOf throw; the exception is caught and
            // logged, and false is returned. For example, "1" gives true and the default "0" gives
            // false.
            if (Integer.valueOf(result) > 0) {
                return true;
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
        }

        return false;
    }

    public static boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
        // A null PowerManager gives false instead of an exception.
        return null != pm ? pm.isInteractive() : false;
    }

    public static boolean isDesktopMode(Context context) {
        // Short-circuit evaluation means the configuration is read only when the Sep version check
        // passes; the value must then equal exactly 1.
        return Sep.has("8.2") && sem.ConfigurationSem.semDesktopModeEnabled(context.getResources().getConfiguration()) == 1;
    }

    public static boolean isDualDexMode(Context context) {
        if (Sep.has("9.5")) {
            SemDesktopModeManager desktopModeManager =
                    (SemDesktopModeManager)context.getSystemService("desktopmode");

            if (desktopModeManager != null) {
                SemDesktopModeState state = desktopModeManager.getDesktopModeState();

                // Dual DEX mode is reported only when both state values equal these fixed numbers.
                if (state.enabled == 4) {
                    if (state.getDisplayType() == 102) {
                        TLog.e(TAG, "DEX on dual mode.");
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public static boolean isEnabledMobileKeyboard(Context context) {
        // Any non-zero value counts as enabled, unlike the exact equals-1 checks used for other
        // settings in this class.
        return Settings.System.getInt(context.getContentResolver(), "mobile_keyboard", 0) != 0;
    }

    public static boolean isPublicWIFIBlockSupported(Context context) {
        boolean result = false;

        try {
            boolean cscFeatureDalroVelPublicWifi = CscFeatureUtil.DISABLE_DALROVEL_PUBLIC_WIFI;
            // Both inputs are read before the version checks, so WifiUtil.isVendorApSaved runs
            // even on versions where the result stays false.
            boolean isVendorApSaved = WifiUtil.isVendorApSaved(context);

            // Version 10 is tested first, so it takes precedence over the 9.5 branch. Below 9.5
            // neither branch runs and the result stays false, as it also does when anything in the
            // block throws.
            if (Sep.has("10")) {
                TLog.u(TAG, "isPublicWIFIBlockSupported : " + cscFeatureDalroVelPublicWifi + ", " + isVendorApSaved);
                result = !cscFeatureDalroVelPublicWifi && isVendorApSaved;
            } else if (Sep.has("9.5")) {
                // Only Crown models support it on this version.
                boolean isCrownModel = isCrownModel();
                TLog.u(TAG, "isPublicWIFIBlockSupported : " + cscFeatureDalroVelPublicWifi + ", " + isVendorApSaved +
                        ", " + isCrownModel);
                // For example, CSC flag false, vendor AP saved and a Crown model gives true; if
                // any one of the three fails, the result is false.
                result = !cscFeatureDalroVelPublicWifi && isVendorApSaved && isCrownModel;
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
        }

        return result;
    }


    public static boolean isBlueLightFilterON(@NonNull Context _context) {
        // Reads the live setting on each call; only an exact value of 1 counts as on.
        return Settings.System.getInt(_context.getContentResolver(), "blue_light_filter", 0) == 1;
    }

    public static boolean isGameScreenModeAdaptable(@NonNull Context _context) {
        // All three settings are read before they are combined, so the log line always reports
        // each one, even when an earlier one already decides the result.
        boolean isScreenModeAuto = isScreenModeAutoEnabled(_context);
        boolean isDisplayPresetDefault = isDisplayPresetDefault(_context);
        boolean isTemperatureDefault = isDisplayTemperatureDefault(_context);

        StringJoiner joiner = new StringJoiner(", ", "isGameScreenModeAdaptable [", "]");
        // Each state is logged as its upper-case name when true and in lower case when false. For
        // example, "[SCREEN_MODE_AUTO, display_preset_default, DISPLAY_TEMPERATURE_DEFAULT]" means
        // only the preset is off its default, and the method returns false.
        joiner.add((isScreenModeAuto ? SCREEN_MODE_AUTO : SCREEN_MODE_AUTO.toLowerCase()));
        joiner.add((isDisplayPresetDefault ? DISPLAY_PRESET_DEFAULT : DISPLAY_PRESET_DEFAULT.toLowerCase()));
        joiner.add((isTemperatureDefault ? DISPLAY_TEMPERATURE_DEFAULT : DISPLAY_TEMPERATURE_DEFAULT.toLowerCase()));
        TLog.u(TAG, joiner.toString());

        return isScreenModeAuto && isDisplayPresetDefault && isTemperatureDefault;
    }

    public static boolean isScreenModeAutoEnabled(@NonNull Context _context) {
        return Settings.System.getInt(_context.getContentResolver(), "screen_mode_automatic_setting", 0) == 1;
    }

    public static boolean isDisplayPresetDefault(@NonNull Context _context) {
        // The preset counts as default only when the value read equals 2.
        return sem.SettingsSystemSem.semGetIntForUser(_context.getContentResolver(), "sec_display_preset_index", 2, 0) == 2;
    }

    public static boolean isDisplayTemperatureDefault(@NonNull Context _context) {
        boolean result = false;

        int red = Settings.System.getInt(_context.getContentResolver(), "sec_display_temperature_red", 0);

        // Channels are read lazily: a non-zero red value returns false without reading green or
        // blue. All three must read 0, which is also what an unset setting reads as.
        if (red == 0) {
            int green = Settings.System.getInt(_context.getContentResolver(), "sec_display_temperature_green", 0);

            if (green == 0) {
                int blue = Settings.System.getInt(_context.getContentResolver(), "sec_display_temperature_blue", 0);

                if (blue == 0) {
                    result = true;
                }

            }
        }

        return result;
    }

    @TargetApi(Build.VERSION_CODES.P)
    public static long semGetMotionIdleTimeMillis(@NonNull Context context) {
        try {
            InputManager im = (InputManager) context.getSystemService(Context.INPUT_SERVICE);

            if (null != im) {
                // Catching Error as well as Exception means linkage failures such as
                // NoSuchMethodError also end in FAILED_TO_GET_MOTION_IDLE_TIME_MS, as a null
                // InputManager does.
                return sem.InputManagerSem.semGetMotionIdleTimeMillis(im);
            }
        } catch (Exception | Error e) {
            TLog.e(TAG, e);
        }

        return FAILED_TO_GET_MOTION_IDLE_TIME_MS;
    }

    public static android.graphics.Point getDisplaySize(Context context) {
        Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        // getSize reports the area available to apps, excluding system decorations, while
        // getDisplayRealSize below uses getRealSize for the full display.
        display.getSize(size);

        return size;
    }

    public static android.graphics.Point getDisplayRealSize(Context context) {
        Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getRealSize(size);

        return size;
    }

    public static android.graphics.Point getDeviceAbsoluteSize() {
        Point point = new Point();
        // Fills the point from the window manager's initial display size, so no Context is needed.
        SemWindowManager.getInstance().getInitialDisplaySize(point);

        return point;
    }

    public static boolean is16vs9Device() {
        try {
            Point deviceSizePoint = getDeviceAbsoluteSize();
            // True only when the height divides by 16, the width by 9, and both quotients are
            // equal. For example, 1440x2560 gives 160 and 160, while 1080x2220 fails because 2220
            // % 16 is 12. A size reported in landscape (wide x) gives false.
            if (((deviceSizePoint.y % 16) == 0) && ((deviceSizePoint.x % 9) == 0)) {
                int value16 = deviceSizePoint.y / 16;
                int value9 = deviceSizePoint.x / 9;

                if (value16 == value9) {
                    return true;
                }
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
        }

        return false;
    }

    public static boolean isUsingCameraPreviewOnBackground(@NonNull Context context) {
        // Checks run in order and stop at the first true: the CSC flag, then whether the named
        // package is preloaded, then the sensor scan.
        return CscFeatureUtil.CONFIG_YUV_CONTAINS_ADAPTIVE_BRIGHTNESS ||
                PackageManagerWrapper.INSTANCE.isPreloadedApp(context, "com.samsung.adaptivebrightnessgo") ||
                isCameraLightSensorServiceActivated(context);
    }

    public static Integer getSemCameraLightSensorField() {
        Integer retVal;

        try {
            // getField finds only public fields. If the field is missing, the method throws, the
            // exception is caught, and null is returned, which the caller treats as no camera
            // light sensor.
            final Field field = Sensor.class.getField(SEM_TYPE_CAMERA_LIGHT_FIELD);
            field.setAccessible(true);
            // The field is static, so null is passed as the instance. An int field comes back
            // boxed as Integer; any other type gives null.
            Object obj = field.get(null);

            if (obj instanceof Integer) {
                retVal = (Integer)obj;
            } else {
                retVal = null;
            }
        } catch (Exception e) {
            retVal = null;
            TLog.u(TAG, "failed to get SEM_TYPE_CAMERA_LIGHT_FIELD");
        }

        return retVal;
    }

    private static boolean isCameraLightSensorServiceActivated(@NonNull Context context) {
        boolean activated = false;

        do {
            try {
                Integer typeCameraLightSensor = getSemCameraLightSensorField();

                // If the platform has no such sensor type, this returns false before SensorManager
                // is ever queried.
                if (null == typeCameraLightSensor) {
                    return activated;
                }

                TLog.u(TAG, "[tcls]:" + typeCameraLightSensor);

                SensorManager sm = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);

                // check expected camera light sensor from sensor list
                List<Sensor> sensorList = sm.getSensorList(Sensor.TYPE_ALL);

                if (null != sensorList) {
                    for (Sensor sensor : sensorList) {
                        // The boxed type is unboxed for the comparison, and the first sensor whose
                        // type matches ends the scan.
                        if (sensor.getType() == typeCameraLightSensor) {
                            activated = true;
                            TLog.u(TAG, "Camera Light Sensor detected");
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                TLog.e(TAG, e);
            }
        } while (false);

        if (!activated) {
            TLog.u(TAG, "Camera Light Sensor not detected");
        }

        return activated;
    }

    public static boolean isOneHandMode(Context context) {
        // True only when the setting equals exactly 1.
        return Settings.System.getInt(context.getContentResolver(), "any_screen_running", 0) == 1;
    }

    public static boolean isHighPerformanceDevice() {
        boolean result = true;

        try {
            // The chip name is lowercased so the prefix and array checks ignore case. If anything
            // in the block throws, the result stays true.
            String lowerChipName = SemSystemProperties.get("ro.hardware.chipname").toLowerCase();

            // A chip counts as low performance if its name starts with mt; if it is an sdm part
            // numbered below 500; if it is one of the listed msm chips; or if it starts with
            // universal7 or exynos7. For example, sdm450 gives false and sdm845 gives true. An sdm
            // name with a non-numeric suffix makes parseInt throw, so such a device counts as high
            // performance.
            if (lowerChipName.startsWith("mt")
                    || (lowerChipName.startsWith("sdm") && (Integer.parseInt(lowerChipName.replace("sdm", "")) < 500))
                    || (lowerChipName.startsWith("msm") && ArrayUtils.contains(LOW_PERFORMANCE_MSM_CHIPSET_ARRAY, lowerChipName))
                    || (lowerChipName.startsWith("universal7") || lowerChipName.startsWith("exynos7"))) {
                result = false;
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
        }

        return result;
    }
}
