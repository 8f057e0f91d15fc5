/*
 * Custom view that draws a stroked circle and, on top of it, a 120-degree arc in a second colour.
 * It spins the arc by reposting a runnable every 30 ms that advances the start angle by 10 degrees
 * and calls invalidate. The radius and both colours come from XML attributes, with fallbacks of 50
 * and two fixed colours.
 */
package com.zenverex.gtouch.sdk.ota.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zenverex.gtouch.sdk.R;

public class CircleWithArcProgress extends View {
    private float radius;
    private int circleColor, arcColor;
    Paint paint = new Paint();
    RectF arcBounds = new RectF();

    int startAngle = 0;
    int sweepAngle = 120;
    Runnable animationRunnable = new Runnable() {
        @Override
        public void run() {
            //一圈为360，这里用来记录圆弧起始角度
            if (startAngle <= 360) {
                startAngle += 10;
            } else {
                startAngle = 1;
            }
            invalidate();
            // The 30 ms delay gives about 33 redraws and roughly 333 degrees of rotation per
            // second.
            postDelayed(this, 30);
        }
    };

    public CircleWithArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources.Theme theme = context.getTheme();
        @SuppressLint("Recycle") TypedArray typedArray = theme.obtainStyledAttributes(attrs,
                R.styleable.CircleWithArcProgress, 0, 0);
        try {
            // getDimension returns pixels, and the fallback 50 is used as a pixel value exactly as
            // written.
            radius = typedArray.getDimension(R.styleable.CircleWithArcProgress_radius1, 50);
            circleColor = typedArray.getColor(R.styleable.CircleWithArcProgress_circleColor, Color.parseColor("#f4364c"));
            arcColor = typedArray.getColor(R.styleable.CircleWithArcProgress_arcColor, Color.parseColor("#fa9ba6"));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            typedArray.recycle();
        }
        // 启动动画
        post(animationRunnable);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        //空心圆
        paint.setStrokeWidth(15);
        paint.setColor(circleColor);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, paint);

        //动态圆弧
        paint.setColor(arcColor);
        // The arc bounds form the square around the circle, so the arc lies on the ring. For
        // example, with radius 50 in a 200-px-wide view, x runs from 50 to 150.
        arcBounds.set(getWidth() / 2 - radius, getHeight() / 2 - radius, getWidth() / 2 + radius, getHeight() / 2 + radius);
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);

    }
}
