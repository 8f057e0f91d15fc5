/*
 * Draws an animated battery fill on a SurfaceView, where a moving wave edge rises toward a
 * requested charge percent. setBatteryPercent sets the target level and starts a daemon render
 * thread. Each frame in doDraw moves the level a twentieth of the way to the target, steps a
 * spring that sets how tall the wave is, and paints the lower color, the wave and two corner masks
 * in the background color. When the level arrives, stopEffect lowers the spring target, and the
 * thread ends itself once the wave height has decayed to near zero. surfaceDestroyed clears the
 * running flag and joins the thread.
 */
package com.samsung.android.visualeffect.naturalcurve.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.samsung.android.visualeffect.naturalcurve.FpsChecker;
import com.samsung.android.visualeffect.naturalcurve.wave.WaveShape;

public class BatteryEffectSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    private final String TAG = "VisualEffectBatteryEffect";

    private int colorUpside = 0xffa4d8f9;
    private int colorDownside = 0xff019cff;
    private int bgColor = 0xfffafafa;

    private Paint whitePaint;
    private Rect whiteRectLeft;
    private Rect whiteRectRight;
    /**
     * Corner mask size in pixels for a 380 by 570 layout; the constructor rescales it to the real
     * battery size.
     */
    private int noDrawWidth = 116;
    private int noDrawHeight = 52;

    /**
     * True while the fill level is still easing toward targetPercent; doDraw clears it when the
     * level arrives.
     */
    private boolean isYMoving = false;
    /**
     * Prevents a second render thread from starting and ends the loop in run when cleared; it is
     * written from both the UI thread and the render thread.
     */
    private boolean isThreadRunning = false;

    private float targetPercent = 0F;
    private float currentPercent = 0F;

    private float waveSpeed = 14;
    private float waveHeight = 30;

    /**
     * Per-frame velocity of the wave height spring; it carries over between frames, scaled by
     * elasticValue, which produces the overshoot.
     */
    private float elasticDist = 0;
    private float currentWaveHeightRatio = 0;
    /**
     * Spring divisor and damping; startEffect and stopEffect swap these values for a quick rise
     * and a slower settle.
     */
    private float easingValue = 5.0F;
    private float elasticValue = 0.9F;
    private float targetWaveHeightRatio = 0F;

    private WaveShape wave;

    private float animationValue = 0;

    private SurfaceHolder surfaceHolder;
    private Thread thread;
    /**
     * The render thread stops once the spring has settled this close to a flat wave.
     */
    private final float ANIMATION_STOP_VALUE = 0.00001f;

    private int batteryWidth = 0;
    private int batteryHeight = 0;
    private int batteryX = 0;
    private int batteryY = 0;

    public BatteryEffectSurfaceView(Context context, int width, int height, int posX, int posY) {
        super(context);

        android.util.Log.d(TAG, "BatteryEffectSurfaceView constructor");

        batteryWidth = width;
        batteryHeight = height;
        batteryX = posX;
        batteryY = posY;

        // Speed and sizes are tuned for a 380 by 570 battery and scaled linearly, so a battery 190
        // wide gets speed 7 and masks 58 wide.
        waveSpeed = waveSpeed * batteryWidth / 380.0F;
        waveHeight = waveHeight * batteryHeight / 570.0F;
        noDrawWidth = (int) (noDrawWidth * batteryWidth / 380.0F);
        noDrawHeight = (int) (noDrawHeight * batteryHeight / 570.0F);

        // The masks sit over the top-left and top-right corners of the battery area, in surface
        // coordinates.
        whiteRectLeft = new Rect(0, 0, noDrawWidth, noDrawHeight);
        whiteRectLeft.offset(batteryX, batteryY);

        whiteRectRight = new Rect(0, 0, noDrawWidth, noDrawHeight);
        whiteRectRight.offset(batteryX + batteryWidth - noDrawWidth, batteryY);

        whitePaint = new Paint();
        whitePaint.setColor(bgColor);

        surfaceHolder = getHolder();
        surfaceHolder.setFormat(PixelFormat.RGBA_8888);
        // Registers this view for surface lifecycle callbacks; nothing is drawn before
        // surfaceCreated.
        surfaceHolder.addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        android.util.Log.d(TAG, "surfaceCreated");

        // initialize
        currentPercent = 0F;
        targetPercent = 0F;

        // Each new surface gets a fresh wave at zero percent, so its center starts on the bottom
        // edge and the level rises from empty.
        wave = new WaveShape(batteryWidth, batteryHeight, WaveShape.SideType.Upside, 0.8f, true);
        wave.setColor(colorUpside);
        wave.setSpeed(waveSpeed);
        wave.setWaveHeight(waveHeight);
        wave.setWaveHeightRatio(0);
        wave.setPercent(0F);

        // Draws one frame right away on the UI thread, so the surface shows the empty battery
        // before any thread runs.
        synchronizedDraw();
    }

    private void doDraw(Canvas canvas) {

        if (canvas != null) {
            if (isYMoving) {
                // Moves the level by a twentieth of the remaining gap each frame and snaps it once
                // within 0.3, so from 0 toward 50 it goes 2.5, 4.875, 7.13 and onward; on arrival,
                // stopEffect lets the wave calm while the level stays put.
                if (Math.abs(currentPercent - targetPercent) < 0.3f) {
                    currentPercent = targetPercent;
                    isYMoving = false;
                    stopEffect();
                } else {
                    currentPercent += (targetPercent - currentPercent) / 20f;
                }

                wave.setPercent(currentPercent);
            }

            int clipLeft = batteryX;
            int clipTop = batteryY;
            int clipRight = clipLeft + batteryWidth;
            int clipBottom = clipTop + batteryHeight;

            // Clipping keeps everything drawn this frame inside the battery rectangle.
            canvas.clipRect(clipLeft, clipTop, clipRight, clipBottom);

            // Damped spring step toward the target ratio. After startEffect (target 1, divisor 20,
            // damping 0.3), starting from rest the first frame adds 0.05 and the next adds 0.95/20
            // + 0.015 = 0.0625, giving a ratio of 0.1125.
            elasticDist = ((targetWaveHeightRatio + animationValue / 2) - currentWaveHeightRatio)
                    / easingValue + elasticDist * elasticValue;

            currentWaveHeightRatio += elasticDist;

            // Checked after the spring step, so a fresh start from 0 has already reached 0.05 and
            // keeps running; only the settle after stopEffect gets under the threshold.
            if (isThreadRunning && Math.abs(currentWaveHeightRatio) <= ANIMATION_STOP_VALUE) {
                stopThread();
            }

            // Fills the whole area with the downside color first; the wave path then covers the
            // region above the curve in the upside color.
            canvas.drawColor(colorDownside);

            wave.setWaveHeightRatio(currentWaveHeightRatio);
            wave.calculatePoints(canvas);
            wave.drawWave(canvas, WaveShape.SideType.Upside);

            // The masks are drawn last so they cover the wave at both top corners.
            canvas.drawRect(whiteRectLeft, whitePaint);
            canvas.drawRect(whiteRectRight, whitePaint);
        }
    }

    public void setBatteryPercent(int percent) {
        android.util.Log.d(TAG, "setBatteryPercent : " + percent);

        // Can be called while the thread runs; startEffect then only raises the spring target
        // again, and no second thread starts.
        isYMoving = true;

        targetPercent = (float) percent;

        startEffect();
    }

    public void setColor(int up, int down) {
        android.util.Log.d(TAG, "setColor - Up : " + Integer.toHexString(up) + ", Down : "
                + Integer.toHexString(down));

        colorUpside = up;
        colorDownside = down;

        // No wave exists before surfaceCreated; the stored up color is applied when the wave is
        // built.
        if (wave != null) {
            wave.setColor(colorUpside);
        }
    }

    public void setBgColor(int color) {
        android.util.Log.d(TAG, "setBgColor : " + Integer.toHexString(color));

        whitePaint.setColor(color);
    }

    public void startEffect() {
        android.util.Log.d(TAG, "startEffect");

        // Rise settings that grow the wave toward full height with a stiff, lightly damped spring.
        targetWaveHeightRatio = 1;
        easingValue = 20;
        elasticValue = 0.3F;

        startThread();
    }

    public void stopEffect() {
        android.util.Log.d(TAG, "stopEffect");

        // Settle settings that make the height decay toward zero with more carry-over, so the
        // thread can stop itself; nothing is joined here.
        targetWaveHeightRatio = 0;
        easingValue = 40;
        elasticValue = 0.8F;
    }

    private void startThread() {
        android.util.Log.d(TAG, "startThread : isRunning = " + isThreadRunning);

        if (!isThreadRunning) {
            isThreadRunning = true;

            thread = new Thread(this);
            thread.setDaemon(true);
            thread.start();
        }
    }

    private void stopThread() {
        android.util.Log.d(TAG, "stopThread");

        // Clearing the flag ends the loop in run after its current frame; zeroing the spring makes
        // the next start begin from a flat wave.
        isThreadRunning = false;

        elasticDist = 0;
        currentWaveHeightRatio = 0;
        targetWaveHeightRatio = 0;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder arg0) {
        android.util.Log.d(TAG, "surfaceDestroyed");

        stopThread();

        boolean retry = true;

        // Retries until join returns without interruption, so drawing has finished before the
        // surface is released; if no thread was ever started there is nothing to wait for.
        while (retry) {
            try {
                if (thread != null) {
                    thread.join();
                }
                retry = false;
            } catch (InterruptedException e) {
                e.getStackTrace();
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        android.util.Log.d(TAG, "onWindowFocusChanged : hasWindowFocus = " + hasWindowFocus);

        // Losing focus only lowers the spring target; the thread keeps animating until the wave
        // flattens and then stops itself.
        if (!hasWindowFocus) {
            stopEffect();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        android.util.Log.d(TAG, "surfaceChanged");
    }

    @Override
    public void run() {
        android.util.Log.d(TAG, "thread run");

        // Draws frames back to back with no delay between them.
        while (isThreadRunning) {
            FpsChecker.checkFps(TAG);
            synchronizedDraw();
        }
    }

    private void synchronizedDraw() {
        // lockCanvas can return null when the surface is not ready; doDraw skips a null canvas,
        // and only a non-null canvas is posted. Locking on the holder keeps the surfaceCreated
        // frame from overlapping render-thread frames.
        Canvas canvas = surfaceHolder.lockCanvas();

        synchronized (surfaceHolder) {
            doDraw(canvas);
        }

        if (canvas != null) {
            surfaceHolder.unlockCanvasAndPost(canvas);
        }
    }
}
