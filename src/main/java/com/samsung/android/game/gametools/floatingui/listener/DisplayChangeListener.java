/*
 * Keeps a shared DisplayInfo in step with the default display whenever the system reports a
 * display change. onDisplayChanged reads the display's real pixel size, rotation and id, plus the
 * density from the context resources, and hides the AltaNorMainView if the rotation differs from
 * the stored one. It then writes all of these values back into the DisplayInfo passed to the
 * constructor. Display additions and removals are ignored.
 */
package com.samsung.android.game.gametools.floatingui.listener;

import android.content.Context;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.samsung.android.game.gametools.floatingui.altanor.DisplayInfo;
import com.samsung.android.game.gametools.floatingui.altanor.AltaNorMainView;
import com.sec.game.gamecast.common.logger.TLog;

public class DisplayChangeListener implements DisplayManager.DisplayListener {
    private final String TAG = getClass().getSimpleName();
    private DisplayInfo mDisplayInfo;
    private Context mContext;
    private AltaNorMainView mAltaNorMainView;

    public DisplayChangeListener(Context context, AltaNorMainView altaNorMainView, DisplayInfo displayInfo) {
        mDisplayInfo = displayInfo;
        mContext = context;
        mAltaNorMainView = altaNorMainView;
    }

    @Override
    public void onDisplayAdded(int displayId) {

    }

    @Override
    public void onDisplayRemoved(int displayId) {

    }

    /**
     * The id argument is only logged. The values are always read from the default display, so a
     * change on any display refreshes the same DisplayInfo.
     */
    @Override
    public void onDisplayChanged(int id) {
        TLog.e(TAG, "onDisplayChanged  id : " + id);
        TLog.i(TAG, "######################################################");
        TLog.i(TAG, "onDisplayChanged - loadDisplayInfo");

        // Any exception is caught and printed, so a failure partway through leaves the later
        // DisplayInfo fields at their old values.
        try {
            WindowManager mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            Display display = mWindowManager.getDefaultDisplay();
            Point realSize = new Point();
            display.getRealSize(realSize);
            int rotation = display.getRotation();

            // Hide the visible main view when the rotation has changed
            if (mDisplayInfo.getRotation() != rotation) {
                if (mAltaNorMainView.getVisibility() == View.VISIBLE) {
                    mAltaNorMainView.hide(false, 1L, null);
                }
            }

            int displayID = display.getDisplayId();
            // Density comes from the context's resources, not from the Display object read above.
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            float density = dm.density;
            int densityDPI = dm.densityDpi;

            TLog.i(TAG, "PX : " + realSize.x + ", " + realSize.y);
            TLog.i(TAG, "ROTATION : " + rotation);
            TLog.i(TAG, "DISPLAY ID : " + displayID);
            TLog.i(TAG, "DENSITY : " + density);
            TLog.i(TAG, "DENSITY DPI : " + densityDPI);
            TLog.i(TAG, "######################################################");

            // Apply
            mDisplayInfo.setWidth(realSize.x);
            mDisplayInfo.setHeight(realSize.y);
            mDisplayInfo.setDensity(density);
            // Rotation is written only after the comparison above, so that check sees the previous
            // value. For example, with 0 stored and 1 reported, the view is hidden once and 1 is
            // stored; a later change that still reports 1 leaves the view alone.
            mDisplayInfo.setRotation(rotation);
            mDisplayInfo.setDisplayID(displayID);
            mDisplayInfo.setDensityDPI(densityDPI);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
