/*
 * Draws one stroked arc over an optional full background ring, fitted to the view's bounds and
 * inset by half the stroke width. The constructor builds the paints. onSizeChanged sizes the
 * drawing rectangle once the real dimensions are known. onDraw draws the ring and then the arc,
 * and calls invalidate, so the view redraws continuously. Subclasses change the arc only through
 * setStart and setAngle.
 */
package com.sec.game.gamecast.solradex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public class ArcView extends View {
    protected RectF mRect;
    protected float mStart = 0;									// degree
    protected float mAngle = 0;										// degree
    protected int mStrokeWidth = 0;											// px

    private int mStroke = 0;
    protected Paint mPaints;
    protected Paint mFramePaint;

    public ArcView(Context context, float start, float angle, int backColor, int frameColor, int strokeDP) {
        super(context);
        mStrokeWidth = getDpToPix(context, strokeDP);
        if(mStrokeWidth < 0) mStrokeWidth = 0;
        // Half the stroke is used as an inset because a stroke is centred on its path; for
        // example, 2dp at density 3 gives 6px, so the inset is 3px and the whole stroke stays
        // inside the view.
        mStroke = (int) (mStrokeWidth * 0.5f);
        // A backColor of -1 means no background ring, and mPaints then stays null, which onDraw
        // checks.
        if(backColor != -1){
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

        // The width and height are still 0 while the constructor runs, so this rectangle is only a
        // placeholder until onSizeChanged sets it.
        mRect = new RectF(mStroke, mStroke, getWidth() - mStroke, getHeight() - mStroke);

        setStart(start);
        setAngle(angle);
    }
    protected void setStart(float start){
        // Canvas angles start at 3 o'clock, so subtracting 90 makes a start of 0 mean 12 o'clock.
        mStart = start - 90;
    }
    protected void setAngle(float angle) { mAngle = angle; }

    @Override
    protected void onDraw(Canvas canvas) {
        if(mPaints != null){
            canvas.drawArc(mRect, 0, 360, false,  mPaints);
        }
        canvas.drawArc(mRect, mStart, mAngle, false, mFramePaint);
        // Invalidating inside onDraw schedules another draw, so angle changes made elsewhere
        // appear without a separate invalidate call.
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mRect.set(mStroke, mStroke, w - mStroke, h - mStroke);
    }

    /**
     * Rounds the magnitude and then restores the sign; for example, -1.5dp at density 2 becomes
     * -3px.
     */
    private int getDpToPix(Context con, double dp){
        float density = con.getResources().getDisplayMetrics().density;
        double tmp = Math.abs(dp) * density;
        tmp = Math.round(tmp);
        if(dp < 0){
            tmp = -1 * tmp;
        }
        return (int)tmp;
    }
}
