/*
 * Draws a stroked arc inset within the view bounds, optionally over a full-circle background
 * track. Subclasses move the arc through setStart and setAngle and rely on onDraw requesting the
 * next frame.
 */
package com.samsung.android.game.gametools.floatingui.view.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public class ArcView extends View {
    protected Paint mPaints;
    protected Paint mFramePaint;
    protected RectF mRect;
    protected float mStart = 0f;
    protected float mAngle = 0f;
    protected int mStrokeWidth = 0;
    private int mStroke = 0;

    public ArcView(Context con, float start, float angle, int backColor, int frameColor, int strokeDP) {
        super(con);

        // The dp value is converted to pixels, and a negative result is clamped to zero.
        mStrokeWidth = getDpToPix(con, strokeDP);

        if (mStrokeWidth < 0) {
            mStrokeWidth = 0;
        }

        // Half the stroke width insets the rect so the stroke is not clipped at the edges. For
        // example, 2 dp at density 3 gives 6 px, an inset of 3 and a painted width of 5.
        mStroke = (int) (mStrokeWidth * 0.5f);
        mStrokeWidth = mStrokeWidth - 1;

        // -1 means no background track. That is also the int value of opaque white, so white
        // cannot be chosen.
        if (backColor != -1) {
            mPaints = new Paint();
            mPaints.setStyle(Paint.Style.STROKE);
            mPaints.setStrokeWidth(mStrokeWidth);
            mPaints.setColor(backColor);
            mPaints.setAntiAlias(true);
            mPaints.setStrokeCap(Paint.Cap.BUTT);
        }

        mFramePaint = new Paint();
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(mStrokeWidth);
        mFramePaint.setColor(frameColor);
        mFramePaint.setAntiAlias(true);
        mFramePaint.setStrokeCap(Paint.Cap.BUTT);

        // The size is still 0 during construction, so onSizeChanged sets the real rect.
        mRect = new RectF(mStroke, mStroke, getWidth() - mStroke, getHeight() - mStroke);

        setStart(start);
        setAngle(angle);
    }

    protected void setStart(float start) {
        // Canvas angle 0 points to 3 o'clock; subtracting 90 makes a start of 0 point to 12
        // o'clock.
        mStart = start - 90f;
    }

    protected void setAngle(float angle) {
        mAngle = angle;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPaints != null) // Full-circle background track.
            canvas.drawArc(mRect, 0, 360, false, mPaints);

        canvas.drawArc(mRect, mStart, mAngle, false, mFramePaint);
        // Requesting another frame on every draw lets angle changes made elsewhere show without
        // their own invalidate call.
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mRect.set(mStroke, mStroke, w - mStroke, h - mStroke);
    }

    private int getDpToPix(Context con, double dp) {
        float density = con.getResources().getDisplayMetrics().density;
        // The magnitude is rounded and the sign restored afterwards, so -1.5 dp at density 1
        // becomes -2, not -1.
        double pixel = Math.round(Math.abs(dp) * density);

        if (dp < 0) pixel = pixel * -1;

        return (int) pixel;
    }

}
