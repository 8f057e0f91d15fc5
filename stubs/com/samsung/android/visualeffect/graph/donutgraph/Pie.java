/* Stand-in for the maker's donut-graph slice (framework, not in the tree). Angles are in degrees clockwise from
 * 12 o'clock; the final angles are the slice's place in the full donut, the reverse ones its mirror image (used
 * when folding), and the animated ones what is drawn now. The centre is the middle of the slice's arc, relative
 * to the donut centre. The slice is filled with its colour. */
package com.samsung.android.visualeffect.graph.donutgraph;

import android.graphics.Color;
import android.graphics.Paint;

public class Pie {
    private final float finalStartAngle;
    private final float finalSweepAngle;
    private final String colorValue;
    private final int lineX;
    private final int lineY;
    private final int centerX;
    private final int centerY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float startAngle;
    private float sweepAngle;

    public Pie(float startAngle, float sweepAngle, String colorValue, int lineX, int lineY, int donutRadius) {
        this.finalStartAngle = startAngle;
        this.finalSweepAngle = sweepAngle;
        this.colorValue = colorValue;
        this.lineX = lineX;
        this.lineY = lineY;
        double middle = Math.toRadians(startAngle + sweepAngle / 2);
        this.centerX = (int) Math.round(donutRadius * Math.sin(middle));
        this.centerY = (int) Math.round(-donutRadius * Math.cos(middle));
        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;
        paint.setColor(Color.parseColor(colorValue));
    }

    public Paint getPaint() {
        return paint;
    }

    public float getFinalStartAngle() {
        return finalStartAngle;
    }

    public float getFinalSweepAngle() {
        return finalSweepAngle;
    }

    public float getReverseStartAngle() {
        return 360f - finalStartAngle - finalSweepAngle;
    }

    public float getReverseSweepAngle() {
        return finalSweepAngle;
    }

    public float getStartAngle() {
        return startAngle;
    }

    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
    }

    public float getSweepAngle() {
        return sweepAngle;
    }

    public void setSweepAngle(float sweepAngle) {
        this.sweepAngle = sweepAngle;
    }

    public String getColorValue() {
        return colorValue;
    }

    public int getLineX() {
        return lineX;
    }

    public int getLineY() {
        return lineY;
    }

    public int getCenterX() {
        return centerX;
    }

    public int getCenterY() {
        return centerY;
    }
}
