/*
 * Holds one snapshot of the default display: real pixel size, rotation, display ID, density scale
 * and density dpi. The values come either from the six-argument constructor or from set() on an
 * instance built with a Context. The fields are public and volatile, so other threads see the
 * latest writes. set() writes them one at a time, so a concurrent reader may see a mix of old and
 * new values.
 */
package com.samsung.android.game.gametools.floatingui.altanor;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.sec.game.gamecast.common.logger.TLog;

public class DisplayInfo {
    /**
     * Stays null with the six-argument constructor; set() on such an instance fails at its first
     * use of it and only prints the exception.
     */
    private Context mContext = null;
    private String TAG = getClass().getSimpleName();

    public volatile int mWidth;
    public volatile int mHeight;
    public volatile int mRotation;
    public volatile float mDensity;
    public volatile int mDisplayID;
    public volatile int mDensityDPI;

    /**
     * The orientation argument is stored as mRotation and returned by getRotation.
     */
    public DisplayInfo(int width, int height, int orientation, float density, int displayID, int densityDPI) {
        mWidth = width;
        mHeight = height;
        mRotation = orientation;
        mDensity = density;
        mDisplayID = displayID;
        mDensityDPI = densityDPI;
    }

    public DisplayInfo(Context context) {
        mContext = context;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int mWidth) {
        this.mWidth = mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int mHeight) {
        this.mHeight = mHeight;
    }

    public int getRotation() {
        return mRotation;
    }

    public void setRotation(int mOrientation) {
        this.mRotation = mOrientation;
    }

    public float getDensity() {
        return mDensity;
    }

    public void setDensity(float mDensity) {
        this.mDensity = mDensity;
    }

    public int getDisplayID() {
        return mDisplayID;
    }

    public void setDisplayID(int id) {
        this.mDisplayID = id;
    }

    public int getDensityDPI() {
        return mDensityDPI;
    }

    public void setDensityDPI(int densityDPI) {
        this.mDensityDPI = densityDPI;
    }

    @Override
    public String toString() {
        return "mWidth : " + mWidth + ", mHeight : " + mHeight + ", " +
                "mRotation : " + mRotation + ", mDensity : " + mDensity + ", " +
                "mDisplayID : " + mDisplayID + ", mDensityDPI : " + mDensityDPI;
    }

    /**
     * Reads every value before writing any, so an exception partway through leaves all the old
     * values in place. The size is the display's real size including system decorations, taken
     * through the application context.
     */
    public void set() {
        TLog.i(TAG, "######################################################");
        TLog.i(TAG, "loadDisplayInfo");

        try {
            Display display = ((WindowManager) mContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point realSize = new Point();
            display.getRealSize(realSize);
            int rotation = display.getRotation();
            int displayID = display.getDisplayId();

            float density;
            int densityDPI;

            // Density is the scale factor: for example, 420 dpi gives 2.625 (420 / 160).
            // AltaNorMainView multiplies it by 48 for the row height and compares densityDpi
            // between shows.
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            density = dm.density;
            densityDPI = dm.densityDpi;

            TLog.i(TAG, "PX : " + realSize.x + ", " + realSize.y);
            TLog.i(TAG, "ROTATION : " + rotation);
            TLog.i(TAG, "DISPLAY ID : " + displayID);
            TLog.i(TAG, "DENSITY : " + density);
            TLog.i(TAG, "DENSITY DPI : " + densityDPI);

            TLog.i(TAG, "######################################################");
            TLog.i(TAG, "loadDisplayInfo : refresh displayInfo");

            setWidth(realSize.x);
            setHeight(realSize.y);
            setDensity(density);
            setRotation(rotation);
            setDisplayID(displayID);
            setDensityDPI(densityDPI);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
