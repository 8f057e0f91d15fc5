/*
 * Captures a screenshot of a display by calling the hidden android.view.SurfaceControl API through
 * reflection. It gets a display token from getBuiltInDisplay, then reads the default display's
 * pixel size and rotation from WindowManager. It passes those values to the private
 * nativeScreenshot method and returns the Bitmap that method produces, or null if it produces
 * none. When either method is missing, the NoSuchMethodException is rethrown as
 * ClassNotFoundException, so callers catch one exception type for a platform that lacks the API.
 */
package com.sec.game.gamecast.solradex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.utility.CommonUiUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SurfaceControlProxy {

    public static Bitmap takeScreenshot(Context context, int displayId, int layer) throws ClassNotFoundException,
            InvocationTargetException, IllegalAccessException {
        Bitmap ret = null;
        Bitmap bitmap = null;

        Method getBuiltInDisplayMethod = null;
        Method nativeMethod = null;

        Class<?> surfaceControlClass = Class.forName("android.view.SurfaceControl");
        try {
            getBuiltInDisplayMethod = surfaceControlClass.getMethod("getBuiltInDisplay", int.class);
        } catch (NoSuchMethodException e) {
            throw new ClassNotFoundException("SurfaceControl.getBuiltInDisplay not found", e);
        }

        WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // getBuiltInDisplay is static, so it is invoked with a null receiver, and displayId is
        // passed through unchanged.
        IBinder token = (IBinder) getBuiltInDisplayMethod.invoke(null, displayId);
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();

        mWindowManager.getDefaultDisplay().getMetrics(mDisplayMetrics);

        // getRotation returns a Surface.ROTATION_* value from 0 to 3, which is remapped below
        // before it reaches the native call.
        int degree = mWindowManager.getDefaultDisplay().getRotation();

        // Width and height are kept as floats here but cast back to int for each argument of the
        // native call.
        float[] dims = {mDisplayMetrics.widthPixels , mDisplayMetrics.heightPixels};

        // Swap 90 and 270 degree rotations for the native screenshot call
        if (degree == 1) {
            degree = 3;
        } else if (degree == 3) {
            degree = 1;
        }

        try {
            // The parameter list must match the native signature exactly: nine parameters in this
            // order. getDeclaredMethod is used because the method is not public, which is also why
            // setAccessible follows.
            nativeMethod = surfaceControlClass.getDeclaredMethod("nativeScreenshot", IBinder.class, Rect.class, int.class, int.class, int.class, int.class, boolean.class, boolean.class, int.class);
        } catch (NoSuchMethodException e) {
            throw new ClassNotFoundException("SurfaceControl.nativeScreenshot not found", e);
        }

        nativeMethod.setAccessible(true);
        boolean allLayer = false;
        SLog.e("layer info: " + layer);
        SLog.e("layer size: " + dims[0] + ", " + dims[1]);

        // With the mobile keyboard enabled, the source rect covers the full metrics, for example
        // Rect(0, 0, 1080, 2220) on a 1080x2220 display; otherwise an empty Rect is passed with
        // the same width and height.
        if (CommonUiUtil.isEnabledMobileKeyboard(context)) {
            bitmap = (Bitmap) nativeMethod.invoke(null,token , new Rect(0, 0, (int) dims[0], (int) dims[1]), (int) dims[0], (int) dims[1], 0, 29999, allLayer, false, degree);
        } else {
            bitmap = (Bitmap) nativeMethod.invoke(null, token, new Rect(), (int) dims[0], (int) dims[1], 0, 29999, allLayer, false, degree);
        }
        if (bitmap != null) {
            ret = bitmap;
        }
        return ret;
    }
}
