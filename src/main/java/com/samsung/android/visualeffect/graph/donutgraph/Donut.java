/*
 * Draws an animated donut chart from a list of Pie slices. Slices, an optional full background
 * circle and small dots are painted into an off-screen bitmap, a centre hole is erased, and the
 * bitmap is copied to the view; leader lines are then drawn straight onto the view canvas. Four
 * ValueAnimators drive it: spread scales slice angles from 0 to 1, fold from 1 to 0, and the point
 * animator grows the dots and then chains into the line animator that extends the lines. Each
 * public start method cancels running animators before swapping thisPie and starting. In
 * fold-n-spread mode, the fold's end listener replaces thisPie with afterPie and starts the
 * spread.
 */
package com.samsung.android.visualeffect.graph.donutgraph;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.interpolator.SineEaseIn;
import android.view.animation.interpolator.SineEaseInOut;
import android.view.animation.interpolator.SineEaseOut;

import java.util.ArrayList;

public class Donut extends View {
    /**
     * Chooses, for spread only, whether AnimateDonut reads the final angles (true) or the reverse
     * angles (false); fold always passes false.
     */
    private boolean isReverse = true;
    /**
     * When set, onDraw fills the whole circle with the last slice's colour beneath the slices; the
     * end of the spread clears it.
     */
    private boolean drawBackgroundCircle = false;
    /**
     * Makes the fold's start listener show the background circle and its end listener swap in
     * afterPie and start the spread.
     */
    private boolean isFoldnSpread = false;


    /**
     * Both run 0..1: pointValue scales the dot radius, lineValue the fraction of each leader line
     * drawn.
     */
    private float pointValue = 0;
    private float lineValue = 0;

    /**
     * Parsed with Color.parseColor on every draw, so it must be in a form that method accepts,
     * such as "#RRGGBB".
     */
    private String lineColor = "#105E7A";

    /**
     * Donut bounds in view coordinates; the bitmap is drawn at donutLeft, donutTop.
     */
    private int donutLeft = 0;
    private int donutTop = 0;
    private int donutRight = 0;
    private int donutBottom = 0;

    /**
     * Line bounds start equal to the donut bounds; calculateLineInvalidate can only widen right,
     * top and bottom.
     */
    private int lineLeft = 0;
    private int lineTop = 0;
    private int lineRight = 0;
    private int lineBottom = 0;

    private int donutRadius = 0;
    private float pointRadius = 0f;

    private float lineWidth = 0f;

    /**
     * Dot radius as a share of the donut radius, e.g. radius 500 gives 24 px.
     */
    private float dountPointRatio = 48f / 1000f;

    private String TAG = "secVisualEffect_Donut";

    /**
     * Frame counter and timing state used only by checkFPS.
     */
    int count = 0;
    long startTime = 0;
    long elapsedTime = 0;


    private Xfermode xf;





    /**
     * Drawing into a separate bitmap keeps the DST_OUT hole from erasing anything else on the
     * view's canvas.
     */
    private Bitmap donutBitmap;


    private Canvas donutCanvas;



    /**
     * Bitmap coordinates (0..2r), not view coordinates, since arcs are drawn into donutBitmap.
     */
    private RectF rectf;

    private Paint backDonutPaint, donutPaint, pointPaint, linePaint;

    private ValueAnimator spreadAnimator, foldAnimator, pointAnimator, lineAnimator;

    /**
     * thisPie is what gets drawn; afterPie waits until a fold-n-spread fold ends.
     */
    private ArrayList<Pie> thisPie, afterPie;


    /**
     * x, y are the top-left corner in view coordinates. With radius 100 the bitmap is 200x200,
     * pointRadius 4.8 and lineWidth 2; radius 0 makes Bitmap.createBitmap throw.
     */
    public Donut(Context context, int x, int y, int radius) {
        super(context);


        lineLeft = donutLeft = x;
        lineTop = donutTop = y;
        lineRight = donutRight = x + radius * 2;
        lineBottom = donutBottom = y + radius * 2;

        this.donutRadius = radius;
        this.pointRadius = radius * dountPointRatio;
        this.lineWidth = radius * 0.02f;

        donutBitmap = Bitmap.createBitmap(radius * 2, radius * 2, Bitmap.Config.ARGB_8888);
        donutCanvas = new Canvas(donutBitmap);


        rectf = new RectF(0, 0, radius * 2, radius * 2);

        backDonutPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        donutPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);


        // These instances are replaced by the ones built in setAnimator.
        spreadAnimator = new ValueAnimator();

        foldAnimator = new ValueAnimator();

        pointAnimator = new ValueAnimator();

        lineAnimator = new ValueAnimator();

        thisPie = new ArrayList<Pie>();

        afterPie = new ArrayList<Pie>();



        // set Paint and Animator
        xf = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        // DST_OUT erases bitmap pixels wherever donutPaint draws, which is how onDraw cuts the
        // centre hole.
        donutPaint.setXfermode(xf);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(lineWidth);



        setAnimator();

        invalidate(donutLeft, donutTop, donutRight, donutBottom);
    }


    // Update slice angles for the current animation value
    private void AnimateDonut(ArrayList<Pie> targetPie, float value, boolean isReverse) {

        for (int i = 0; i < targetPie.size(); i++) {
            float startAngle, sweepAngle;

            if (isReverse) {
                startAngle = targetPie.get(i).getFinalStartAngle();
                sweepAngle = targetPie.get(i).getFinalSweepAngle();
            } else {
                startAngle = targetPie.get(i).getReverseStartAngle();
                sweepAngle = targetPie.get(i).getReverseSweepAngle();
            }


            // With final angles every slice but the last gains half a degree; with reverse angles
            // every slice but the first loses half a degree.
            if (isReverse) {
                if (i != targetPie.size() - 1) {
                    sweepAngle = sweepAngle + 0.5f;
                }
            } else {
                if (i != 0) {
                    sweepAngle = sweepAngle - 0.5f;
                }
            }

            // Because the start is scaled too, at value 0 every slice collapses onto angle 0,
            // which drawPie places at 12 o'clock.
            startAngle = startAngle * value;
            sweepAngle = sweepAngle * value;


            targetPie.get(i).setStartAngle(startAngle);
            targetPie.get(i).setSweepAngle(sweepAngle);

        }


    }

    private void setAnimator() {

        spreadAnimator = ValueAnimator.ofFloat(0, 1);
        spreadAnimator.setInterpolator(new SineEaseOut()); //start fast, end slow
        spreadAnimator.setDuration(500);
        spreadAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            public void onAnimationUpdate(ValueAnimator animation) {
                float value = ((Float) (animation.getAnimatedValue())).floatValue();
                // The bitmap is cleared each frame because onDraw paints arcs over whatever it
                // already holds.
                donutCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                AnimateDonut(thisPie, value, isReverse); // Find donutData for each animation
                invalidate(donutLeft, donutTop, donutRight, donutBottom);// invalidation area of donut
            }
        });
        spreadAnimator.addListener(new Animator.AnimatorListener() {

            public void onAnimationStart(Animator animation) {
            }

            public void onAnimationRepeat(Animator animation) {
            }

            public void onAnimationEnd(Animator animation) {

                drawBackgroundCircle = false;


            }


            public void onAnimationCancel(Animator animation) {
            }
        });


        // Runs from 1 to 0 and always uses the reverse angles, whatever isReverse is.
        foldAnimator = ValueAnimator.ofFloat(1, 0); // reverse sweepAngle
        foldAnimator.setInterpolator(new SineEaseIn()); //start slow, end fast
        foldAnimator.setDuration(500);
        foldAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            public void onAnimationUpdate(ValueAnimator animation) {
                float value = ((Float) (animation.getAnimatedValue())).floatValue();
                donutCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                AnimateDonut(thisPie, value, false);  // Find donutData for each animation
                invalidate(donutLeft, donutTop, donutRight, donutBottom);// invalidation area of donut
            }
        });

        foldAnimator.addListener(new Animator.AnimatorListener() {

            public void onAnimationStart(Animator animation) {
                if (isFoldnSpread) {
                    drawBackgroundCircle = true;
                }
            }

            public void onAnimationRepeat(Animator animation) {
            }

            public void onAnimationEnd(Animator animation) {


                // The spread then runs on afterPie with isReverse still true, so it grows the new
                // data from its final angles.
                if (isFoldnSpread) {
                    thisPie = afterPie;
                    spreadAnimator.start();
                }

            }


            public void onAnimationCancel(Animator animation) {
            }
        });


        pointAnimator = ValueAnimator.ofFloat(0, 1);
        pointAnimator.setInterpolator(new LinearInterpolator()); // move at constant speed
        pointAnimator.setDuration(300);
        pointAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            public void onAnimationUpdate(ValueAnimator animation) {
                float value = ((Float) (animation.getAnimatedValue())).floatValue();
                pointValue = value;
                invalidate(lineLeft, lineTop, lineRight, lineBottom);// invalidation area of lines
            }
        });
        pointAnimator.addListener(new Animator.AnimatorListener() {

            public void onAnimationStart(Animator animation) {
                // Widens the line bounds before the first frame so the invalidated area covers
                // every line end.
                calculateLineInvalidate();
            }

            public void onAnimationRepeat(Animator animation) {
            }

            public void onAnimationEnd(Animator animation) {
                // Lines start extending only after the dots have fully grown.
                startAnimator(lineAnimator);

            }


            public void onAnimationCancel(Animator animation) {
            }
        });

        lineAnimator = ValueAnimator.ofFloat(0, 1);
        lineAnimator.setInterpolator(new SineEaseOut());
        lineAnimator.setDuration(500);
        lineAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            public void onAnimationUpdate(ValueAnimator animation) {
                float value = ((Float) (animation.getAnimatedValue())).floatValue();
                lineValue = value;
                invalidate(lineLeft, lineTop, lineRight, lineBottom);// invalidation area of lines
            }
        });

    }


    /**
     * data must be non-empty, since setBackgroundDonut reads its last element. Interpolators and
     * durations are reset because startAnimatorSpread and startAnimatorFold switch them to 700 ms
     * SineEaseInOut.
     */
    public void startAnimatorFoldnSpread(ArrayList<Pie> data, ArrayList<Pie> afterData) {
        isFoldnSpread = true;

        cancelAllAnimator();


        thisPie = data;
        afterPie = afterData;
        this.setBackgroundDonut();


        spreadAnimator.setInterpolator(new SineEaseOut());
        spreadAnimator.setDuration(500);

        foldAnimator.setInterpolator(new SineEaseIn());
        foldAnimator.setDuration(500);


        drawBackgroundCircle = true;
        isReverse = true;
        playFoldAnimator();
    }


    /**
     * Both lists point to the same data, and isReverse false makes the spread read the reverse
     * angles.
     */
    public void startAnimatorSpread(ArrayList<Pie> data) {
        isFoldnSpread = false;

        cancelAllAnimator();


        thisPie = data;
        afterPie = data;

        spreadAnimator.setInterpolator(new SineEaseInOut());
        spreadAnimator.setDuration(700);

        drawBackgroundCircle = false;
        isReverse = false;
        playSpreadAnimator();
    }


    /**
     * Folds the given data to nothing with no follow-up spread.
     */
    public void startAnimatorFold(ArrayList<Pie> data) {
        isFoldnSpread = false;

        cancelAllAnimator();


        thisPie = data;
        afterPie = data;

        foldAnimator.setInterpolator(new SineEaseInOut());
        foldAnimator.setDuration(700);

        drawBackgroundCircle = false;
        isReverse = false;
        playFoldAnimator();
    }

    /**
     * Restarts the dot and line sequence from zero without touching the slice animation.
     */
    public void startPointAnimator() {

        cancelPointnLineAnimator();

        startAnimator(pointAnimator);
    }

    /**
     * Zeroing pointValue and lineValue makes the next draw show dots of radius 0 and lines of
     * length 0.
     */
    public void deleteLine() {

        cancelPointnLineAnimator();

        invalidate(lineLeft, lineTop, lineRight, lineBottom);
    }

    /**
     * Copies each slice's final angles into its current angles so the next draw shows the finished
     * donut. The line bounds cover the donut bounds, so invalidating them redraws both.
     */
    public void drawDonutWithoutAnimation(ArrayList<Pie> data) {

        // Assigned after cancelling, as a cancelled fold's end listener can overwrite thisPie.
        cancelAllAnimator();

        thisPie = data;

        for (int i = 0; i < data.size(); i++) {
            float startAngle, sweepAngle;


            startAngle = data.get(i).getFinalStartAngle();
            sweepAngle = data.get(i).getFinalSweepAngle();


            data.get(i).setStartAngle(startAngle);
            data.get(i).setSweepAngle(sweepAngle);

        }


        invalidate(lineLeft, lineTop, lineRight, lineBottom);
    }


    /**
     * startAnimator ignores a running animator, so the competing fold is cancelled first.
     */
    private void playSpreadAnimator() {


        cancelAnimator(foldAnimator);

        invalidate(lineLeft, lineTop, lineRight, lineBottom);

        startAnimator(spreadAnimator);
    }


    private void playFoldAnimator() {


        cancelAnimator(spreadAnimator);
        invalidate(lineLeft, lineTop, lineRight, lineBottom);
        startAnimator(foldAnimator);

    }

    /**
     * Does nothing if the animator is already running, so callers must cancel before restarting.
     */
    private void startAnimator(Animator mAnimator) {
        if (mAnimator != null && !mAnimator.isRunning()) {
            mAnimator.start();
        }
    }

    private void cancelAnimator(Animator mAnimator) {
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.cancel();
        }
    }

    /**
     * Clears the bitmap and zeroes the dot and line progress, leaving no partial frame behind.
     */
    private void cancelAllAnimator() {

        donutCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        cancelAnimator(foldAnimator);
        cancelAnimator(pointAnimator);

        cancelAnimator(spreadAnimator);
        cancelAnimator(lineAnimator);
        pointValue = 0;
        lineValue = 0;
    }

    private void cancelPointnLineAnimator() {

        donutCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        cancelAnimator(pointAnimator);
        cancelAnimator(lineAnimator);
        pointValue = 0;
        lineValue = 0;
    }

    /**
     * The background circle takes the colour of the last slice.
     */
    private void setBackgroundDonut() {

        backDonutPaint.setColor(Color.parseColor(thisPie.get(thisPie.size() - 1).getColorValue()));
    }

    public void setLineColor(String color) {
        lineColor = color;
    }

    /**
     * Subtracting 90 moves angle 0 from the 3 o'clock direction to 12 o'clock; useCenter true
     * draws filled wedges, which are hollowed later.
     */
    private void drawPie(Canvas canvas, ArrayList<Pie> targetPie) {

        // Draw donut
        for (int i = 0; i < targetPie.size(); i++) {
            donutCanvas.drawArc(rectf, targetPie.get(i).getStartAngle() - 90, targetPie.get(i).getSweepAngle(), true, targetPie.get(i).getPaint());
        }

    }

    /**
     * Slice centres are relative to the donut centre, so adding donutRadius converts them to
     * bitmap coordinates. Only slices with both line coordinates set get a dot.
     */
    private void drawPoint(String color) {

        pointPaint.setColor(Color.parseColor(color));
        for (int i = 0; i < thisPie.size(); i++)
            if (thisPie.get(i).getLineX() != -1 && thisPie.get(i).getLineY() != -1) {
                donutCanvas.drawCircle(thisPie.get(i).getCenterX() + donutRadius, thisPie.get(i).getCenterY() + donutRadius,
                        pointValue * pointRadius, pointPaint);

            }
    }

    /**
     * Each line leaves the slice centre at 40 degrees until it reaches line_y, then runs
     * horizontally to line_x. With centre (100,100) and end (200,160), slope_x ≈ 171.5. At
     * lineValue 1 it draws two segments meeting at (171.5,160); at 0.5 it draws one diagonal
     * segment to about (150,141.9).
     */
    private void drawLine(Canvas canvas, String color) {

        linePaint.setColor(Color.parseColor(color));

        for (int i = 0; i < thisPie.size(); i++) {
            // Centres gain donutLeft/donutTop as well, because lines are drawn on the view canvas,
            // not the bitmap.
            int center_x = thisPie.get(i).getCenterX() + donutRadius + donutLeft;
            int center_y = thisPie.get(i).getCenterY() + donutRadius + donutTop;
            int line_x = thisPie.get(i).getLineX();
            int line_y = thisPie.get(i).getLineY();


            if (line_x != -1 && line_y != -1) {
                double theta = Math.toRadians(40);
                float slope_x = center_x + (float) Math.abs((line_y - center_y) / Math.tan(theta));
                float slope_y = line_y;


                float drawLine_x = (center_x + (line_x - center_x) * lineValue);
                float drawLine_y;
                // An end below the centre (larger y) sends the diagonal downwards; otherwise it
                // goes upwards.
                if (line_y >= center_y)
                    drawLine_y = center_y + (float) ((line_x - center_x) * lineValue * Math.tan(theta));
                else
                    drawLine_y = center_y - (float) ((line_x - center_x) * lineValue * Math.tan(theta));


                // Until the tip passes the bend, only the growing diagonal is drawn.
                if (drawLine_x < slope_x) {
                    canvas.drawLine(center_x, center_y, drawLine_x, drawLine_y, linePaint);

                } else {
                    canvas.drawLine(center_x, center_y, slope_x, slope_y, linePaint);
                    canvas.drawLine(slope_x, slope_y, drawLine_x, line_y, linePaint);

                }


            }
        }

    }

    // Extends the invalidation area so that it covers the lines
    private void calculateLineInvalidate() {

        // The bounds only ever grow, each padded by lineWidth; lineLeft is never changed.
        for (int i = 0; i < thisPie.size(); i++) {

            if (thisPie.get(i).getLineX() > lineRight)
                lineRight = (int) (thisPie.get(i).getLineX() + lineWidth);

            if (thisPie.get(i).getLineY() < lineTop)
                lineTop = (int) (thisPie.get(i).getLineY() - lineWidth);

            if (thisPie.get(i).getLineY() > lineBottom)
                lineBottom = (int) (thisPie.get(i).getLineY() + lineWidth);


        }

    }

    // Logs the number of frames drawn per second
    private void checkFPS() {
        // Counts onDraw calls and logs the count once at least 1000 ms have passed; startTime 0
        // marks the start of a new window.
        count++;
        if (startTime == 0)
            startTime = System.currentTimeMillis();
        elapsedTime = System.currentTimeMillis() - startTime;

        if (elapsedTime >= 1000) {
            Log.d(TAG, "FPS : " + count);
            startTime = 0;
            count = 0;
        }
    }


    /**
     * Order matters: background, slices and dots go into the bitmap before the hole is erased, so
     * it cuts through all of them. Lines are drawn after the bitmap is copied, so the hole never
     * cuts them. The bitmap is not cleared here; animator updates and the cancel helpers do that.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        checkFPS();
        if (drawBackgroundCircle)
            donutCanvas.drawCircle(donutRadius, donutRadius, donutRadius, backDonutPaint);
        drawPie(donutCanvas, thisPie);
        drawPoint(lineColor);
        donutCanvas.drawCircle(donutRadius, donutRadius, donutRadius * (0.45f), donutPaint);
        canvas.drawBitmap(donutBitmap, donutLeft, donutTop, null);

        drawLine(canvas, lineColor);

    }

}
