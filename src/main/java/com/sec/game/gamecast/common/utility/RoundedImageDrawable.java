/*
 * Wraps a BitmapDrawable, center-crops its bitmap into a new square bitmap and draws that square
 * through a BitmapShader. The shape is a rounded rectangle when a positive corner radius is given,
 * and an oval filling the bounds otherwise. onBoundsChange stores the bounds in mRectF, which
 * draw() reads, so the shape is empty until bounds are set. The intrinsic size is the square's
 * side. When the source is a RecyclingBitmapDrawable, display state is forwarded to both the
 * source and the square copy.
 */
package com.sec.game.gamecast.common.utility;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.sec.game.gamecast.common.logger.TLog;

public class RoundedImageDrawable extends Drawable {
    private BitmapDrawable mBitmapDrawable;
    private RecyclingBitmapDrawable mScaledBitmapDrawable;

    private RectF mRectF;
    private Paint mPaint;

    private int mRoundPx;
    private int mBitmapWidth;
    private int mBitmapHeight;

    public RoundedImageDrawable(Resources res, BitmapDrawable bitmapDrawable) {
        this(res, bitmapDrawable, 0);
    }

    /**
     * A roundPx of 0 or less selects the oval shape in draw().
     */
    public RoundedImageDrawable(Resources res, BitmapDrawable bitmapDrawable, int roundPx) {
        mBitmapDrawable = bitmapDrawable;
        mRoundPx = roundPx;

        init(res);
    }

    private void init(Resources res) {
        mScaledBitmapDrawable = new RecyclingBitmapDrawable(res, getSqareBitmap(mBitmapDrawable.getBitmap()));
        Bitmap bitmap = mScaledBitmapDrawable.getBitmap();
        mRectF = new RectF();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);

        // The shader has no local matrix, so the bitmap is painted at its own pixel size from the
        // canvas origin and repeats beyond it; bounds that differ from the square's size or
        // position show tiling or a cropped area.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        mPaint.setShader(shader);

        mBitmapWidth = bitmap.getWidth();
        mBitmapHeight = bitmap.getHeight();
    }

    /**
     * Cuts the largest centered square; for example, 300x200 gives a side of 200, offsetW
     * (300-200)/2 = 50 and offsetH 0, so the source rect is (50,0,250,200), copied into a 200x200
     * ARGB_8888 bitmap.
     */
    private Bitmap getSqareBitmap(Bitmap bm) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        int sideSize = Math.min(width, height);

        int offsetW = (width == sideSize)? 0 : Math.max(0, ((width - sideSize)/2));
        int offsetH = (height == sideSize)? 0 : Math.max(0, ((height - sideSize)/2));

        TLog.d(String.format("width :: %s, height :: %s, sideSize :: %s, offsetW :: %s, offsetH :: %s", width, height, sideSize, offsetW, offsetH));

        Canvas c = new Canvas();

        Bitmap ret = Bitmap.createBitmap(sideSize, sideSize, Bitmap.Config.ARGB_8888);
        c.setBitmap(ret);
        c.drawBitmap(bm, new Rect(offsetW, offsetH, offsetW + sideSize, offsetH + sideSize), new Rect(0, 0, sideSize, sideSize), null);

        return ret;
    }

    @Override
    public void draw(Canvas canvas) {
        if (mRoundPx > 0) {
            // The same radius is used for both the x and y corners.
            canvas.drawRoundRect(mRectF, mRoundPx, mRoundPx, mPaint);
        } else {
            canvas.drawOval(mRectF, mPaint);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        mRectF.set(bounds);
    }

    @Override
    public void setAlpha(int alpha) {
        // Redraws only when the alpha actually changes.
        if (mPaint.getAlpha() != alpha) {
            mPaint.setAlpha(alpha);
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        mPaint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        // Always reports translucent, because the area outside the rounded or oval shape is left
        // unpainted.
        return PixelFormat.TRANSLUCENT;
    }

    public void setAntiAlias(Boolean antiAlias) {
        mPaint.setAntiAlias(antiAlias);
        invalidateSelf();
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        super.setFilterBitmap(filter);
    }

    @Override
    public int getIntrinsicWidth() {
        return mBitmapWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return mBitmapHeight;
    }

    public Bitmap getBitmap() {
        // Returns the original, uncropped source bitmap, and only when the source is a
        // RecyclingBitmapDrawable; in every other case it returns null.
        return (mBitmapDrawable != null && mBitmapDrawable instanceof RecyclingBitmapDrawable)? mBitmapDrawable.getBitmap() : null;
    }

    public void setIsDisplayed(boolean isDisplayed) {
        // The square copy is updated only inside this check, so a plain BitmapDrawable source
        // leaves both untouched.
        if (mBitmapDrawable instanceof RecyclingBitmapDrawable) {
            ((RecyclingBitmapDrawable)mBitmapDrawable).setIsDisplayed(isDisplayed);
            mScaledBitmapDrawable.setIsDisplayed(isDisplayed);
        }
    }
}
