/*
 * Draws a tilt-driven parallax view: a 480x2560 background slides sideways behind a pattern
 * overlay, brightens and zooms with tilt, and can carry a twinkle strip that sweeps down the view.
 * Sensor events go to a TiltManager whose listener sets a clamped lead point and restarts a
 * long-running move animator. Each animator frame eases two follow points toward that lead point
 * and invalidates, and onDraw uses them to crop the background and to paint it into the pattern
 * bitmap. setBackgroundImage must run before patternEffectInit, which needs both bitmaps and must
 * run before the first draw; setPattern tunes brightness and zoom.
 */
package com.samsung.android.visualeffect.expressme.pattern;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Xfermode;
import android.hardware.SensorEvent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.interpolator.SineEaseInOut;

import com.samsung.android.visualeffect.IEffect;
import com.samsung.android.visualeffect.expressme.common.TiltManager;

public class PatternEffect extends View implements IEffect {

	private int patternWidth;
	private int patternHeight;

	/**
	 * Horizontal offset that centres the pattern over the background, e.g. patternWidth 400 gives
	 * (480 - 400) / 2 = 40.
	 */
	private int BG_INIT_LOCATION;
	
	private final float FOLLOW_POINT_BG_VALUE = 0.3f;
    private final float FOLLOW_POINT_MASK_VALUE = 0.15f;
    private final float LEAD_POINT_VALUE = 2.5f;
    /**
     * Both the largest lead-point travel in pixels either way and the width of the background crop
     * drawn each frame.
     */
    private final int MOVE_BACKGROUND_VALUE_PX = 160;
    private final int TWINKLE_HEIGHT = 1157;
    private final int TWINKLE_ANIMATION_DURATION = 2300;
    private final int TWINKLE_REPEAT_INTERVAL = 10000; // ms
    private int BRIGHTNESS_VALUE = 100;
    /**
     * Zoom strength per pattern; 0 keeps the crop unscaled.
     */
    private float SCALE_BACKGROUND_VALUE = 0;
    private boolean isTwinkle = false;
    
    private float animationValue;
    /**
     * Starts at -TWINKLE_HEIGHT so the twinkle strip sits fully above the view until animated.
     */
    private float twinklePos = -1157f;
    private float leadPoint = 0f;
    private float followPointForMask = 0f;
    private float followPointForBg = 0f;
    /**
     * Tilt recorded when movement last settled; onTiltChanged restarts the move animator only when
     * tilt drifts more than 0.01 from it.
     */
    private float stopTiltValue = 0f;
    private float brightnessValue;
    private float scaleValue;
    
    /**
     * Zero means no twinkle interval is being timed.
     */
    private long twinkleStart = 0;
	private long twinkleElpased = 0L;

    private Bitmap patternImg;
    private Bitmap backgroundImg;
    private Bitmap twinkleImg;
    private Rect srcRect;
    private Rect dstRect;
    
    private TiltManager mTiltManager;
    private ColorMatrix cm;
    private ValueAnimator moveAnimator;
    private ValueAnimator twinkleAnimator;
    
	private Paint paintMask;
	private Paint paintDefault;
	private Paint paintBrightness;
	private Xfermode xf;
	private Canvas mCanvas;

	private String TAG = "secVisualEffect_Pattern";

	public static final int DIAMOND_PATTERN = 0;
	public static final int TRIANGLE_PATTERN = 1;
	public static final int DIAGONAL_PATTERN = 2;
	public static final int LINE_PATTERN = 3;
	public static final int GLASS_PATTERN = 4;
	public static final int DIAMOND_A_PATTERN = 5;
	public static final int DIAMOND_B_PATTERN = 6;
	public static final int DIAMOND_C_PATTERN = 7;
	public static final int OTHER_PATTERN = 9;
		
	public PatternEffect(Context context, int wPattern, int hPattern) {
		super(context);
		Log.d(TAG, "Pattern Constructor ("+wPattern+"x"+hPattern+")");
		
		mTiltManager = new TiltManager();
		patternWidth = wPattern;
		patternHeight = hPattern;

		cm = new ColorMatrix();
		paintMask = new Paint();
		paintDefault = new Paint();
		paintBrightness  = new Paint();
		moveAnimator = new ValueAnimator();
		twinkleAnimator = new ValueAnimator();
		
		xf = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
	}

	public void setBackgroundImage(Bitmap bgImg, Bitmap pImage) {
		Log.d(TAG, "Pattern setBackgroundImage (no twinkle)");
		isTwinkle = false;

		// A null background becomes a blank 480x2560 bitmap so the rest still runs; pImage is
		// dereferenced and must not be null.
		if (bgImg == null) {
			Log.d(TAG, "background == null");
			bgImg = Bitmap.createBitmap(480, 2560, Bitmap.Config.ARGB_8888);
		}

		Log.d(TAG, "background image : " + bgImg.getWidth() + "x" + bgImg.getHeight());
		Log.d(TAG, "pattern image : " + pImage.getWidth() + "x" + pImage.getHeight());
		
		backgroundImg = scaledImage(bgImg);
		patternImg = pImage;
				
		invalidate(0, 0, patternWidth, patternHeight);
	}
	
	/**
	 * Same as the two-bitmap form but turns on the twinkle pass, so twImage must be usable in
	 * onDraw.
	 */
	public void setBackgroundImage(Bitmap bgImg, Bitmap pImage, Bitmap twImage) {
		Log.d(TAG, "Pattern setBackgroundImage");
		isTwinkle = true;

		if (bgImg == null) {
			Log.d(TAG, "background == null");
			bgImg = Bitmap.createBitmap(480, 2560, Bitmap.Config.ARGB_8888);
		}

		Log.d(TAG, "background image : " + bgImg.getWidth() + "x" + bgImg.getHeight());
		Log.d(TAG, "pattern image : " + pImage.getWidth() + "x" + pImage.getHeight());
		
		backgroundImg = scaledImage(bgImg);
		patternImg = pImage;
		twinkleImg = twImage;
				
		invalidate(0, 0, patternWidth, patternHeight);
	}
	
	/**
	 * Normalises any background to 480x2560, the size onDraw hard-codes in its crop maths; an
	 * image already that size is returned as is.
	 */
	private Bitmap scaledImage(Bitmap img){
		Bitmap scaledImg;
		
		if(img.getHeight() == 2560 && img.getWidth() == 480) {
        	scaledImg = img;
        } else {
        	scaledImg = Bitmap.createScaledBitmap(img, 480, 2560, true);
        }
		
		return scaledImg;
	}

	/**
	 * DIAMOND_A_PATTERN, DIAMOND_C_PATTERN, OTHER_PATTERN and unknown indexes take the default
	 * branch: brightness 100 and no zoom.
	 */
	public void setPattern(int pIndex){
		
		switch(pIndex){
			case DIAMOND_PATTERN:
				Log.d(TAG, "set DIAMOND_PATTERN");
				BRIGHTNESS_VALUE = 120;
				SCALE_BACKGROUND_VALUE = 0.06f;
				break;
			case TRIANGLE_PATTERN:
				Log.d(TAG, "set TRIANGLE_PATTERN");
				BRIGHTNESS_VALUE = 80;
				SCALE_BACKGROUND_VALUE = 0.05f;
				break;
			case DIAGONAL_PATTERN:
				Log.d(TAG, "set DIAGONAL_PATTERN");
				BRIGHTNESS_VALUE = 180;
				SCALE_BACKGROUND_VALUE = 0.06f;
				break;
			case LINE_PATTERN:
				Log.d(TAG, "set LINE_PATTERN");
				BRIGHTNESS_VALUE = 130;
				SCALE_BACKGROUND_VALUE = 0.075f;
				break;
			case GLASS_PATTERN:
				Log.d(TAG, "set GLASS_PATTERN");
				BRIGHTNESS_VALUE = 130;
				SCALE_BACKGROUND_VALUE = 0.075f;
				break;
			case DIAMOND_B_PATTERN:
				Log.d(TAG, "set DIAMOND_B_PATTERN");
				BRIGHTNESS_VALUE = 120;
				SCALE_BACKGROUND_VALUE = 0.06f;
				break;
			default:
				Log.d(TAG, "set DEFAULT_SETTING ("+pIndex+")");
				BRIGHTNESS_VALUE = 100;
				SCALE_BACKGROUND_VALUE = 0.00f;
				break;
		}
		invalidate(0, 0, patternWidth, patternHeight);
	}
	
	public void patternEffectInit(){
		Log.d(TAG, "Pattern patternEffectInit");
		cancelAnimator();
		
		// onDraw paints into patternImg through this canvas, so the pattern bitmap must be
		// mutable.
		mCanvas = new Canvas(patternImg);

		setValue();
		setTiltManager();
		setAnimator();
		
		startAnimator();
	}
	
	private void setValue(){
		Log.d(TAG, "Pattern setValue");
		
		srcRect = new Rect(0, 0, MOVE_BACKGROUND_VALUE_PX, patternHeight);
		dstRect = new Rect(0, 0, MOVE_BACKGROUND_VALUE_PX, patternHeight);
		
		paintMask.setXfermode(xf);
		// Needs backgroundImg, so setBackgroundImage must have run first.
		BG_INIT_LOCATION = (backgroundImg.getWidth()-patternWidth)/2;
	}
	
	private void setTiltManager(){
		Log.d(TAG, "Pattern setTiltManager");
		
		mTiltManager
        .registerTiltChangedListener(new TiltManager.TiltChangedListener() {
            @Override
            public void onTiltChanged(float tilt) {
                // Tilt is negated so the background moves opposite to the tilt direction.
                animationValue = -tilt;
                
                // Scaled and clamped to ±160, e.g. tilt -0.2 gives 0.2 * 160 * 2.5 = 80, while
                // tilt -0.5 gives 200, clamped to 160.
                leadPoint = animationValue * MOVE_BACKGROUND_VALUE_PX * LEAD_POINT_VALUE;
                
                if(leadPoint >= MOVE_BACKGROUND_VALUE_PX) {
                	leadPoint = MOVE_BACKGROUND_VALUE_PX;
                }else if(leadPoint <= -MOVE_BACKGROUND_VALUE_PX) {
                	leadPoint = -MOVE_BACKGROUND_VALUE_PX;
                }

                if(Math.abs(stopTiltValue - animationValue) > 0.01) {
                	startAnimator();
                }
                
                // The twinkle timer only advances on tilt events, so a twinkle fires on the first
                // event at least ten seconds after timing began.
                if(isTwinkle) {
                	checkTwinkle(TWINKLE_REPEAT_INTERVAL);
                }
            }
        });
	}
	
	private void setAnimator(){
		Log.d(TAG, "Pattern setAnimator");
		
		// The animated 0..1 value is never read; the long infinite run only supplies per-frame
		// callbacks until stopAnimator cancels it.
		moveAnimator = ValueAnimator.ofFloat(0f, 1f);
    	moveAnimator.setInterpolator(new LinearInterpolator());
    	moveAnimator.setDuration(360000);
        moveAnimator.setRepeatCount(ValueAnimator.INFINITE);
    	moveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

            	// Exponential easing: the background closes 30% of the gap per frame and the mask
            	// 15%, so the mask lags and gives parallax, e.g. lead 80 from 0 moves the
            	// background 24 then 16.8.
            	float intervalValueBg = (leadPoint - followPointForBg) * FOLLOW_POINT_BG_VALUE;
            	float intervalValueMask = (leadPoint - followPointForMask) * FOLLOW_POINT_MASK_VALUE;
            	
            	// e.g. animationValue 0.2 with BRIGHTNESS_VALUE 120 adds 24 to each colour
            	// channel.
            	brightnessValue = Math.abs(animationValue * BRIGHTNESS_VALUE);
            	// e.g. followPointForBg 160 with factor 0.06 gives 1 - 0.4 * 0.06 = 0.976, a
            	// slightly smaller crop that appears zoomed in.
            	scaleValue = 1 - Math.abs(followPointForBg/400) * SCALE_BACKGROUND_VALUE;
            	
            	setBrightness(cm, brightnessValue);
            	paintBrightness.setColorFilter(new ColorMatrixColorFilter(cm));

            	// Once both steps fall under 0.1 px the animator stops and the follow points snap
            	// to the lead point.
            	if(Math.abs(intervalValueBg) < 0.1 && Math.abs(intervalValueMask) < 0.1){
            		stopAnimator();
            	} else {
            		followPointForBg += intervalValueBg;
            		followPointForMask += intervalValueMask;
            	}
            	invalidate(0, 0, patternWidth, patternHeight);
            }
    	});
    	
    	twinkleAnimator = ValueAnimator.ofFloat(0f, 1f);
    	twinkleAnimator.setInterpolator(new SineEaseInOut());
    	twinkleAnimator.setDuration(TWINKLE_ANIMATION_DURATION);
    	twinkleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
            	float twinkleAnimationValue = (Float) animation.getAnimatedValue();
            	
            	// Moves the strip from -1157 (just above the view) to patternHeight (just below
            	// it) over the eased 0..1 value.
            	twinklePos = -TWINKLE_HEIGHT + (patternHeight+TWINKLE_HEIGHT) * twinkleAnimationValue;
            	invalidate(0, 0, patternWidth, patternHeight);
            }
    	});
    	
	}
	
	/**
	 * Resets the timer after firing; startTwinkle ignores the call if a sweep is already under
	 * way.
	 */
	private void checkTwinkle(long duration) {
    	if(twinkleStart == 0) {
    		twinkleStart = System.currentTimeMillis();
    	}
    	
    	twinkleElpased = System.currentTimeMillis() - twinkleStart;
    	
    	if(twinkleElpased >= duration) {
    		startTwinkle();
			twinkleStart = 0;
    	}
    }

	public void startTwinkle() {
		if (twinkleAnimator != null && !twinkleAnimator.isStarted()) {
			Log.d(TAG, "Pattern startTwinkleAnimator");
			twinkleAnimator.start();
		}
	}
	
	private void startAnimator() {
        if (moveAnimator != null && !moveAnimator.isStarted()) {
        	Log.d(TAG, "Pattern startAnimator");
            moveAnimator.start();
        }
    }
	
	/**
	 * Snapping both follow points avoids a leftover sub-pixel offset, and storing the tilt lets
	 * onTiltChanged detect the next real movement.
	 */
	private void stopAnimator() {
		Log.d(TAG, "Pattern stopAnimator");
		
		followPointForBg = leadPoint;
		followPointForMask = leadPoint;
		
		moveAnimator.cancel();
		stopTiltValue = animationValue;
	}
	
	private void cancelAnimator() {
        if (moveAnimator != null && moveAnimator.isRunning()) {
        	Log.d(TAG, "Pattern cancelAnimator");
        	moveAnimator.cancel();
        }
    }
	
    /**
     * Adds value to the red, green and blue translation terms (0..255 scale) while leaving alpha
     * unchanged.
     */
    private void setBrightness(ColorMatrix matrix, float value) {
        matrix.set(new float[] { 1, 0, 0, 0, value, 
        						0, 1, 0, 0, value, 
        						0, 0, 1, 0, value, 
        						0, 0, 0, 1, 0 });
    }
	
    @Override
    protected void onDraw(Canvas canvas) {

    	int maskOffset = (int) (followPointForMask + BG_INIT_LOCATION);
    	int bgOffset = (int) (followPointForBg + BG_INIT_LOCATION);
    	
    	int scaleOffsetBg;
    	int scaleOffsetLeft;
    	int scaleOffsetRight;
    	
    	// Worked case: bgOffset 40 and scale 0.976 give left 43, right 196, top 61 and bottom
    	// 2498, a 153-wide crop stretched into the 160-wide dstRect.
    	scaleOffsetLeft = (int) (bgOffset + (1-scaleValue) * MOVE_BACKGROUND_VALUE_PX);
		scaleOffsetRight = (int) (bgOffset + scaleValue * MOVE_BACKGROUND_VALUE_PX);
		scaleOffsetBg = (int) ((1-scaleValue) * 2560);
    	
    	srcRect.set(scaleOffsetLeft, scaleOffsetBg, scaleOffsetRight, (int) (scaleValue * 2560));

    	// SRC_IN keeps only the pattern's opaque pixels and fills them with the background shifted
    	// by the mask follow point, overwriting patternImg each frame.
    	mCanvas.drawBitmap(backgroundImg, -maskOffset, 0, paintMask);
        canvas.drawBitmap(backgroundImg, srcRect, dstRect, paintBrightness);
        
        if(isTwinkle) {
        	canvas.drawBitmap(twinkleImg, 0, twinklePos, paintDefault);
        }
        
        // Drawn last so the recoloured pattern sits above the background and the twinkle strip.
        canvas.drawBitmap(patternImg, 0, 0, paintDefault);
        super.onDraw(canvas);
    }
    
	@Override
    public boolean handleTouchEvent(View root, MotionEvent event) {
		// Touch is never consumed; only tilt drives this effect.
		return false;
	}

	@Override
	public void clearEffect() {
		Log.d(TAG, "Pattern clearEffect");
		// Stops only the move animator; a twinkle sweep already started runs to its end.
		cancelAnimator();
	}

        public void handleSensorEvent(SensorEvent event) {
		// TiltManager turns the event into a tilt value and calls the listener registered in
		// setTiltManager.
		mTiltManager.handleSensorEvent(event);
	}
}
