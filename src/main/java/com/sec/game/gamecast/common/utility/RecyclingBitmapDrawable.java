package com.sec.game.gamecast.common.utility;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * A BitmapDrawable that counts how often it is displayed and whether a memory cache holds it, and
 * recycles its bitmap once it is neither displayed nor cached (having been displayed at least once).
 */
public class RecyclingBitmapDrawable extends BitmapDrawable {
    private int displayRefCount = 0;
    private boolean hasBeenDisplayed;
    private boolean cached;

    public RecyclingBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    public synchronized void setIsDisplayed(boolean isDisplayed) {
        if (isDisplayed) {
            displayRefCount++;
            hasBeenDisplayed = true;
        } else {
            displayRefCount--;
        }
        checkState();
    }

    public synchronized void setIsCached(boolean isCached) {
        cached = isCached;
        checkState();
    }

    private void checkState() {
        Bitmap bitmap = getBitmap();
        if (!cached && displayRefCount <= 0 && hasBeenDisplayed && bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
