/*
 * Hosts a particle view as a full-screen child and drives it from touch input, tinting each burst
 * with the wallpaper pixel under the finger. Construction measures the display and builds both the
 * particle child and a screen-on animator. setLayers must then supply the widget and wallpaper
 * layers: until it has, touch handling and screenOnAnimationStart only log, while unlock and each
 * animator update use those layers directly. A screen-on pass shrinks both layers back to normal
 * size while fading the widget layer in. unlock grows both layers and fades the widget layer out,
 * then resets everything through clearEffect once the wallpaper animation ends.
 */
package com.samsung.android.visualeffect.particle;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.interpolator.CubicEaseOut;
import android.widget.FrameLayout;

import com.samsung.android.visualeffect.IEffect;

public class ParticleEffectLayout extends FrameLayout implements IEffect {
    private final String TAG = "VisualEffectParticleEffect";
    private final boolean DBG = true;

    private Context mContext;
    /**
     * Display size in pixels, taken from display metrics and refreshed on every configuration
     * change.
     */
    private float stageWidth, stageHeight;
    private float centerX, centerY;
    /**
     * Last raw touch position; set back to the stage center on up, cancel and clearEffect.
     */
    private float currentX, currentY;

    private final int SCREEN_ON_ANIMATION_DURATION = 700;
    private ValueAnimator screenOnAnimation;
    /**
     * Runs from 1 down to 0; at 1 both layers sit at their enlarged scale and the widget layer is
     * invisible, at 0 they are back to normal.
     */
    private float screenOnAnimationValue;
    private final float SCREEN_ON_WIDGET_SCALE = 1.2f;
    private final float SCREEN_ON_BACKGROUND_SCALE = 1.05f;

    private FrameLayout widgetLayout;
    private FrameLayout wallpaperWidget;
    /**
     * Gates touch handling and the screen-on animation, because both dereference the layers
     * supplied by setLayers.
     */
    private boolean isLayerSet = false;

    private ParticleEffectView particleEffect;
    private Bitmap mBgBitmap;
    /**
     * Width over height, compared in getColor with the bitmap's ratio to choose which axis gets
     * cropped.
     */
    private float stageRatio;

    /**
     * Set by unlock and cleared on each ACTION_DOWN; while set, move events add no dots.
     */
    private boolean isUnlocked = false;
    /**
     * Dots added per event: a few per move, more per down, and the most for the unlock affordance.
     */
    private int CREATED_DOTS_AMOUNT_MOVE = 3;
    private int CREATED_DOTS_AMOUNT_DOWN = 15;
    private int CREATED_DOTS_AMOUNT_AFFORDANCE = 50;

    public ParticleEffectLayout(Context context) {
        super(context);
        if (DBG) Log.d(TAG, "Constructor");
        mContext = context;
        particleSpaceInit();
    }

    public ParticleEffectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (DBG) Log.d(TAG, "Constructor");
        mContext = context;
        particleSpaceInit();
    }

    public ParticleEffectLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (DBG) Log.d(TAG, "Constructor");
        mContext = context;
        particleSpaceInit();
    }

    public void setLayers(FrameLayout lockLayout, FrameLayout wallpaperLayout) {
        if (DBG) Log.d(TAG, "setLayers : widgetLayout = " + lockLayout);
        widgetLayout = lockLayout;
        wallpaperWidget = wallpaperLayout;
        isLayerSet = true;
        // Resets the new layers' position, scale and alpha so no earlier transform carries over.
        clearEffect();
    }

    public void setWallpaperBitmap(Bitmap bmpBG) {
        // bmpBG is dereferenced in these log lines, so it must be non-null.
        if (DBG) Log.d(TAG, "setWallpaperBitmap : " + bmpBG.toString());
        if (DBG) Log.d(TAG, "setWallpaperBitmap : " + bmpBG.getWidth() + " x " + bmpBG.getHeight());
        mBgBitmap = bmpBG;
    }

    public void screenOnAnimationStart() {
        if (DBG) Log.d(TAG, "screenOnAnimationStart");

        if (isLayerSet) {
            screenOnAnimation.start();
        } else {
            if (DBG) Log.d(TAG, "isLayerSet = false");
        }
    }

    private void particleSpaceInit() {
        if (DBG) Log.d(TAG, "particleSpaceInit");
        // Runs before particleEffect exists, so its null check skips clearing on first use.
        resetOrientation();
        particleEffect = new ParticleEffectView(mContext);
        addView(particleEffect);
        setAnimator();
    }

    private void resetOrientation() {
        if (DBG) Log.d(TAG, "resetOrientation");
        DisplayMetrics dm = getResources().getDisplayMetrics();
        stageWidth = dm.widthPixels;
        stageHeight = dm.heightPixels;
        if (DBG) Log.d(TAG, "stage : " + stageWidth + " x " + stageHeight);
        centerX = stageWidth / 2;
        centerY = stageHeight / 2;
        stageRatio = stageWidth / stageHeight;
        if (particleEffect != null) {
            particleEffect.clearEffect();
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (DBG) Log.d(TAG, "onConfigurationChanged");
        resetOrientation();
    }

    private void setAnimator() {
        // Counts down from 1 to 0 over 700 ms, easing out so most of the change happens early.
        screenOnAnimation = ValueAnimator.ofFloat(1, 0);
        screenOnAnimation.setInterpolator(new CubicEaseOut());
        screenOnAnimation.setDuration(SCREEN_ON_ANIMATION_DURATION);
        screenOnAnimation.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (float) animation.getAnimatedValue();
                        screenOnAnimationValue = value;
                        animateScreenOn();
                    }
                }
        );
    }

    private void animateScreenOn() {
        // Worked example at value 0.5: widget scale 1 + 0.2 * 0.5 = 1.1, wallpaper scale 1.025,
        // widget alpha 0.5.
        float widgetScale = 1 + (SCREEN_ON_WIDGET_SCALE - 1) * screenOnAnimationValue;
        widgetLayout.setScaleX(widgetScale);
        widgetLayout.setScaleY(widgetScale);
        float wallpaperScale = 1 + (SCREEN_ON_BACKGROUND_SCALE - 1) * screenOnAnimationValue;
        wallpaperWidget.setScaleX(wallpaperScale);
        wallpaperWidget.setScaleY(wallpaperScale);
        float bgAlpha = 1 - screenOnAnimationValue;
        widgetLayout.setAlpha(bgAlpha);
    }

    int affordanceColor;
    float affordanceX, affordanceY;
    private Runnable affordanceRunnable;

    public void showUnlockAffordance(long startDelay, Rect rect) {
        if (DBG) Log.d(TAG, "showUnlockAffordance : " + rect.left + ", " + rect.right + ", " + rect.top + ", " + rect.bottom + ", startDelay : " + startDelay);
        // Integer division on the width, so an odd width truncates; left 0, right 5 gives x 2.
        affordanceX = rect.left + (rect.right - rect.left) / 2;
        affordanceY = rect.top + (rect.bottom - rect.top) / 2;
        // The color is sampled now, at call time, not when the delayed runnable fires.
        affordanceColor = getColor(affordanceX, affordanceY);

        affordanceRunnable = new Runnable() {
            @Override
            public void run() {
                particleEffect.addDots(CREATED_DOTS_AMOUNT_AFFORDANCE, affordanceX, affordanceY, affordanceColor);
                affordanceRunnable = null;
            }
        };
        // Dots appear at the rect's center after startDelay milliseconds on this view's handler.
        postDelayed(affordanceRunnable, startDelay);
    }

    @Override
    public void clearEffect() {
        if (DBG) Log.d(TAG, "clearEffect");
        currentX = centerX;
        currentY = centerY;

        if (widgetLayout != null) {
            // Origin position, unit scale and full alpha undo both the screen-on and the unlock
            // animations.
            setViewProperties(widgetLayout, 0, 0, 1, 1, 1);
        }

        if (wallpaperWidget != null) {
            setViewProperties(wallpaperWidget, 0, 0, 1, 1, 1);
        }

        particleEffect.clearEffect();
    }

    public void destroy() {
        if (DBG) Log.d(TAG, "destroy");
    }

    private void setViewProperties(View obj, float x, float y, float scaleX, float scaleY, float alpha) {
        obj.setX(x);
        obj.setY(y);
        obj.setScaleX(scaleX);
        obj.setScaleY(scaleY);
        obj.setAlpha(alpha);
    }

    @Override
    public boolean handleTouchEvent(View view, MotionEvent event) {
        if (!isLayerSet) {
            if (DBG) Log.d(TAG, "handleTouchEvent : isLayerSet is false");
        } else {
            // Raw coordinates are screen-relative, matching the stage size that getColor maps
            // from.
            currentX = event.getRawX();
            currentY = event.getRawY();
            int color = getColor(currentX, currentY);

            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                if (DBG) Log.d(TAG, "handleTouchEvent : ACTION_DOWN");
                isUnlocked = false;
                particleEffect.addDots(CREATED_DOTS_AMOUNT_DOWN, currentX, currentY, color);
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getActionIndex() == 0) {
                if (!isUnlocked)
                    particleEffect.addDots(CREATED_DOTS_AMOUNT_MOVE, currentX, currentY, color);
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                if (DBG) Log.d(TAG, "handleTouchEvent : ACTION_UP || ACTION_CANCEL");
                currentX = centerX;
                currentY = centerY;
            }
        }
        return false;
    }

    // Maps a screen position onto the center-cropped wallpaper bitmap and samples its pixel.
    private int getColor(float x, float y) {
        // This value has a zero alpha byte, so in ARGB the fallback is transparent white.
        int color = 0xFFFFFF;

        // Points on or outside the stage edge, including exactly 0, skip sampling.
        if (x <= 0 || x > stageWidth || y <= 0 || y > stageHeight) {
            return color;
        }

        if (mBgBitmap == null) {
            if (DBG) Log.d(TAG, "getColor : mBgBitmap = null");
            return color;
        }

        float scale;
        int startX = 0;
        int startY = 0;
        int imageWidth = mBgBitmap.getWidth();
        int imageHeight = mBgBitmap.getHeight();
        float bitmapRatio = (float) imageWidth / (float) imageHeight;

        // Worked example: a 2000x1000 bitmap (ratio 2) on a 1080x1920 stage (0.5625) crops width;
        // scale = 1000/1920 ≈ 0.521, visible width 1080 * 0.521 = 562.5, startX = (2000 - 562.5) /
        // 2 = 718. A touch at (540, 960) then maps to pixel (718 + 281, 500) = (999, 500).
        if (bitmapRatio > stageRatio) {
            scale = imageHeight / stageHeight;
            float diff = stageWidth * scale;
            startX = (int) ((imageWidth - diff) / 2);
        } else {
            scale = imageWidth / stageWidth;
            float diff = stageHeight * scale;
            startY = (int) ((imageHeight - diff) / 2);
        }

        int imageX = startX + (int) (x * scale);
        int imageY = startY + (int) (y * scale);

        // Clamps cases such as y equal to stageHeight, which in the example above yields 1000 and
        // becomes 999.
        if (imageX < 0)
            imageX = 0;

        if (imageX >= imageWidth)
            imageX = imageWidth - 1;

        if (imageY < 0)
            imageY = 0;

        if (imageY >= imageHeight)
            imageY = imageHeight - 1;

        // getPixel throws IllegalArgumentException for coordinates outside the bitmap; the
        // fallback color is returned then.
        try {
            color = mBgBitmap.getPixel(imageX, imageY);
        } catch (java.lang.IllegalArgumentException e) {
            if (DBG) Log.d(TAG, "getColor : IllegalArgumentException = " + e.toString());
            if (DBG) Log.d(TAG, "getColor : bitmap = " + mBgBitmap.getWidth() + " x " + mBgBitmap.getHeight());
            if (DBG) Log.d(TAG, "getColor : stageWidth = " + stageWidth + ", stageHeight =  " + stageHeight);
            if (DBG) Log.d(TAG, "getColor : x = " + x + ", y =  " + y);
        }

        return color;
    }

    public void unlock() {
        if (DBG) Log.d(TAG, "unlock");
        isUnlocked = true;
        // Blocks further move dots until the next ACTION_DOWN, and releases the current dots in
        // the particle view.
        particleEffect.unlockDots();

        // Both layers animate for these 350 ms with the same easing, so they finish together.
        long unlockDuration = 350;
        wallpaperWidget.animate().scaleX(SCREEN_ON_BACKGROUND_SCALE).scaleY(SCREEN_ON_BACKGROUND_SCALE).setInterpolator(new CubicEaseOut()).setDuration(unlockDuration).setListener(
                new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // Only a completed wallpaper animation resets the layers; a cancel just
                        // logs and leaves them transformed.
                        unlockFinished();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                        if (DBG) Log.d(TAG, "unlock : onAnimationCancel");
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                }
        );

        // Grows the widget layer to its screen-on scale and fades it out, the reverse of the
        // screen-on pass.
        widgetLayout.animate().scaleX(SCREEN_ON_WIDGET_SCALE).scaleY(SCREEN_ON_WIDGET_SCALE).alpha(0).setInterpolator(new CubicEaseOut()).setDuration(unlockDuration);
    }

    private void unlockFinished() {
        if (DBG) Log.d(TAG, "unlockFinished");
        clearEffect();
    }

    public void pauseEffect() {
        // Both pause and resume only forward to the particle view; the animators here are not
        // touched.
        particleEffect.pauseEffect();
    }

    public void resumeEffect() {
        particleEffect.resumeEffect();
    }
}
