/*
 * Decides whether the device has a light sensor usable for auto brightness, and provides the
 * brightness-lock toggle used when features register. The probe in detectAutoBrightnessSupport
 * sets two static flags. isAutoBrightnessSupported stores its answer in supportedCache so that
 * later calls skip the sensor scan. The content observer is built when the class loads, against
 * the background handler's looper. DreamFeatureImpl registers and removes it, records success in
 * observerRegistered, and holds this singleton's monitor while doing so.
 */
package app.soltezo.feature;

import app.boost.BackgroundHandler;
import app.boost.GameSettingsUtil;
import app.display.SettingsObserver;
import app.altanor.AltaNorContext;
import app.log.GameLog;
import app.state3.ToolsStatusReporter;
import com.samsung.android.game.dalrovel.common.extenstions.ContextExtsSystemServiceKt;

import android.content.Context;
import android.hardware.Sensor;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.List;

public final class AutoBrightnessManager {
    /**
     * Set by DreamFeatureImpl once support is confirmed; null until then.
     */
    public static Context appContext = null;
    public static final SettingsObserver brightnessObserver;
    public static boolean cameraLightFound = false;
    public static final AutoBrightnessManager INSTANCE = new AutoBrightnessManager();
    public static boolean lightSensorFound = false;
    /**
     * Null means the sensors have not been probed yet. Once set, the value is kept for the life of
     * the class.
     */
    public static Boolean supportedCache = null;
    public static boolean observerRegistered = false;

    static {
        BackgroundHandler backgroundHandler = BackgroundHandler.INSTANCE;
        Looper looper = backgroundHandler.getHandler().getLooper();
        // Observer callbacks are delivered through this Handler, so they run on the background
        // looper rather than the main thread.
        Handler handler = new Handler(looper);
        brightnessObserver = new SettingsObserver(handler, 1);
    }

    public static final boolean detectAutoBrightnessSupport(Context context) {
        Integer cameraLightType;
        GameLog.infoWithTagDirect("AutoBrightnessManager", "checkAutoBrightnessSupport");
        try {
            try {
                // Looked up by reflection. When Sensor has no such public field, getField throws,
                // the camera-light match is skipped and only the type check runs.
                Field field = Sensor.class.getField("SEM_TYPE_CAMERA_LIGHT");
                field.setAccessible(true);
                field.setAccessible(true);
                Object value = field.get(null);
                if (value instanceof Integer) {
                    cameraLightType = (Integer) value;
                } else {
                    cameraLightType = null;
                }
            } catch (Exception e) {
                GameLog.infoWithTagDirect("AutoBrightnessManager", "failed to get SEM_TYPE_CAMERA_LIGHT_FIELD");
                cameraLightType = null;
            }
            boolean hasCameraLightType = cameraLightType != null;
            List<Sensor> sensorList = ContextExtsSystemServiceKt.getSensorManager(context).getSensorList(-1);
            if (sensorList != null) {
                for (Sensor sensor : sensorList) {
                    // 5 is Sensor.TYPE_LIGHT
                    if (sensor.getType() == 5) {
                        // The flags are only ever set to true here, so a later probe cannot clear
                        // a result found by an earlier one.
                        lightSensorFound = true;
                    } else if (hasCameraLightType) {
                        int type = sensor.getType();
                        if (cameraLightType != null && type == cameraLightType.intValue()) {
                            cameraLightFound = true;
                        }
                    }
                }
            }
        } catch (Throwable error) {
            GameLog.logThrowable(error);
        }
        // Example: a device that lists one type-5 sensor returns true even when the reflective
        // lookup failed.
        if (lightSensorFound || cameraLightFound) {
            return true;
        }
        return false;
    }

    public static final void setAutoBrightnessLock(Context context, boolean locked) {
        GameLog.infoWithTagDirect("AutoBrightnessManager", "setAutoBrightnessLockOnRuntime " + locked);
        GameSettingsUtil.setAutoBrightnessLock(context, locked);
        AltaNorContext altaNorContext = AltaNorContext.instance;
        ToolsStatusReporter toolsStatusReporter = app.altanor.AltaNorContext.instance.layoutHelper;
        // The reporter is updated only when the value changes, so repeated calls with the same
        // flag send no further lock report.
        if (toolsStatusReporter.c_bright_lock != locked) {
            toolsStatusReporter.c_bright_lock = locked;
            toolsStatusReporter.reportLockStatus();
        }
    }

    public final synchronized boolean isAutoBrightnessSupported(Context context) {
        if (supportedCache == null) {
            supportedCache = detectAutoBrightnessSupport(context);
        }
        GameLog.infoWithTagDirect("AutoBrightnessManager", "isAutoBrightnessSupported:[LS]:" + lightSensorFound + "[CLS]:" + cameraLightFound);
        Boolean bool = supportedCache;
        return bool != null ? bool.booleanValue() : false;
    }
}
