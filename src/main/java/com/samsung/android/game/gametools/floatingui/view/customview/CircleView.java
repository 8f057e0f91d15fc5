/*
 * Draws a progress ring: a full orange outline circle, then a dark arc over it that starts at the
 * top (-90 degrees). On every frame, onDraw moves the arc's sweep up or down by a fixed step, in
 * the direction set by the public flag mChangeDraw. It keeps the sweep between 0 and 230 degrees
 * and calls invalidate, so drawing repeats without end. onMeasure asks for a square of side
 * mRadius minus half the stroke width, bounded by the parent's measure spec.
 */
package com.samsung.android.game.gametools.floatingui.view.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.sec.game.gamecast.common.utility.CommonUiUtil;

public class CircleView extends View{

	public static final int STROKE_START = 1000;
	public static final int STROKE_END = 1001;

	public static final int STROKE_WIDTH_DP = 2;
	
	private static final float SWEEP_INC = 2;
	private int mStroke = 0;
	private int mRadius;
	private int mStrokeWidth = 0;
	private RectF mBigOval;
	private Paint mFramePaint;
	private Paint mPaints;
	private float mSweep;
	private int mType = STROKE_START;
	public boolean mChangeDraw = true;

	public CircleView(Context context, int radius, int type) {
		super(context);

		mRadius = radius;
		mType = type;
		mStrokeWidth = CommonUiUtil.getPixelValue(context, STROKE_WIDTH_DP);
		if(mStrokeWidth < 0) mStrokeWidth = 0;
		// Rounds the stroke width up to an even number so that half of it, mStroke, is a whole
		// pixel; for example 3 px becomes 4 and mStroke becomes 2.
		mStrokeWidth = mStrokeWidth%2 == 1 ? mStrokeWidth+1 : mStrokeWidth;
		mStroke = mStrokeWidth/2;
		
		mPaints = new Paint();
		mPaints.setStyle(Paint.Style.STROKE);
		mPaints.setStrokeWidth(mStrokeWidth);
		mPaints.setColor(Color.rgb(45, 49, 56));
		mPaints.setAntiAlias(true);
		mPaints.setStrokeCap(Paint.Cap.BUTT);

		// The oval's left and top are inset by half the stroke, so the outer edge of the stroke
		// stays inside the view; its right and bottom are the radius minus the full stroke width.
		mBigOval = new RectF(mStroke, mStroke, mRadius - mStrokeWidth, mRadius
				- mStrokeWidth);

		mFramePaint = new Paint(mPaints);
		mFramePaint.setStyle(Paint.Style.STROKE);
		mFramePaint.setStrokeWidth(mStrokeWidth);
		mFramePaint.setColor(Color.rgb(255, 78, 0));
		mFramePaint.setAntiAlias(true);
		mFramePaint.setStrokeCap(Paint.Cap.BUTT);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The full 360-degree frame is drawn first so the progress arc paints on top of it.
		canvas.drawArc(mBigOval, -90, 360, false, mFramePaint);
		canvas.drawArc(mBigOval, -90, mSweep, false, mPaints);
		if(mChangeDraw){
			mSweep += SWEEP_INC;
		}else{
			mSweep -= SWEEP_INC;
		}
		// Sweep is capped at 230 degrees, so the dark arc never closes the ring; with a step of 2
		// it takes 115 frames to get there from 0.
		if (mSweep > 230) {
			mSweep = 230;
		}
		if(mSweep < 0){
			mSweep = 0;
		}
		// Requests another frame every time, even once the sweep sits at a limit, so the view
		// keeps redrawing.
		invalidate();
	}

	static public int getSweepInc(){
		// Returns the sweep increment as an integer, the number 2.
		return (int) SWEEP_INC;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int desiredWidth = mRadius - mStroke;
		int desiredHeight = mRadius - mStroke;

		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		int width;
		int height;

		// Measure Width
		if (widthMode == MeasureSpec.EXACTLY) {
			// Must be this size
			width = widthSize;
		} else if (widthMode == MeasureSpec.AT_MOST) {
			// Can't be bigger than...
			width = Math.min(desiredWidth, widthSize);
		} else {
			// Be whatever you want
			width = desiredWidth;
		}

		// Measure Height
		if (heightMode == MeasureSpec.EXACTLY) {
			// Must be this size
			height = heightSize;
		} else if (heightMode == MeasureSpec.AT_MOST) {
			// Can't be bigger than...
			height = Math.min(desiredHeight, heightSize);
		} else {
			// Be whatever you want
			height = desiredHeight;
		}

		// MUST CALL THIS
		setMeasuredDimension(width, height);
	}

}
