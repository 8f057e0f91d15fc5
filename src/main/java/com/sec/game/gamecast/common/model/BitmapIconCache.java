/*
 * Renders the launcher icon of the game home package into a 256x256 bitmap and reuses that bitmap
 * for a time window. The first getAppIcon call always renders; a later call within mDuration ms of
 * the last hit or render returns the stored bitmap and moves the window forward, and a call after
 * the window renders again. Rendering takes the icon resource of the first activity the package
 * manager returns for an intent aimed at that package.
 */
package com.sec.game.gamecast.common.model;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.sec.game.gamecast.common.logger.TLog;

public class BitmapIconCache {

    public BitmapIconCache(Context context, long durationMiliSeconds) {
        mContext = context;
        mDuration = durationMiliSeconds;
        mLastModified = System.currentTimeMillis();
        isFirst = true;
    }

    /**
     * The window runs from the last access, not from creation, so steady calls keep reusing; with
     * 3000 ms, a render at 0, a call at 2000 (before 3000) reuses and resets the mark, and a call
     * at 4500 (before 5000) reuses again.
     */
    public Bitmap getAppIcon() {
        mCurrentTime = System.currentTimeMillis();
        Bitmap bitmap;
        if (isFirst) {
            mLastModified = System.currentTimeMillis();
            isFirst = false;
            bitmap = _getAppIcon();
        } else if (mCurrentTime < (mLastModified + mDuration)) {
            TLog.e("getAppIcon()");
            mLastModified = System.currentTimeMillis();
            bitmap = mBitmap;
        } else {
            bitmap = _getAppIcon();
        }
        return bitmap;
    }

    /**
     * Any failure (package missing, no matching activity, bad resource) makes this return null.
     */
    private Bitmap _getAppIcon() {
        TLog.e("_getAppIcon()");
        mLastModified = System.currentTimeMillis();
        mBitmap = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);

        try {
            Resources resources = mContext.getPackageManager().getResourcesForApplication(SettingUtil.GAME_HOME_PACKAGE_NAME);

            Intent intent = new Intent();
            intent.setPackage(SettingUtil.GAME_HOME_PACKAGE_NAME);
            // An empty result list throws here and ends in the catch below.
            ResolveInfo resolve_info = mContext.getPackageManager().queryIntentActivities(intent, 0).get(0);
            final int iconID = resolve_info.getIconResource();

            Canvas canvas = new Canvas(mBitmap);
            // The drawable is loaded for the display's density and then stretched to fill the
            // whole 256-pixel square.
            Drawable drawable = resources.getDrawableForDensity(iconID, resources.getDisplayMetrics().densityDpi);
            drawable.setBounds(0, 0, 256, 256);
            drawable.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return mBitmap;
    }

    private final Context mContext;
    private Bitmap mBitmap;
    private final long mDuration;
    private long mLastModified;
    private long mCurrentTime;
    private boolean isFirst;
}
