/*
 * A text-view button that paints its own background for three states: clickable, progressing and
 * progressed. Colours and corner radius come from XML attributes, and the field defaults apply
 * when no attributes are given. setState switches mode through a posted refreshState;
 * setUpProgress forces the progressing state and stores a 0 to 100 percentage. onDraw then paints
 * a rounded bar split at that percentage, or swaps in a solid rounded GradientDrawable, before the
 * text is drawn.
 */
package com.zenverex.gtouch.sdk.ota.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.zenverex.gtouch.sdk.AppResources;
import com.zenverex.gwlibrary.log.LogUtil;

public class UpProgressView extends AppCompatTextView {

	/**
	 * A percentage: drawProgress divides it by 100 and multiplies by the view width.
	 */
	public float progress = 0f;

	/**
	 * These defaults are used as they are by the context-only constructor; readAttributes replaces
	 * each one with an XML value, falling back to the same default.
	 */
	private int clickableTextColor = Color
			.parseColor("#ffffff");
	private int clickableBackgroundColor = Color
			.parseColor("#f4364c");

	private int notClickableTextColor = Color
			.parseColor("#f4364c");
	private int notClickableBackgroundColor = Color
			.parseColor("#fa9ba6");
	private int progressedTextColor = Color
			.parseColor("#ffffff");
	private int progressedBackgroundColor = Color
			.parseColor("#f4364c");
	private int unProgressedTextColor = Color
			.parseColor("#f4364c");
	private int unProgressedBackgroundColor = Color
			.parseColor("#fa9ba6");

	private Paint paint;
	private float cornerRadius;

	public static final int STATE_CLICKABLE = 0;
	public static final int STATE_PROGRESSING = 1;
	public static final int STATE_PROGRESSED = 2;

	/**
	 * Only 0, 1 and 2 are used; setState maps anything else to STATE_CLICKABLE.
	 */
	private int state = STATE_CLICKABLE;

	/**
	 * No attributes are read here, so cornerRadius stays 0 and the corners are square.
	 */
	public UpProgressView(Context context) {
		super(context);

		initPaint();
	}

	public UpProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);

		readAttributes(context, attrs);
	}

	public UpProgressView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		readAttributes(context, attrs);
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		final TypedArray a = context.getTheme().obtainStyledAttributes(
				attrs, AppResources.styleable.UpProgressView, 0, 0);

		try {
			cornerRadius = a
					.getDimension(
							AppResources.styleable.UpProgressView_cornerRadius,
							0);

			clickableTextColor = a
					.getColor(AppResources.styleable.UpProgressView_clickableTextColor,
							Color.parseColor("#ffffff"));

			clickableBackgroundColor = a
					.getColor(AppResources.styleable.UpProgressView_clickableBackGroundColor,
							Color.parseColor("#f4364c"));
			notClickableTextColor = a
					.getColor(AppResources.styleable.UpProgressView_notClickableTextColor,
							Color.parseColor("#f4364c"));
			notClickableBackgroundColor = a
					.getColor(AppResources.styleable.UpProgressView_notClickableBackGroundColor,
							Color.parseColor("#fa9ba6"));

			progressedTextColor = a
					.getColor(AppResources.styleable.UpProgressView_progressedTextColor,
							Color.parseColor("#ffffff"));

			progressedBackgroundColor = a
					.getColor(AppResources.styleable.UpProgressView_progressedBackGroundColor,
							Color.parseColor("#f4364c"));
			unProgressedTextColor = a
					.getColor(AppResources.styleable.UpProgressView_unProgressedTextColor,
							Color.parseColor("#f4364c"));

			unProgressedBackgroundColor = a
					.getColor(AppResources.styleable.UpProgressView_unProgressedBackGroundColor,
							Color.parseColor("#fa9ba6"));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The TypedArray is recycled in finally, even when reading an attribute throws.
			a.recycle();
		}

		initPaint();
	}

	private void initPaint() {
		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		// This starting colour is never used for drawing, because drawProgress sets the paint
		// colour before each fill.
		paint.setColor(getResources().getColor(AppResources.color.theme_color));
		applyClickableStyle();

	}

	private void applyClickableStyle() {
		setTextColor(clickableTextColor);

		GradientDrawable shape = new GradientDrawable();
		shape.setShape(GradientDrawable.RECTANGLE);
		shape.setGradientType(GradientDrawable.RECTANGLE);

		shape.setCornerRadius(cornerRadius);
		shape.setColor(clickableBackgroundColor);

		setBackground(shape);
	}

	public int getState() {
		return state;
	}

	/**
	 * An out-of-range state, such as 5, becomes 0. The refresh runs only on a real change, and it
	 * is posted so it runs on the UI thread.
	 */
	public void setState(int state) {
		if (state < 0 || state > 2) {
			state = 0;
		}

		if (state != this.state) {
			this.state = state;
			post(new Runnable() {

				@Override
				public void run() {
					refreshState();
				}
			});
		}
	}


	/**
	 * Writes state directly without refreshState, so a later setState(STATE_PROGRESSING) sees no
	 * change and neither disables the view nor resets progress.
	 */
	public void setUpProgress(float progress) {
		if (state != STATE_PROGRESSING) {
			state = STATE_PROGRESSING;
		}

		this.progress = progress;
		invalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {

		// The background is painted before super.onDraw, so the text lands on top of the bar.
		switch (state) {
			case STATE_CLICKABLE:
				applyClickableStyle();
				break;
			case STATE_PROGRESSING:
				drawProgress(canvas);
				break;
			case STATE_PROGRESSED:
				applyNotClickableStyle();
				break;
		}

		super.onDraw(canvas);
	}

	private void drawProgress(Canvas canvas)
	{
		int mContentHeight = getHeight();
		int mContentWidth = getWidth();

		// 已完成部分的右边界
		float drawRect = progress / 100 * mContentWidth;

		// The bounding squares, 2r on a side, of the four corner circles of radius r, where r is
		// cornerRadius.
		RectF rectFLeftUp=new RectF(0, 0, cornerRadius*2, cornerRadius*2);
		RectF rectFLeftDown=new RectF(0, mContentHeight-cornerRadius*2, cornerRadius*2, mContentHeight);
		RectF rectRightUp=new RectF(mContentWidth-cornerRadius*2, 0, mContentWidth, cornerRadius*2);
		RectF rectRightDown=new RectF(mContentWidth-cornerRadius*2, mContentHeight-cornerRadius*2,mContentWidth,mContentHeight);

		setTextColor(drawRect == 0 ? unProgressedTextColor : progressedTextColor);
		if (drawRect == 0) {

			//标签属性定义
			GradientDrawable shape = new GradientDrawable();
			//形状：矩形
			shape.setShape(GradientDrawable.RECTANGLE);
			shape.setGradientType(GradientDrawable.RECTANGLE);

			shape.setCornerRadius(cornerRadius);
			shape.setColor(unProgressedBackgroundColor);

			setBackground(shape);
		}
		else if (drawRect < cornerRadius) {
			// 进度在左侧圆角范围内
			double arcDegrees = Math.acos((cornerRadius - drawRect) / cornerRadius) * 180.0 / Math.PI;

			paint.setColor(progressedBackgroundColor);

			// With 60 degrees, the arc runs from -120 counter-clockwise through 180 to 120; with
			// useCenter false it fills the circle segment left of x = 5.
			float startAngleLeftUpComplated = (float) -(180.0 - arcDegrees);
			float sweepAngleLeftUpComplated = (float) -(arcDegrees * 2.0);
			canvas.drawArc(rectFLeftUp,  // 要绘制的内容所在的矩形区域
					startAngleLeftUpComplated,  // 起始角度，顺时针绘制 3点钟方向为0度
					sweepAngleLeftUpComplated, // 扫过的角度，顺时针绘制
					false, // 是否绘制中心点，即形成一个扇形
					paint);

			canvas.drawArc(rectFLeftDown,
					startAngleLeftUpComplated,
					sweepAngleLeftUpComplated,
					false,
					paint);

			// Fills the completed left strip between the two corner circles.
			canvas.drawRect(0,cornerRadius,drawRect, mContentHeight-cornerRadius, paint);

			paint.setColor(unProgressedBackgroundColor);

			// The remaining caps of both left circles, right of the split line, are painted in the
			// unfinished colour.
			canvas.drawArc(rectFLeftUp,
					(float) -arcDegrees,
					(float) -((90.0 - arcDegrees) * 2.0),
					false,
					paint);

			canvas.drawArc(rectFLeftDown,
					(float) -(arcDegrees + 180.0),
					(float) -((90.0 - arcDegrees) * 2.0),
					false,
					paint);

			// The height at which the split line meets the circle. With r = 10 and drawRect = 5:
			// 10 - sqrt(100 - 25) ≈ 1.34, so the unfinished fill from x = 5 to 10 spans y ≈ 1.34
			// to height - 1.34.
			float dy = cornerRadius - (float)Math.sqrt(Math.pow(cornerRadius, 2)-Math.pow(cornerRadius-drawRect, 2));
			canvas.drawRect(drawRect,
					dy,
					cornerRadius,
					mContentHeight - dy, paint);

			// Everything from x = r to width - r is unfinished; the right corners are then filled
			// as quarter pies.
			canvas.drawRect(cornerRadius,0,mContentWidth-cornerRadius,mContentHeight, paint);

			canvas.drawArc(rectRightUp,
					0,
					-90,
					true,
					paint);

			canvas.drawArc(rectRightDown,
					90,
					-90,
					true,
					paint);

			canvas.drawRect(mContentWidth-cornerRadius * 2,cornerRadius,mContentWidth,mContentHeight-cornerRadius, paint);
		}
		else if (drawRect >= cornerRadius && drawRect <= mContentWidth - cornerRadius) {
			paint.setColor(progressedBackgroundColor);
			canvas.drawArc(
					rectFLeftUp,
					-90,
					-90,
					true,
					paint);

			canvas.drawArc(
					rectFLeftDown,
					-180,
					-90,
					true,
					paint);

			canvas.drawRect(0,cornerRadius,cornerRadius,mContentHeight-cornerRadius, paint);

			// The finished body runs from x = r up to the split; the unfinished body fills from
			// there to width - r.
			canvas.drawRect(cornerRadius, 0, drawRect, mContentHeight, paint);

			paint.setColor(unProgressedBackgroundColor);
			canvas.drawRect(drawRect, 0, mContentWidth-cornerRadius, mContentHeight, paint);

			canvas.drawArc(
					rectRightUp,
					0,
					-90,
					true,
					paint);

			canvas.drawArc(
					rectRightDown,
					90,
					-90,
					true,
					paint);

			canvas.drawRect(mContentWidth-cornerRadius, cornerRadius, mContentWidth, mContentHeight - cornerRadius, paint);
		}
		else if (drawRect > mContentWidth - cornerRadius && drawRect < mContentWidth) {
			// 进度在右侧圆角范围内
			paint.setColor(progressedBackgroundColor);

			canvas.drawArc(
					rectFLeftUp,
					-90,
					-90,
					true,
					paint);

			canvas.drawArc(
					rectFLeftDown,
					-180,
					-90,
					true,
					paint);

			canvas.drawRect(0,cornerRadius,cornerRadius,mContentHeight-cornerRadius, paint);

			canvas.drawRect(cornerRadius, 0, mContentWidth-cornerRadius, mContentHeight, paint);

			// dt is the width still unfinished. With width 200, r = 10 and drawRect = 195: dt = 5
			// and the angle is 60 degrees, a mirror of the left-corner case.
			float dt = mContentWidth - drawRect;
			double arcDegrees = Math.acos((cornerRadius - dt) / cornerRadius) * 180.0 / Math.PI;
			canvas.drawArc(rectRightUp,
					(float) -arcDegrees,
					(float) -((90.0 - arcDegrees) * 2.0),
					false,
					paint);
			canvas.drawArc(rectRightDown,
					(float) arcDegrees,
					(float) ((90.0 - arcDegrees) * 2.0),
					false,
					paint);
			float dy = cornerRadius - (float)Math.sqrt(Math.pow(cornerRadius, 2)-Math.pow(cornerRadius-dt, 2));
			canvas.drawRect(mContentWidth-cornerRadius,
					dy,
					drawRect,
					mContentHeight - dy, paint);

			// The circle segments of the right corners beyond the split are painted in the
			// unfinished colour, then the strip right of the split.
			paint.setColor(unProgressedBackgroundColor);
			canvas.drawArc(rectRightUp,
					(float) arcDegrees,
					(float) -(arcDegrees * 2.0),
					false,
					paint);

			canvas.drawArc(rectRightDown,
					(float) arcDegrees,
					(float) -(arcDegrees * 2.0),
					false,
					paint);

			canvas.drawRect(drawRect, cornerRadius, mContentWidth, mContentHeight - cornerRadius, paint);

			LogUtil.i("UpProgressView","Progress:"+progress+"%,drawRect:"+ drawRect+"，mCornerRadius:"+cornerRadius
					+",startAngleLeftUpComplated:-90.0,sweepAngleLeftUpComplated:-90.0,startAngLeftDown:-180.0,sweepAngLeftDown:-90.0");

		} else {
			GradientDrawable shape = new GradientDrawable();
			shape.setShape(GradientDrawable.RECTANGLE);
			shape.setGradientType(GradientDrawable.RECTANGLE);

			shape.setCornerRadius(cornerRadius);
			shape.setColor(progressedBackgroundColor);

			setBackground(shape);
		}
	}

	private void applyNotClickableStyle() {
		setTextColor(notClickableTextColor);

		GradientDrawable shape = new GradientDrawable();
		shape.setShape(GradientDrawable.RECTANGLE);
		shape.setGradientType(GradientDrawable.RECTANGLE);

		shape.setCornerRadius(cornerRadius);
		shape.setColor(notClickableBackgroundColor);

		setBackground(shape);
	}

	/**
	 * Only STATE_CLICKABLE re-enables the view. Progressing also resets progress to 0, and because
	 * this method is posted, it overwrites any value set before it runs.
	 */
	private void refreshState() {

		switch (state) {
			case STATE_CLICKABLE:
				setEnabled(true);
				invalidate();
				break;
			case STATE_PROGRESSING:
				setEnabled(false);
				progress = 0;
				setTextColor(progressedTextColor);
				invalidate();
				break;
			case STATE_PROGRESSED:
				setEnabled(false);
				invalidate();
				break;
		}
	}

}
