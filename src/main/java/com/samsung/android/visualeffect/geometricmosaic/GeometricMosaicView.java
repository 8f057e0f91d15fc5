package com.samsung.android.visualeffect.geometricmosaic;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.samsung.android.visualeffect.common.GLTextureView;

/**
 * View for Geometric Mosaic effect
 *
 */
public class GeometricMosaicView extends GLTextureView{

    /**
     * constructors
     * @param context The application context
     */
	public GeometricMosaicView(Context context) {
		super(context);		
	}

    /**
     * constructors
     * @param context The application context
     * @param attrs Attribute set
     */
	public GeometricMosaicView(Context context, AttributeSet attrs){
		super(context, attrs);
	}

    /**
     * Sets the renderer responsible for the actual GL rendering
     * @param renderer The renderer to use
     */
	public void setRenderer(GLTextureView.Renderer renderer){
		// Only passes the call on, so the base view decides what a second call or a null renderer
		// does.
		super.setRenderer(renderer);
	}

    @Override
    protected void onDetachedFromWindow() {
        // The base teardown runs first, so the log line marks a detach that has already finished.
        super.onDetachedFromWindow();
        Log.i("GeometricMosaic View", "onDetachedFromWindow");
    }
}
