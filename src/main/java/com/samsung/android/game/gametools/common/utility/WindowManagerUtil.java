/*
 * Captures the screen through SemWindowManager and returns a Bitmap turned to match the display
 * rotation. getVisibleArea packs display width, height and rotation into the GameVisibilityInfo
 * that takeScreenshot takes. takeScreenshot picks the capture size from the rotation. The
 * rotation-aware screenshot captures through the SemWindowManager overload, then rotates the
 * result with BitmapUtil. A failed capture yields null, while a failed rotation keeps the
 * unrotated capture.
 */
package com.samsung.android.game.gametools.common.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.game.gametools.common.exception.RotateImageFailException;
import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.model.GameVisibilityInfo;
import com.samsung.android.game.gametools.solradex.altanor.model.DisplayInfo;
import com.samsung.android.view.SemWindowManager;

import java.util.StringJoiner;

public final class WindowManagerUtil {
    public static final int SEM_TYPE_GAME_TOOL = 2430;

    public static final int SEM_TYPE_GAME_TOOL_OVERLAY = 2431;

    public static final int SEM_TYPE_NIGHT_CLOCK_BACKGROUND = 2228;

    public static final int SEM_TYPE_SCREENSHOT = 2036;
    private static final String TAG = WindowManagerUtil.class.getSimpleName();

    /**
     * The context is not read; width, height and rotation are copied from pDisplayInfo unchanged.
     */
    public static GameVisibilityInfo getVisibleArea(Context pContext, DisplayInfo pDisplayInfo) {
        int lHeight = 0;
        int lWidth = 0;

        lWidth = pDisplayInfo.getWidth();
        lHeight = pDisplayInfo.getHeight();

        return new GameVisibilityInfo(lWidth, lHeight, pDisplayInfo.getRotation());
    }

    /**
     * Takes a screenshot up to the given layer; for rotations 1 and 3 the
     * capture size is swapped before the image is rotated back.
     */
    public static Bitmap takeScreenshot(GameVisibilityInfo pInfo, int pType) {
        Bitmap lImage = null;

        // Any rotation other than 0 or 2 takes the swapped branch below.
        int lRot = pInfo.rotation;
        TLog.o(TAG, new StringJoiner(", ", "taskScreenShot{", "}")
                .add(String.valueOf(pType))
                .add(String.valueOf(pInfo.width))
                .add(String.valueOf(pInfo.height))
                .add(String.valueOf(lRot))
                .toString() , Color.GREEN);

        // For width 2340 and height 1080, rotation 0 or 2 captures a 2340x1080 rect. Rotation 1 or
        // 3 captures a 1080x2340 rect and relies on the later rotation to turn it back.
        if (lRot == 0 || lRot == 2) {
            Rect lRect = new Rect(0, 0, pInfo.width, pInfo.height);
            lImage = screenshot(lRot, pType, lRect, pInfo.width, pInfo.height);
        } else {
            Rect lRect = new Rect(0, 0, pInfo.height, pInfo.width);
            lImage = screenshot(lRot, pType, lRect, pInfo.height, pInfo.width);
        }

        // Only the success case is logged; a null image is returned as is.
        if (lImage != null) {
            TLog.u(TAG, "SUCCEED{" + lImage.getWidth() + ", " + lImage.getHeight()+ "}");
        }

        return lImage;
    }

    @Nullable
    private static Bitmap screenshot(int pRotation, int pType, @NonNull Rect pRect, int pWidth, int pHeight) {
        Bitmap lBitmap = null;
        SemWindowManager swm = SemWindowManager.getInstance();

        if ((lBitmap = screenshot(swm, pType, pRect, pWidth, pHeight)) != null) {
            if (pRotation > 0) {
                try {
                    // If rotating throws, lBitmap keeps the unrotated capture, and that is what
                    // gets returned.
                    lBitmap = BitmapUtil.rotateImageAtCenter(lBitmap, -90 * pRotation);
                } catch (RotateImageFailException lE) {
                    TLog.e(TAG, lE);
                }
            }
        }

        return lBitmap;
    }

    @Nullable
    private static Bitmap screenshot(SemWindowManager pSwm, int pType, @NonNull Rect pRect, int pWidth, int pHeight) {
        Bitmap lBitmap = null;

        if (pSwm != null) {
            TLog.o(TAG, new StringJoiner(", ", "screenshot{", "}")
                    .add(String.valueOf(pType))
                    .add(pRect.toString())
                    .add(String.valueOf(pWidth))
                    .add(String.valueOf(pHeight))
                    .toString(), Color.GREEN);

            try {
                lBitmap = pSwm.screenshot(0, pType, false, pRect
                        , pWidth
                        , pHeight, false);
            } catch (Exception | Error e) {
                TLog.e(TAG, e);
            }
        }

        return lBitmap;
    }
}
