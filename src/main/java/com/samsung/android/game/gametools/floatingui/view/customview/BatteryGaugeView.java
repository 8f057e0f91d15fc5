/*
 * Draws a filled rect whose height follows a battery percentage, under a tinted battery icon set
 * as the foreground. The fill area is a fixed fraction of the view size, recomputed when the size
 * or the percent changes.
 */
package com.samsung.android.game.gametools.floatingui.view.customview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.samsung.android.game.gametools.floatingui.R;

public class BatteryGaugeView extends View {
    /**
     * Fractions of width and height for left, top, right and bottom of the fill area inside the
     * icon.
     */
    private RectF mContainerRectProportion = new RectF(0.3f, 0.27f, 0.7f, 0.83f);
    private RectF mContainerRect = new RectF();
    private RectF mGaugeRect = new RectF();
    private int mPercent = 0;
    private Paint mPaint = new Paint();

    public BatteryGaugeView(Context context) {
        super(context);
        isInitialize(context);
    }

    public BatteryGaugeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        isInitialize(context);
    }

    public BatteryGaugeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        isInitialize(context);
    }

    /**
     * The percent is not clamped; values outside 0 to 100 move the top edge outside the container.
     * Before the first size change the container is empty, so the fill is too.
     */
    public void setPercent(int percent) {
        mPercent = percent;
        estimateGaugeRect();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(mGaugeRect, mPaint);
        invalidate();
    }

    /**
     * The fill and the icon tint share one color. As the foreground, the icon draws above the rect
     * from onDraw.
     */
    private void isInitialize(Context context) {
        int rectColor = this.getContext().getResources().getColor(R.color.c_fafafa, null);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mPaint.setColor(rectColor);
        setForeground(context.getDrawable(R.drawable.gamehome_battery));
        setForegroundTintList(ColorStateList.valueOf(rectColor));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // For example, a 100 by 100 view gives a container of (30, 27, 70, 83).
        mContainerRect.set(
                w * mContainerRectProportion.left,
                h * mContainerRectProportion.top,
                w * mContainerRectProportion.right,
                h * mContainerRectProportion.bottom);

        estimateGaugeRect();
    }

    /**
     * top = container top + height × (100 − percent) / 100. With the container above and 25
     * percent: 27 + 56 × 75 / 100 = 69, so the bottom quarter is filled.
     */
    private void estimateGaugeRect() {
        mGaugeRect.set(mContainerRect.left, mContainerRect.top + (mContainerRect.bottom - mContainerRect.top) * (100 - mPercent) / 100f,
                mContainerRect.right, mContainerRect.bottom);

    }
}
