/*
 * Wraps an IndigoDiffusionRenderer in a GLTextureView and forwards nearly every public call to it
 * unchanged. The constructor builds the renderer from the window size and the mode value. Only
 * when the device reports OpenGL ES 2.0 or newer does it set up an ES 2 context and install the
 * renderer, drawing on demand. changeBackground and startAnimation switch to continuous drawing,
 * and stopAnimation switches back to on-demand drawing. Detaching from the window tells the
 * renderer it is destroyed.
 */
package com.samsung.android.visualeffect.indigodiffusion;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.MotionEvent;

import com.samsung.android.visualeffect.common.GLTextureView;

public class IndigoDiffusionView extends GLTextureView {
	private Context mContext;
	private IndigoDiffusionRenderer mRenderer;
	/**
	 * A compile-time true constant, so every guarded debug log below is always written.
	 */
	private final boolean DBG = true;
	private final String TAG = "IndigoDiffusionView";

     /* TABLET_MODE is the mode for tablets,
        PORTRAIT_MODE is the mode for phones */
     
	public static final int PORTRAIT_MODE = 0;
	public static final int TABLET_MODE = 1;
	
	/**
	 * phoneMode is expected to be PORTRAIT_MODE or TABLET_MODE; the window size is passed straight
	 * to the renderer.
	 */
	public IndigoDiffusionView(Context context, int phoneMode, int windowWidth, int windowHeight) {
		super(context);
		if(DBG)	Log.d(TAG, "IndigoDiffusionView Constructor");
		
		mContext = context;
		
		/* phoneMode is passed on to the renderer : PORTRAIT_MODE or TABLET_MODE */
		 
		mRenderer = new IndigoDiffusionRenderer(context,this,phoneMode,windowWidth,windowHeight);
		setValueOfDVFS();
		
		// When the check fails, no renderer is attached to the view and only an error is logged.
		if(detectOpenGLES20()){
            setEGLContextClientVersion(2);
            // Requests 8 bits for each of the four colour channels, a 16-bit depth buffer and no
            // stencil buffer.
            setEGLConfigChooser(8, 8, 8, 8, 16, 0);
            setRenderer(mRenderer);
            setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        }else{
            Log.e(TAG, "this machine does not support OpenGL ES2.0");
        }
	}
	private boolean detectOpenGLES20() {
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = am.getDeviceConfigurationInfo();
        // reqGlEsVersion keeps the major version in the upper 16 bits and the minor version in the
        // lower 16, so ES 2.0 is 0x20000 and ES 3.0 (0x30000) also passes.
        return (info != null) && (info.reqGlEsVersion >= 0x20000);
    }
	private void setValueOfDVFS() {}
	
	public void setResourcesBitmap(Bitmap bmp) {
		this.mRenderer.setResourcesBitmap(bmp);
	}
	
    /**
     * Unlike changeBackground, this only hands the bitmap over and leaves the render mode as it
     * is.
     */
    public void setBackground(Bitmap mBG) {
    	this.mRenderer.changeBackground(mBG);
    }
    
	public void changeBackground(Bitmap mBG) {
		if(DBG)	Log.d(TAG, "changeBackground");
		this.mRenderer.changeBackground(mBG);
		// The mode is set only when the view is not already drawing continuously.
		if(this.getRenderMode() == GLSurfaceView.RENDERMODE_CONTINUOUSLY) {
		} else {
			this.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
		}
	}
	
	public void changeColor(int r, int g, int b) {
		this.mRenderer.changeColor(r, g, b);
	}	
	/**
	 * Passes all fifteen values through in the same order; note that the translateZ pair comes
	 * portrait first, unlike the other pairs, and the renderer takes it in that order.
	 */
	public void setRippleConfiguration(
			int NUM_DETAILS_WIDTH,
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
			int rippleDragThreshold
			) {
		this.mRenderer.setRippleConfiguration(
				NUM_DETAILS_WIDTH,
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
				rippleDragThreshold
				);
	}	
	
	public void onConfigurationChanged() {
		this.mRenderer.onConfigurationChanged();
	}
	public boolean handleTouchEvent(MotionEvent event) {
		return this.mRenderer.handleTouchEvent(event);
	}
	public void cleanUp() {
		this.mRenderer.cleanUp();
	}	
	public void show() {
		this.mRenderer.show();
	}
	public void reset() {
		this.mRenderer.reset();
	}
	public void screenTurnedOn() {
		this.mRenderer.screenTurnedOn();
	}
	public void showUnlockAffordance(long startDelay, Rect rect) {
		if(DBG)	Log.d(TAG, "showUnlockAffordance startDelay : " + startDelay);
		this.mRenderer.showUnlockAffordance(startDelay, rect);
	}
	
	/**
	 * The superclass is detached first, and only then is the renderer told to release its state.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if(DBG) Log.d(TAG, "onDetachedFromWindow");
		this.mRenderer.destroyed();
	}
	
	public void startAnimation() {
		if(DBG) Log.d(TAG, "startAnimation");
		setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
	}
	
	/**
	 * After this call, frames are drawn only when a redraw is requested rather than on every
	 * cycle.
	 */
	public void stopAnimation() {
		if(DBG) Log.d(TAG, "stopAnimation");
		setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
	}
}
