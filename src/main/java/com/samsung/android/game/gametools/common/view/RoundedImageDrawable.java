/*
 * Crops a bitmap to its centered square and paints it through a BitmapShader as a rounded
 * rectangle or, when no corner radius is given, as an oval filling the bounds. The cropped copy is
 * built once in the constructor, and its side length becomes the intrinsic width and height.
 * onBoundsChange must run before draw for anything to appear, because the drawing rectangle starts
 * empty. When the source is a RecyclingBitmapDrawable, the displayed flag goes to both the source
 * and the square copy.
 */
package com.samsung.android.game.gametools.common.view;

import com.sec.game.gamecast.common.utility.RecyclingBitmapDrawable;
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

import com.samsung.android.game.gametools.common.logger.TLog;

public class RoundedImageDrawable extends Drawable  {

	private RectF mRectF;
	/**
	 * Corner radius in pixels; 0 or less selects the oval.
	 */
	private int mRoundPx;
	private Paint mPaint;
	private int mBitmapWidth;
	private int mBitmapHeight;
	private RecyclingBitmapDrawable mScaledBitmapDrawable;
	private BitmapDrawable mBitmapDrawable; // Bitmap for transform

	public RoundedImageDrawable(Resources res, BitmapDrawable bitmapDrawable) {
		this(res, bitmapDrawable, 0);
	}

	/** bitmapDrawable을 둥근 사각형(roundPx > 0) 또는 원으로 그린다. */
	public RoundedImageDrawable(Resources res, BitmapDrawable bitmapDrawable, int roundPx) {
		mBitmapDrawable = bitmapDrawable;
		mRoundPx = roundPx;
		init(res);
	}

	/** 비트맵을 정사각형으로 잘라 셰이더로 사용한다. */
	private void init(Resources res) {
		// The square copy is wrapped in RecyclingBitmapDrawable so setIsDisplayed can mark it as
		// well.
		mScaledBitmapDrawable = new RecyclingBitmapDrawable(res, getSqareBitmap(mBitmapDrawable.getBitmap()));
		Bitmap bitmap = mScaledBitmapDrawable.getBitmap();
		mRectF = new RectF();
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);
		// The shader has no matrix, so the bitmap is painted at its own pixel size from the canvas
		// origin. Where the shape extends past the bitmap, the image repeats.
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		mPaint.setShader(shader);
		mBitmapWidth = bitmap.getWidth();
		mBitmapHeight = bitmap.getHeight();
	}

	/**
	 * Crops the center. For 300x200, the side is 200, offsetW is 50 and offsetH is 0, so the
	 * source rect is (50,0,250,200). With an odd excess such as 301x200, integer division gives
	 * offset 50, so the extra column is dropped on the right.
	 */
	private Bitmap getSqareBitmap(Bitmap bm) {
		int width = bm.getWidth();
		int height = bm.getHeight();
		int sideSize = Math.min(width, height);
		int offsetW = (width == sideSize ? 0 : (Math.max(0, (width - sideSize) / 2)));
		int offsetH = (height == sideSize ? 0 : (Math.max(0, (height - sideSize) / 2)));
		TLog.d(String.format("width :: %s, height :: %s, sideSize :: %s, offsetW :: %s, offsetH :: %s", width, height, sideSize, offsetW, offsetH));
		Canvas canvas = new Canvas();
		// Draws into a new ARGB_8888 bitmap and leaves the source unchanged.
		Bitmap ret = Bitmap.createBitmap(sideSize, sideSize, Bitmap.Config.ARGB_8888);
		canvas.setBitmap(ret);
		canvas.drawBitmap(bm, new Rect(offsetW, offsetH, offsetW + sideSize, offsetH + sideSize), new Rect(0, 0, sideSize, sideSize), null);
		return ret;
	}

	@Override
	public void draw(Canvas canvas) {
		// With square bounds the oval is a circle.
		if(mRoundPx > 0)
			canvas.drawRoundRect(this.mRectF, mRoundPx, mRoundPx, this.mPaint);
		else
			canvas.drawOval(mRectF, this.mPaint);
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);
		// Until this runs, mRectF is empty and draw paints nothing.
		mRectF.set(bounds);
	}
	
	@Override
	public void setAlpha(int alpha) {
		// Skips the redraw when the alpha is unchanged.
		if(mPaint.getAlpha() != alpha) {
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
		return PixelFormat.TRANSLUCENT;
	}

	public void setAntiAlias(Boolean aa) {
		mPaint.setAntiAlias(aa);
		invalidateSelf();
	}

	@Override
	public void setFilterBitmap(boolean filter) {
		super.setFilterBitmap(filter);
	}
	@Override
	public int getIntrinsicWidth() {
		// Width and height are both the square's side.
		return mBitmapWidth;
	}
	
	@Override
	public int getIntrinsicHeight() {
		return mBitmapHeight;
	}
	
	public Bitmap getBitmap() {
		// Returns the source bitmap, not the square copy, and only when the source is a
		// RecyclingBitmapDrawable; otherwise it returns null.
		return mBitmapDrawable != null && mBitmapDrawable instanceof RecyclingBitmapDrawable ? ((RecyclingBitmapDrawable) mBitmapDrawable).getBitmap() : null;
	}
	/**
	 * Set whether the bitmap has been displayed
	 *
	 * @param isDisplayed
	 *            - Whether the bitmap has been displayed to the user
	 */
	public void setIsDisplayed(boolean isDisplayed) {
		// For any other source type, neither drawable is updated, including the square copy.
		if (mBitmapDrawable instanceof RecyclingBitmapDrawable) {
			((RecyclingBitmapDrawable) mBitmapDrawable).setIsDisplayed(isDisplayed);
			mScaledBitmapDrawable.setIsDisplayed(isDisplayed);
		}
	}
}
