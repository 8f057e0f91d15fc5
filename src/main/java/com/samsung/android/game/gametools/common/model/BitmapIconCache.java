/*
 * Draws the launcher icon of a fixed package into a 256x256 bitmap and reuses that bitmap for a
 * set time. getAppIcon() chooses between the cached mBitmap and a rebuild by _getAppIcon(), and
 * both paths update mLastModified.
 */
package com.samsung.android.game.gametools.common.model;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.samsung.android.game.gametools.common.logger.TLog;

public class BitmapIconCache {
    private final String TAG = this.getClass().getSimpleName();

    private final Context mContext;
    /**
     * Reuse window in milliseconds, measured from the last call rather than from the last rebuild.
     */
    private final long mDuration;
    private long mLastModified;
    private long mCurrentTime;
    private boolean isFirst;
    private Bitmap mBitmap;

    public BitmapIconCache(Context context, long durationMiliSeconds) {
        this.mContext = context;
        this.mDuration = durationMiliSeconds;
        mLastModified = System.currentTimeMillis();
        isFirst = true;
    }

    /**
     * The first call always rebuilds. A later call returns the cached bitmap while now <
     * mLastModified + mDuration and moves mLastModified forward, so the window slides: with a 1000
     * ms duration and calls at 0, 600 and 1500 ms, both later calls reuse the bitmap (600 < 1000,
     * 1500 < 1600). Only a gap of at least mDuration forces a rebuild.
     */
    public Bitmap getAppIcon() {
        mCurrentTime = System.currentTimeMillis();

        // first creates
        if (isFirst) {
            mLastModified = System.currentTimeMillis();
            isFirst = false;
            return _getAppIcon();
        } else if (mCurrentTime < mLastModified + mDuration) {
            TLog.e("getAppIcon()");
            mLastModified = System.currentTimeMillis();
            return mBitmap;
        } else
            return _getAppIcon();
    }

    private Bitmap _getAppIcon() {
        TLog.e("_getAppIcon()");
        mLastModified = System.currentTimeMillis();

        // Fixed 256x256 ARGB_8888 target; the drawable is loaded at the display density and scaled
        // into these bounds.
        mBitmap = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);

        try {
            Resources resources = mContext.getPackageManager()
                    .getResourcesForApplication("com.samsung.android.game.gamehome");
            Intent intent = new Intent();
            intent.setPackage("com.samsung.android.game.gamehome");
            // The intent names only a package, and the first matching activity supplies the icon
            // resource; an empty result makes get(0) throw, which ends in the catch.
            ResolveInfo resolveInfo = mContext.getPackageManager().queryIntentActivities(intent, 0)
                    .get(0);
            int iconID = resolveInfo.getIconResource();
            Canvas canvas = new Canvas(mBitmap);

            Drawable d = resources.getDrawableForDensity(iconID,
                    resources.getDisplayMetrics().densityDpi);
            d.setBounds(0, 0, 256, 256);
            d.draw(canvas);

        } catch (Exception e) {
            // Any failure returns null to the caller instead of the cached bitmap.
            TLog.e(TAG, e);
            return null;
        }

        return mBitmap;
    }
}
