package com.sec.game.gamecast.solradex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.sec.game.gamecast.common.utility.CommonUiUtil;

/**
 * A circle view drawing a frame and an animated arc for the recording indicator.
 *
 */
public class CircleView extends View {
    private int mStroke = 0;
    private int mStrokeWidth = 0;
    private int mType = STROKE_START;
    /**
     * True makes the arc grow each frame and false makes it shrink. The toggle takes effect on the
     * next draw.
     */
    public boolean mChangeDraw = true;
    public static final int STROKE_WIDTH_DP = 2;
    public static final int STROKE_START = 1000;
    public static final int STROKE_END = STROKE_START + 1;

    private static final float SWEEP_INC = 2;
    private float mSweep;

    private int mRadius;
    private Paint mPaints;
    private Paint mFramePaint;
    private RectF mBigOval;

    /**
     * @param context    (Context) The context of your application.
     * @param radius     (int) The radius of circle view.
     * @param startOrEnd (int) The stroke type, STROKE_START or STROKE_END.
     */
    public CircleView(Context context, int radius, int startOrEnd) {
        super(context);
        mRadius = radius;
        mType = startOrEnd;

        mStrokeWidth = CommonUiUtil.getPixelValue(context, STROKE_WIDTH_DP);
        mStrokeWidth = (mStrokeWidth < 0) ? 0 : mStrokeWidth;
        // The width is forced to be even so that mStroke is exactly half. For example, 3 px
        // becomes 4 px with mStroke 2.
        mStrokeWidth = (mStrokeWidth % 2 == 1) ? (mStrokeWidth + 1) : mStrokeWidth;

        mStroke = mStrokeWidth / 2;

        mPaints = new Paint();
        mPaints.setStyle(Paint.Style.STROKE);
        mPaints.setStrokeWidth(mStrokeWidth);
        mPaints.setColor(Color.rgb(45, 49, 56));
        mPaints.setAntiAlias(true);
        mPaints.setStrokeCap(Paint.Cap.BUTT);

        // The left and top edges are inset by half the stroke so the line is not clipped. With
        // radius 40 and width 4, the oval runs from (2,2) to (36,36).
        mBigOval = new RectF(mStroke, mStroke,
                mRadius - mStrokeWidth, mRadius - mStrokeWidth);

        // Copies mPaints and then recolours it. The frame is drawn first so the animated arc
        // paints over it.
        mFramePaint = new Paint(mPaints);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(mStrokeWidth);
        mFramePaint.setColor(Color.rgb(255, 78, 0));
        mFramePaint.setAntiAlias(true);
        mFramePaint.setStrokeCap(Paint.Cap.BUTT);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // -90 degrees starts both arcs at twelve o'clock.
        canvas.drawArc(mBigOval, -90f, 360, false, mFramePaint); // draw the full frame
        canvas.drawArc(mBigOval, -90f, mSweep, false, mPaints); // draw the animated arc : mSweep

        if (mChangeDraw) {
            // The sweep moves 2 degrees per frame and is clamped to 0..230, so going from 0 to 230
            // takes 115 frames.
            mSweep += SWEEP_INC;
        } else {
            mSweep -= SWEEP_INC;
        }

        if (mSweep > 230f)
            mSweep = 230f;
        if (mSweep < 0f)
            mSweep = 0f;

        // The view redraws every frame, even when the sweep is held at a limit.
        invalidate();
    }

    public static int getSweepInc() {
        // Returns the sweep increment as an integer, the number 2.
        return (int) SWEEP_INC;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With radius 40 and stroke 4 this gives 38. The oval's right edge at 36 plus the 2 px
        // half-stroke ends exactly at 38.
        int desiredWidth = mRadius - mStroke; // self radius - stroke
        int desiredHeight = mRadius - mStroke; // self radius - stroke

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;

        //Measure Width
        if (widthMode == MeasureSpec.EXACTLY) {
            //Must be this size
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            //Can't be bigger than...
            width = Math.min(desiredWidth, widthSize);
        } else {
            //Be whatever you want
            width = desiredWidth;
        }

        //Measure Height
        if (heightMode == MeasureSpec.EXACTLY) {
            //Must be this size
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            //Can't be bigger than...
            height = Math.min(desiredHeight, heightSize);
        } else {
            //Be whatever you want
            height = desiredHeight;
        }

        //MUST CALL THIS
        setMeasuredDimension(width, height);
    }

}
