package com.samsung.android.game.gametools.solradex.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.SemSurfaceControl;
import android.view.Surface;
import android.view.WindowManager;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.model.GameVisibilityInfo;
import com.samsung.android.game.gametools.common.utility.BitmapUtil;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.samsung.android.game.gametools.common.utility.DeviceUtil;
import com.samsung.android.game.gametools.solradex.altanor.model.DisplayInfo;

public class SurfaceControlProxy {
    private static final String TAG = SurfaceControlProxy.class.getSimpleName();
    private static final int NAVIGATION_BAR_COLOR_RATIO_THRESHOLD_PERCENT = 95;

    /**
     * Return fullscreen information without a detected fixed navigation area as visible area.
     */
    @Deprecated
    public static final int TYPE_AUTO_FIT_FULLSCREEN = 1;

    /**
     * Return non-removable screen information as visible area. <p>
     */
    public static final int TYPE_FORCE_FULLSCREEN = 2;

    /**
     * Returns visible area of device screen. You can set visible area type which you
     * want.
     *
     * @param context            the context
     * @param displayInfo        DisplayInfo which included screen resolution and rotation
     *                           information.
     * @param visibleAreaType    {@link #TYPE_AUTO_FIT_FULLSCREEN},
     *                           {@link #TYPE_FORCE_FULLSCREEN}
     * @return visible area information, or null for an unknown type
     *
     */
    public static GameVisibilityInfo getVisibleArea(Context context, DisplayInfo displayInfo,
                                                int visibleAreaType) {
        // The mobile keyboard check comes before visibleAreaType. While the keyboard is enabled,
        // the default display metrics are returned whatever type was requested.
        if (DeviceUtil.isEnabledMobileKeyboard(context)) {
            // Mobile keyboard is enabled.
            // Return = DisplayMetrics inset.
            return getDisplayMetricsArea(context, displayInfo);
        }

        if (visibleAreaType == TYPE_AUTO_FIT_FULLSCREEN) {
            // DESC: Visible area should be fullscreen which excepted permanent navigation area(
            // Home key, Back key and so on).
            return getNavigationRemovedFullScreenArea(context, displayInfo);

        } else if (visibleAreaType == TYPE_FORCE_FULLSCREEN) {
            // Visible area should be fullscreen which included permanent navigation area(
            // Home key, Back key and so on).
            return getFullScreenArea(displayInfo);

        }
        // Any type other than the two constants yields null, so callers must handle a null result.
        return null;
    }


    private static GameVisibilityInfo getDisplayMetricsArea(Context context, DisplayInfo displayInfo) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        //noinspection ConstantConditions
        wm.getDefaultDisplay().getMetrics(metrics);
        // The origin is always 0,0. Width and height come from the metrics, while rotation still
        // comes from displayInfo.
        return new GameVisibilityInfo(0, 0, metrics.widthPixels, metrics.heightPixels,
                displayInfo.getRotation(), true);
    }

    private static GameVisibilityInfo getFullScreenArea(DisplayInfo displayInfo) {
        return new GameVisibilityInfo(0, 0, displayInfo.getWidth(), displayInfo.getHeight(),
                displayInfo.getRotation(), true, false);
    }

    /**
     * Returns visible area of device screen without permanent navigations.
     * <p>
     *  Rotation information and screen resolution information are used to conversion process.
     *  It takes a screenshot for determine of visible or blind navigation area so it can be
     *  failed.
     *
     * @param context the context
     * @return visible area from the origin of current display, or null if the screenshot failed
     */
    @Deprecated
    private static GameVisibilityInfo getNavigationRemovedFullScreenArea(Context context,
                                                                         DisplayInfo displayInfo) {
        final GameVisibilityInfo NO_EXIST_AREA = null;

        int rotation = displayInfo.getRotation();
        int rectWidthOfCurrentRotation = displayInfo.getWidth();
        int rectHeightOfCurrentRotation = displayInfo.getHeight();

        int portraitHeight;
        int portraitWidth;
        // The sampled strip is taken in portrait terms, so width and height are swapped for 90 and
        // 270 degree rotations. For example, a 2220x1080 landscape displayInfo gives portraitWidth
        // 1080 and portraitHeight 2220.
        if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
            portraitWidth = rectWidthOfCurrentRotation;
            portraitHeight = rectHeightOfCurrentRotation;
        } else {
            portraitWidth = rectHeightOfCurrentRotation;
            portraitHeight = rectWidthOfCurrentRotation;
        }

        int navigationHeight = CommonUiUtil.getNavigationBarHeight(context);
        boolean hasFixedNavigation = false;

        // This falls back to 0 when the setting is absent; the sampled strip is compared against
        // this colour.
        int currentColor = Settings.Global.getInt(context.getContentResolver(),
                "navigationbar_current_color", 0);
        TLog.d(TAG, "navigation color : " + String.format("%x", currentColor));

        int needToCheckFixedNavigationHeight = navigationHeight;
        // This is the start row of a bottom strip one navigation bar high. With portraitHeight
        // 2220 and navigationHeight 144 it is 2076, so rows 2076 to 2220 are sampled across the
        // full width as a 1080x144 bitmap.
        int skipHeightForNavigationRemovedCalculation = portraitHeight - needToCheckFixedNavigationHeight;
        Bitmap preScreenShot = takePreScreenShot(displayInfo, skipHeightForNavigationRemovedCalculation,
                portraitWidth, needToCheckFixedNavigationHeight, portraitWidth,
                needToCheckFixedNavigationHeight);

        // A failed or empty screenshot yields null rather than a guessed area, and getVisibleArea
        // passes that null on.
        if (BitmapUtil.isEmpty(preScreenShot)) {
            return NO_EXIST_AREA;
        }

        if (BitmapUtil.isColorMatchedOverThresholdPercent(preScreenShot, currentColor,
                NAVIGATION_BAR_COLOR_RATIO_THRESHOLD_PERCENT)) {
            TLog.u(TAG, "fixed navigation detected by pre-screenshot. over 95%");
            hasFixedNavigation = true;
        } else {
            // With the height zeroed, the result below is the whole display with no offset and
            // hasFixedNavigation false.
            navigationHeight = 0;
            TLog.u(TAG, "fixed navigation not detected by pre-screenshot. under 95%");
        }
        // The bitmap is not used after the colour check, so it is released before building the
        // result.
        BitmapUtil.recycle(preScreenShot);

        // Worked example with a fixed bar of 144: 1080x2220 at rotation 0 gives (0, 0, 1080,
        // 2076), and 2220x1080 at rotation 90 gives (0, 0, 2076, 1080).
        if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
            return new GameVisibilityInfo(0, 0, rectWidthOfCurrentRotation,
                    rectHeightOfCurrentRotation - navigationHeight, rotation, true,
                            hasFixedNavigation);
        } else {
            return new GameVisibilityInfo(0, 0, rectWidthOfCurrentRotation -
                    navigationHeight, rectHeightOfCurrentRotation, rotation, true,
                            hasFixedNavigation);
        }
    }

    /**
     *
     * Take a screenshot via SemSurfaceControl.screenshot() for sampling navigation color.
     *
     * @param startLineNumber             start line of screenshot.
     * @param rectWidthFullScreen         width of the sampled area.
     * @param skipHeightForNavigationRemovedScreenShot height of the sampled area.
     * @param width                       width of screenshot.
     * @param height                      height of screenshot.
     * @return Bitmap                     the sampled screenshot
     */
    @Deprecated
    private static Bitmap takePreScreenShot(DisplayInfo displayInfo,
                                            int startLineNumber,
                                            int rectWidthFullScreen,
                                            int skipHeightForNavigationRemovedScreenShot,
                                            int width, int height) {

        Bitmap preScreenShot;
        int rotate = displayInfo.getRotation();
        TLog.d(TAG, "takePreScreenShot{" + startLineNumber + ", " + rectWidthFullScreen + ", "
                + skipHeightForNavigationRemovedScreenShot + rotate + "}");
        // In the only caller the requested output size equals the rect size, so the strip is
        // captured without scaling. The remaining arguments are fixed values.
        preScreenShot = SemSurfaceControl.screenshot(new Rect(0, startLineNumber,
                rectWidthFullScreen, startLineNumber + skipHeightForNavigationRemovedScreenShot),
                width, height, 0, Integer.MAX_VALUE, false, 0);

        return preScreenShot;
    }


}
