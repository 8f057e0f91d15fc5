/*
 * Draws two layered WaveShape waves on a SurfaceView from a background thread. Each wave's height
 * ratio follows a damped spring toward a shared target. startEffect sets the target to 1 and
 * starts the thread. stopEffect sets the target to 0, and the thread ends by itself once both
 * heights settle near zero. addTension adds a boost to speed and height that decays frame by
 * frame. surfaceCreated builds the waves and draws one frame, and surfaceDestroyed stops the
 * thread and joins it.
 */
package com.samsung.android.visualeffect.naturalcurve;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.samsung.android.visualeffect.naturalcurve.wave.WaveShape;
import com.samsung.android.visualeffect.naturalcurve.wave.WaveShape.SideType;

public class WaveEffect extends SurfaceView implements SurfaceHolder.Callback, Runnable {

	private final String TAG = "VisualEffectWaveEffect";	
	private SurfaceHolder surfaceHolder;

	private int effectWidth;
	private int effectHeight;
	
	private WaveShape wave0;
	private WaveShape wave1;
	private final float WAVE_SPEED_0 = 14.f;
	private final float WAVE_SPEED_1 = 22.f;	
	private final float WAVE_RATIO_0 = 0.7f;
	private final float WAVE_RATIO_1 = 0.9f;
	private final float WAVE_HEIGHT_0 = 80.f;
	private final float WAVE_HEIGHT_1 = 90.f;
	/**
	 * Threshold under which the decaying tension values, and the settled heights, count as zero.
	 */
	private final float ANIMATION_STOP_VALUE = 0.00001f;
	
	private int colorUpside = 0xFF608597;
	private int colorDownside = 0xFFE3DCD6;
	private int colorCenter = 0xFFAFDBBA;
	
	private float elasticDist0 = 0.f;
	private float elasticDist1 = 0.f;
	/**
	 * easingValue divides the gap to the target, and elasticValue is the share of last frame's
	 * step that carries over; the start, stop and tension methods change both.
	 */
	private float easingValue = 5.f;
	private float elasticValue = 0.9f;
	private float targetWaveHeightRatio = 0.f;
	private float currentWaveHeightRatio0 = 0.f;
	private float currentWaveHeightRatio1 = 0.f;
	
	private float animationValue0 = 0.f;
	private float animationValue1 = 0.f;
		
	private boolean isForTension = false;

	private Thread thread;
	private boolean isThreadRunning = false;

	public WaveEffect(Context context, int effectWidth, int effectHeight) {
		super(context);
		Log.d(TAG, "WaveEffect constructor");
		
		this.effectWidth = effectWidth;
		this.effectHeight = effectHeight;
		
		surfaceHolder= getHolder();
		surfaceHolder.setFormat(PixelFormat.RGBA_8888);
		surfaceHolder.addCallback(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Log.d(TAG, "surfaceCreated");
		
		wave0 = new WaveShape(effectWidth, effectHeight, SideType.Bothside, WAVE_RATIO_0, true);
		wave0.setColor(colorCenter, colorDownside);
		wave0.setSpeed(WAVE_SPEED_0);
		wave0.setWaveHeight(WAVE_HEIGHT_0);
		wave0.setWaveHeightRatio(0.f);
		
		wave1 = new WaveShape(effectWidth, effectHeight, SideType.Upside, WAVE_RATIO_1, false);
		wave1.setColor(colorUpside);
		wave1.setSpeed(WAVE_SPEED_1);
		wave1.setWaveHeight(WAVE_HEIGHT_1);
		wave1.setWaveHeightRatio(0.f);
		
		// Draws one frame even though the thread is not running yet.
		synchronizedDraw();
	}
	
	private void doDraw(Canvas canvas) {
		if(canvas != null) {
	        canvas.clipRect(0, 0, effectWidth, effectHeight);
	        
	        if(isForTension) {
	        	// Tension decays by 1/20 and 1/10 per frame; with intensity 1, the first frame
	        	// gives 0.95 and 0.9, so the speeds become 14 + 0.95 × 15 = 28.25 and 22 + 0.9 ×
	        	// 10 = 31.
	        	animationValue0 -= animationValue0 / 20.f;
	        	animationValue1 -= animationValue1 / 10.f;
	        	if(animationValue0 < ANIMATION_STOP_VALUE && animationValue1 < ANIMATION_STOP_VALUE) {
	        		animationValue1 = 0.f;
	        		animationValue0 = 0.f;
	        		isForTension = false;
	        		Log.d(TAG, "stopTention");
	        	}
	        	wave0.setSpeed(WAVE_SPEED_0 + animationValue0 * 15.f);
	        	wave1.setSpeed(WAVE_SPEED_1 + animationValue1 * 10.f);
	        }
	        
	        // Spring step: step = elasticValue × previous step + (target + tension/2 − current) /
	        // easingValue. After startEffect, starting from 0, the first frame gives 1/20 = 0.05
	        // and the second 0.3 × 0.05 + 0.95/20 = 0.0625, reaching 0.1125.
	        elasticDist0 = (elasticValue * elasticDist0) + ((float)(targetWaveHeightRatio + (animationValue0/2.f) - currentWaveHeightRatio0) / easingValue);
	        currentWaveHeightRatio0 += elasticDist0;
	        
	        elasticDist1 = (elasticValue * elasticDist1) + ((float)(targetWaveHeightRatio + (animationValue1/2.f) - currentWaveHeightRatio1) / easingValue);
	        currentWaveHeightRatio1 += elasticDist1;
	        
	        // The thread ends only when both heights are within 0.00001 of zero; the frame still
	        // finishes drawing.
	        if(isThreadRunning && Math.abs(currentWaveHeightRatio0) <= ANIMATION_STOP_VALUE && Math.abs(currentWaveHeightRatio1) <= ANIMATION_STOP_VALUE) {
	        	stopThread();
	        }
	                           
            // The drawing order sets the layering: background, both upper wave edges, then wave0's
            // lower edge on top.
            canvas.drawColor(colorDownside);
        
	        wave0.setWaveHeightRatio(currentWaveHeightRatio0);
	        wave1.setWaveHeightRatio(currentWaveHeightRatio1);
	        
	        wave0.calculatePoints(canvas);
	        wave1.calculatePoints(canvas);
	        
	        wave0.drawWave(canvas, SideType.Upside);
	        wave1.drawWave(canvas, SideType.Upside);
	        
	        wave0.drawWave(canvas, SideType.Downside);
		}
	}
	
	/**
	 * wave0 is null until surfaceCreated, so this must not be called earlier; only the first wave
	 * is changed.
	 */
	public void setWaveRatio(float ratio) {
		wave0.setWaveRatio(ratio);
	}
	
	public void setColor(int colorUpside, int colorDownside, int colorCenter) {
		Log.d(TAG, "setColor - Up : " + Integer.toHexString(colorUpside) + ", Down : " + Integer.toHexString(colorDownside) + ", Center : " + Integer.toHexString(colorCenter));
		this.colorUpside = colorUpside;
		this.colorDownside = colorDownside;
		this.colorCenter = colorCenter;
		// The fields are updated either way, so colours set before the surface exists are used
		// when the waves are created.
		if(wave0 != null) {
			wave0.setColor(colorCenter, colorDownside);
		}
		if(wave1 != null) {
			wave1.setColor(colorUpside);
		}
	}
	
	public void startEffect() {
		Log.d(TAG, "startEffect");
		targetWaveHeightRatio = 1.f;
		easingValue = 20.f;
		elasticValue = 0.3f;
		startThread();
	}
	
	/**
	 * Does not stop the thread; doDraw stops it once the heights settle, and the higher
	 * elasticValue lets them swing more on the way down.
	 */
	public void stopEffect() {
		Log.d(TAG, "stopEffect");
		targetWaveHeightRatio = 0.f;
		easingValue = 20.f;
		elasticValue = 0.8f;
	}
	
	/**
	 * Does not start the thread, so the boost shows only while frames are being drawn.
	 */
	public void addTension(float intensity) {
		Log.d(TAG, "addTension");
		isForTension = true;
		
		animationValue0 = intensity;
		animationValue1 = intensity;
		easingValue = 5.f;
		elasticValue = 0.8f;
	}
	
	private void startThread() {
		Log.d(TAG, "startThread : isRunning = " + isThreadRunning);
		// The flag stops a second drawing thread from starting; as a daemon, the thread does not
		// keep the process alive.
		if(!isThreadRunning) {
			isThreadRunning = true;
			thread = new Thread(this);
			thread.setDaemon(true);
			thread.start();
		}
	}
	
	private void stopThread() {
		Log.d(TAG, "stopThread");
		// Clearing the flag ends run's loop after its current frame; resetting the spring state
		// makes the next start begin from rest.
		isThreadRunning = false;
		
		elasticDist0 = 0.f;
		elasticDist1 = 0.f;
		targetWaveHeightRatio = 0.f;
		currentWaveHeightRatio0 = 0.f;
		currentWaveHeightRatio1 = 0.f;
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.d(TAG, "surfaceDestroyed");
		
		stopThread();
		
        boolean retry = true;
        // Keeps retrying the join until the drawing thread has ended; interrupts are swallowed and
        // the join is retried.
        while (retry) {
            try {
            	if(thread != null) {
            		thread.join();
            	}
                retry = false;
            } catch (InterruptedException e) {
                e.getStackTrace();
            }
        }
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) 
	{
		super.onWindowFocusChanged(hasWindowFocus);
		Log.d(TAG, "onWindowFocusChanged : hasWindowFocus = " + hasWindowFocus);
		// Losing focus sends the waves back toward zero, and the thread then stops itself.
		if(!hasWindowFocus) {
			stopEffect();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {		
		Log.d(TAG, "surfaceChanged");
	}

	@Override
	public void run() {
		Log.d(TAG, "thread run");
		while (isThreadRunning) {
			// Logs this thread's frame rate under the view's tag.
			FpsChecker.checkFps(TAG);
			synchronizedDraw();
		}
	}
	
	private void synchronizedDraw() {
		// lockCanvas returns null when the surface is not ready; doDraw skips a null canvas, and
		// only a non-null one is unlocked and posted.
		Canvas c = surfaceHolder.lockCanvas();
		synchronized (surfaceHolder) {
			doDraw(c);
		}
		if (c != null) {
			surfaceHolder.unlockCanvasAndPost(c);
		}
	}
}
