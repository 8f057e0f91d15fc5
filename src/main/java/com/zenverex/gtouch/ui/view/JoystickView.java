/*
 * Draws a joystick preview with custom Canvas drawing and no child views: an outer ring or rounded
 * square, a filled band whose width shrinks as the outer dead zone grows, a white disc for the
 * inner dead zone, and a small knob in the theme color. onMeasure fixes the center, ring radius
 * and knob radius once. The two dead-zone setters and setOriginal store a fraction or flag and
 * request a redraw. updateKnobPosition maps a deflection, scaled by the ring radius, to knob
 * pixels, and onDraw then paints all layers from these fields.
 */
package com.zenverex.gtouch.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zenverex.gtouch.sdk.AppResources;
import com.zenverex.gwlibrary.log.LogUtil;
import com.zenverex.gwlibrary.utils.DensityUtil;

public class JoystickView extends View {
    private static final String TAG = JoystickView.class.getSimpleName();
    private Paint fillPaint;
    private Paint strokePaint;

    private Paint whitePaint;
    private int centerX;
    private int centerY;
    private int circleRadius;

    private int knobX;
    private int knobY;
    private int knobRadius;

    private int measuredSize;

    private boolean original = false;

    private float innerDeadZone;
    private float outDeadZone;

    /**
     * Scales the deflection by circleRadius around the center. With centerX 103, circleRadius 100
     * and x = 0.5, knobX = (int) (50 + 103) = 153. Before the first measure all geometry is 0, so
     * the knob stays at the origin.
     */
    public void updateKnobPosition(float x, float y) {
        knobX = (int) (circleRadius * x + centerX);
        knobY = (int) (circleRadius * y + centerY);
        invalidate();
    }

    public JoystickView(Context context) {
        this(context, null);
    }

    public JoystickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JoystickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        whitePaint = new Paint();
        whitePaint.setAntiAlias(true);
        whitePaint.setColor(Color.parseColor("#FFFFFF"));
        strokePaint = new Paint();
        strokePaint.setColor(getResources().getColor(AppResources.color.theme_color, null));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2f);
    }


    public boolean isOriginal() {
        return original;
    }

    public float getInnerDeadZone() {
        return innerDeadZone;
    }

    public float getOutDeadZone() {
        return outDeadZone;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();

        fillPaint.setColor(Color.parseColor("#3B3E45"));

        // Dead zones are fractions of circleRadius. With circleRadius 100 and outDeadZone 0.2 the
        // filled area has radius 80, and with innerDeadZone 0.3 the white center disc has radius
        // 30.
        float outDeadZoneWidth = outDeadZone * circleRadius;

        int innerDeadZoneCircleR = (int) (innerDeadZone * circleRadius);

        if (original) {
            float radius = circleRadius / 1.5f;

            // The square spans knobRadius to knobRadius + 2 * circleRadius on both axes. That is
            // the view's width inset by knobRadius, so a knob at full deflection still fits inside
            // the view.
            canvas.drawRoundRect(knobRadius, knobRadius, knobRadius + (circleRadius * 2), knobRadius + (circleRadius * 2), circleRadius / 1.5f, circleRadius / 1.5f, whitePaint);

            // With no outer dead zone the whole rounded square is filled. Otherwise a circle with
            // the reduced radius is filled, which leaves a white margin.
            if (outDeadZone == 0) {
                canvas.drawRoundRect(knobRadius, knobRadius, knobRadius + (circleRadius * 2), knobRadius + (circleRadius * 2), radius, radius, fillPaint);
            } else {
                canvas.drawCircle(centerX, centerY, circleRadius - outDeadZoneWidth, fillPaint);
            }

            canvas.drawCircle(centerX, centerY, innerDeadZoneCircleR, whitePaint);

            canvas.drawRoundRect(knobRadius, knobRadius, knobRadius + (circleRadius * 2), knobRadius + (circleRadius * 2), radius, radius, strokePaint);

        } else {
            canvas.drawCircle(centerX, centerY, circleRadius, whitePaint);

            canvas.drawCircle(centerX, centerY, circleRadius - outDeadZoneWidth, fillPaint);

            canvas.drawCircle(centerX, centerY, innerDeadZoneCircleR, whitePaint);

            canvas.drawCircle(centerX, centerY, circleRadius, strokePaint);

        }

        LogUtil.i(TAG, "onDraw draw " + " outDeadZoneWidth:" + outDeadZoneWidth + ",innerDeadZoneCircleR:" + innerDeadZoneCircleR + ",mCircleR:" + circleRadius + ",canWidth:" + (circleRadius - (outDeadZoneWidth + innerDeadZoneCircleR)));

        // fillPaint is reused for the knob, which is why its color is set again at the top of
        // every draw.
        fillPaint.setColor(getResources().getColor(AppResources.color.theme_color, null));

        canvas.drawCircle(knobX, knobY, knobRadius, fillPaint);

        canvas.restore();
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();

        // Geometry is computed only on the first measure. Later size changes keep the original
        // center and radii.
        if (measuredSize == 0) {
            measuredSize = width;
            centerX = width / 2;
            // The measured width is used for both axes, so the drawing is laid out for a square
            // view.
            centerY = width / 2;

            knobX = centerX;
            knobY = centerY;

            knobRadius = DensityUtil.dip2px(getContext(), 3.0f);

            // The ring radius leaves room for the knob. For width 206 and knobRadius 3 px: center
            // 103, circleRadius 100.
            circleRadius = centerX - knobRadius;
        }
    }

    public void setInnerDeadZone(float innerDeadZone) {
        LogUtil.i(TAG, "setInnerDeadZone innerDeadZone:" + innerDeadZone);
        // Clamped to the 0 to 1 range. A redraw happens only when the stored value actually
        // changes.
        if (innerDeadZone > 1) {
            innerDeadZone = 1;
        } else if (innerDeadZone < 0) {
            innerDeadZone = 0;
        }

        if (this.innerDeadZone != innerDeadZone) {
            this.innerDeadZone = innerDeadZone;
            invalidate();
        }
    }

    public void setOriginal(boolean original) {
        if (this.original != original) {
            this.original = original;
            invalidate();
        }
    }

    public void setOutDeadZone(float outDeadZone) {
        LogUtil.i(TAG, "setOutDeadZone outDeadZone:" + outDeadZone);
        if (outDeadZone > 1) {
            outDeadZone = 1;
        } else if (outDeadZone < 0) {
            outDeadZone = 0;
        }

        if (this.outDeadZone != outDeadZone) {
            this.outDeadZone = outDeadZone;
            invalidate();
        }
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        invalidate();
    }

}
