/*
 * A GL-backed view for the ripple ink effect. On construction it creates a RippleInkRenderer, and
 * if the device reports OpenGL ES 2.0 it sets up a version 2 context and installs that renderer.
 * Almost every public method is a one-line hand-off to the renderer, so the renderer owns all
 * effect state. The view itself only switches the render mode: changeBackground and startAnimation
 * select continuous drawing, stopAnimation goes back to on-demand drawing, and detaching from the
 * window calls the renderer's onDestroy.
 */
package com.samsung.android.visualeffect.rippleink;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;

import com.samsung.android.visualeffect.common.GLTextureView;

public class RippleInkView extends GLTextureView{
    public static final int PORTRAIT_MODE = 0;
    public static final int TABLET_MODE = 1;
    
    @SuppressWarnings("unused")
    private final String TAG = "RippleInkView";
    
    private Context mContext;
    private RippleInkRenderer mRenderer;

    /**
     * The renderer is built before the ES 2.0 check, so it exists either way. If the check fails,
     * the failure is only logged and no renderer is installed on the view, but every forwarding
     * method still calls mRenderer.
     */
    public RippleInkView(Context context, int phoneMode, int windowWidth, int windowHeight) {
        super(context);
        
        Log.d("RippleInkView", "RippleInkView Constructor");
        
        mContext = context;
        mRenderer = new RippleInkRenderer(context, this, phoneMode, windowWidth, windowHeight);
        
        if(detectOpenGLES20()){
            setEGLContextClientVersion(2);        
            setEGLConfigChooser(8, 8, 8, 8, 16, 0);
            setRenderer(mRenderer);
            setRenderMode(0); // render when dirty
        }else{
            Log.e("RippleInkView","this machine does not support OpenGL ES2.0");
        }
    }
    
    /**
     * reqGlEsVersion holds the major version in its upper 16 bits and the minor version in its
     * lower 16 bits, so 0x20000 means 2.0. A device reporting ES 3.0 (0x30000) passes and one
     * reporting 1.1 (0x10001) fails; a null configuration counts as unsupported.
     */
    private boolean detectOpenGLES20(){        
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = am.getDeviceConfigurationInfo();
        return info != null && info.reqGlEsVersion >= 0x20000;
    }
    
    public void setValueOfInk(boolean config_isWaterInkEnabled){
        mRenderer.setValueOfInk(config_isWaterInkEnabled);
    }
    
    public void setResourcesBitmap(Bitmap bmp){
        mRenderer.setResourcesBitmap(bmp);
    }
    
    /**
     * Always passes update type 1 and leaves the render mode as it is, unlike changeBackground,
     * which also turns on continuous drawing.
     */
    public void setBackground(Bitmap mBG){
        mRenderer.changeBackground(mBG, 1);
    }
    
    /**
     * Once continuous drawing is on, it stays on after the background change until stopAnimation
     * sets the mode back to 0.
     */
    public void changeBackground(Bitmap mBG, int updateType){
        Log.d("RippleInkView", "view changeBackground");
        mRenderer.changeBackground(mBG, updateType);
        // switch from render-when-dirty to continuous rendering
        if(this.getRenderMode()==0){
            this.setRenderMode(1);
        }
    }
    
    /**
     * All fifteen values reach the renderer unchanged and in the same order. The translateZ pair
     * is ordered portrait then landscape, while the intensity pair is landscape then portrait, so
     * callers must follow this exact order.
     */
    public void setRippleConfiguration(int NUM_DETAILS_WIDTH,
                                       int NUM_DETAILS_HEIGHT,
                                       float intensityForLandscape, 
                                       float intensityForPortrait, 
                                       float translateZForPortrait, 
                                       float translateZForLandscape, 
                                       int spanXForLandscape, 
                                       int spanYForLandscape, 
                                       int spanXForPortrait, 
                                       int spanYForPortrait,
                                       float XRatioForLandscape,
                                       float YRatioForLandscape,
                                       float XRatioForPortrait,
                                       float YRatioForPortrait,
                                       int rippleDragThreshold){
        
        mRenderer.setRippleConfiguration(NUM_DETAILS_WIDTH,
                                         NUM_DETAILS_HEIGHT,
                                         intensityForLandscape, 
                                         intensityForPortrait,
                                         translateZForPortrait, 
                                         translateZForLandscape, 
                                         spanXForLandscape, 
                                         spanYForLandscape, 
                                         spanXForPortrait, 
                                         spanYForPortrait,
                                         XRatioForLandscape,
                                         YRatioForLandscape,
                                         XRatioForPortrait,
                                         YRatioForPortrait,
                                         rippleDragThreshold);
    }
    
    public void onConfigurationChanged(){
        mRenderer.onConfigurationChanged();
    }

    public boolean handleTouchEvent(MotionEvent event){
        return mRenderer.handleTouchEvent(event);
    }

    public void cleanUp(){
        mRenderer.cleanUp();
    }
    
    public void show(){
        mRenderer.show();
    }
    
    public void reset(){
        mRenderer.reset();
    }
    
    public void screenTurnedOn(){
        mRenderer.screenTurnedOn();
    }
    
    /**
     * Hover events go to the renderer's touch handler, the same entry point handleTouchEvent uses.
     */
    public boolean handleHoverEvent(MotionEvent event){
        return mRenderer.handleTouchEvent(event);
    }    
    
    public void showUnlockAffordance(long startDelay,Rect rect){
        mRenderer.showUnlockAffordance(startDelay,rect);
    }
    
    /**
     * The base class detach work runs first, then the renderer is torn down through onDestroy.
     */
    @Override
    protected void onDetachedFromWindow(){
        super.onDetachedFromWindow();
        Log.d("RippleInkView", "onDetachedFromWindow");
        mRenderer.onDestroy();
    }
    
    public void startAnimation(){
        Log.d("RippleInkView", "startAnimation");
        setRenderMode(1); // render continuously
    }

    public void stopAnimation(){
        Log.d("RippleInkView", "stopAnimation");
        setRenderMode(0); // render when dirty
    }
}
