/*
 * Draws a looping wave inside a battery rectangle through the ordinary View invalidate cycle
 * instead of a render thread. A Handler posts a message to itself every 10 ms while drawing is on,
 * and each message invalidates the view so onDraw advances the wave one step. The effect starts as
 * soon as the view is constructed, and stopEffect only clears the flag, so the chain ends after
 * its next message.
 */
package com.samsung.android.visualeffect.naturalcurve.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.samsung.android.visualeffect.naturalcurve.FpsChecker;
import com.samsung.android.visualeffect.naturalcurve.wave.WaveShape;

public class BatteryEffectView extends View {

    private final String TAG = "VisualEffectBatteryEffect";
    private final int DRAWING_DELAY_TIME = 10;

    private Paint paint;

    private boolean isDrawing = false;

    private Handler mHandler;
    private WaveShape wave;
    
    private int batteryWidth = 0;
    private int batteryHeight = 0;
    private int batteryX = 0;
    private int batteryY = 0;

    
    public BatteryEffectView(Context context, int width, int height, int posX, int posY) {
        super(context);

        // Handler() binds to the Looper of the constructing thread, so this view must be created
        // on a thread that has one, normally the UI thread.
        mHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {

                invalidate();

                if (isDrawing) {
                    mHandler.sendEmptyMessageDelayed(0, DRAWING_DELAY_TIME);
                }
            }
        };

        batteryWidth = width;
        batteryHeight = height;
        batteryX = posX;
        batteryY = posY;        
        
        initEffect();
        startEffect();
    }

    private void initEffect() {

        paint = new Paint();
        paint.setColor(0x99ffffff);

        // The wave keeps its default height ratio of 1 and its center at half height, because
        // setPercent is never called here.
        wave = new WaveShape(batteryWidth, batteryHeight, WaveShape.SideType.Upside, 0.8f, true);
        wave.setColor(0xff00ff00);
        wave.setSpeed(10);
        wave.setWaveHeight(30);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int clipLeft = batteryX;
        int clipTop = batteryY;
        int clipRight = clipLeft + batteryWidth;
        int clipBottom = clipTop + batteryHeight;
        
        canvas.clipRect(clipLeft, clipTop, clipRight, clipBottom);
        // After translating, the wave's own coordinates from 0 to batteryWidth land on the clipped
        // battery rectangle.
        canvas.translate(clipLeft, clipTop);
        
        FpsChecker.checkFps(TAG);

        wave.calculatePoints(canvas);
        wave.drawWave(canvas, WaveShape.SideType.Upside);
    }

    public void startEffect() {

        android.util.Log.d(TAG, "startEffect");

        // The guard keeps only one message chain alive; a second chain would double the invalidate
        // rate.
        if (!isDrawing) {
            isDrawing = true;
            mHandler.sendEmptyMessageDelayed(0, DRAWING_DELAY_TIME);
        }
    }

    public void stopEffect() {

        android.util.Log.d(TAG, "stopEffect");

        isDrawing = false;
    }
}
