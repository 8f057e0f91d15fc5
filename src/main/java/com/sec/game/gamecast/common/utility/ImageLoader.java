package com.sec.game.gamecast.common.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Loads the user's images (the recording profile picture) from their files.
 */
public class ImageLoader {
    private static ImageLoader sInstance;
    private final Context mContext;

    private ImageLoader(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized ImageLoader getImagLoader(Context context) {
        if (sInstance == null) {
            sInstance = new ImageLoader(context);
        }
        return sInstance;
    }

    /**
     * The image at path, scaled to sizeDp square, as a circle when circular (rounded by half its side); null when the
     * file cannot be read.
     */
    public Drawable createBitmapDrawable(String path, int sizeDp, boolean circular) {
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        int size = CommonUiUtil.getDpToPix(mContext, sizeDp);
        BitmapDrawable drawable = new BitmapDrawable(mContext.getResources(),
                Bitmap.createScaledBitmap(bitmap, size, size, true));
        return circular ? new RoundedImageDrawable(mContext.getResources(), drawable, size / 2) : drawable;
    }

    /**
     * Shows the image at path in view (sizeDp square, a circle when circular), or the default resource when there is
     * no path or it cannot be read.
     */
    public void displayImage(String path, ImageView view, int defaultResId, boolean circular, boolean cache,
            int sizeDp) {
        Drawable drawable = createBitmapDrawable(path, sizeDp, circular);
        if (drawable != null) {
            view.setImageDrawable(drawable);
        } else {
            view.setImageResource(defaultResId);
        }
    }
}
