/*
 * Draws a colored ring that starts as a full disk and thins toward the edge over the given
 * duration, with a 1-pixel black circle along its inner edge. The animation starts on its own the
 * first time bounds are assigned. Each animator update sets the stroke width to radius times the
 * animated fraction (1.0 down to 0.01) and invalidates. When the animation ends, clearAll detaches
 * the listeners and drops the paint, so draw and the paint setters do nothing afterwards. Start,
 * bounds changes, clearing and drawing all synchronize on mLock, because animator callbacks and
 * drawing can interleave.
 */
package com.samsung.android.game.gametools.common.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.game.gametools.common.logger.TLog;

public class RevealCircleDrawable extends Drawable {
    private static final String TAG = RevealCircleDrawable.class.getSimpleName();
    private ValueAnimator mAnimator;
    /**
     * Half the bounds width; it is also read from the animator callback.
     */
    private volatile float mRadius;
    private float mFillPercent;
    private volatile float mStrokeWidth;

    private Paint mPaint;
    private Paint mInnerBlackPaint;
    private volatile Rect mBounds;

    private volatile boolean mStarted;

    private final int mColor;
    private final long mDuration;
    private Object mLock = new Object();

    public RevealCircleDrawable(int color, int blackStrokeWidth, long durationMs) {
        mDuration = durationMs;
        mColor = color;
        init();
    }

    private void init() {
        try {
            mStarted = false;
            mFillPercent = 100;
            mPaint = new Paint();
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(mColor);
            mPaint.setAntiAlias(true);
            mPaint.setStrokeCap(Paint.Cap.BUTT);

            // Copies mPaint's style and anti-aliasing, then turns it into a black 1-pixel stroke
            // for the inner edge.
            mInnerBlackPaint = new Paint(mPaint);
            mInnerBlackPaint.setColor(Color.BLACK);
            mInnerBlackPaint.setStrokeWidth(1);

            mAnimator = new ValueAnimator();
            mAnimator.setDuration(mDuration);
            // Yields a float fraction of the radius, shrinking from 1.0 to 0.01.
            mAnimator.setObjectValues(1.0f, 0.01f);

            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    try {
                        // Updates that arrive after clearAll are ignored.
                        if (mStarted) {
                            mFillPercent = (float) animation.getAnimatedValue();
                            // For example, bounds 200 px wide give radius 100, so a value of 0.5
                            // gives a 50 px stroke.
                            mStrokeWidth = mRadius * mFillPercent;
                            mPaint.setStrokeWidth(mStrokeWidth);
                            invalidateSelf();
                        }
                    } catch (Exception e) {
                        TLog.e(TAG, e);
                    }
                }
            });

            mAnimator.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    // After the last frame, this releases the listeners and paint, so the drawable
                    // never draws again.
                    clearAll();
                }
            });

        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    /**
     * Captures the current bounds and sets the paint to a stroke as wide as the radius before the
     * animator runs.
     */
    private void start() {
        try {
            synchronized (mLock) {
                TLog.d(TAG, "start");
                mStarted = true;
                mBounds = getBounds();
                TLog.d(TAG, "mBounds : " + mBounds);
                // Only the width is used, e.g. a width of 200 gives radius 100.
                mRadius = (Math.abs(mBounds.right - mBounds.left) * 0.5f);
                mPaint.setStrokeWidth(mRadius);
                mAnimator.start();
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        TLog.d(TAG, "onBoundsChange");
        synchronized (mLock) {
            // Only the first bounds change starts the animation. Later changes, and any change
            // after clearAll has nulled the paint, just recompute the radius. Calling start()
            // while holding mLock is fine because Java monitors are reentrant.
            if (mPaint != null && !mStarted) {
                start();
            } else {
                mBounds = getBounds();
                mRadius = (Math.abs(mBounds.right - mBounds.left) * 0.5f);
            }
        }
    }

    /**
     * Cannot be undone, since init() is not run again and the paint stays null.
     */
    public void clearAll() {
        try {
            synchronized (mLock) {
                TLog.d(TAG, "clearAll");
                mStarted = false;
                mAnimator.cancel();
                mAnimator.removeAllUpdateListeners();
                mAnimator.removeAllListeners();
                mPaint = null;
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        try {
            synchronized (mLock) {
                if (mStarted && mPaint != null && mBounds != null) {
                    // Insetting the oval by half the stroke keeps the stroke inside the bounds.
                    // With bounds 200 and stroke 50, the oval runs 25..175 and paints 0..50 in
                    // from each edge. The black circle then sits at an inset of 50.
                    float halfStrokeWidth = (mStrokeWidth * 0.5f);
                    canvas.drawArc(halfStrokeWidth, halfStrokeWidth, mBounds.right - halfStrokeWidth, mBounds.bottom - halfStrokeWidth, 0, 360, false, mPaint);
                    canvas.drawArc(mStrokeWidth, mStrokeWidth, mBounds.right - mStrokeWidth, mBounds.bottom - mStrokeWidth, 0, 360, false, mInnerBlackPaint);
                }
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (mPaint != null) {
            mPaint.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        if (mPaint != null) {
            mPaint.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        // Only the ring's pixels are painted, so the rest stays transparent.
        return PixelFormat.TRANSLUCENT;
    }

}
