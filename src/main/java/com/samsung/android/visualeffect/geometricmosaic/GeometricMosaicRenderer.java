package com.samsung.android.visualeffect.geometricmosaic;

import android.content.Context;

import java.io.File;

import com.samsung.android.visualeffect.common.GLTextureView;
import com.samsung.android.visualeffect.common.GLTextureViewRenderer;

/**
 * Geometric Mosaic-specific renderer for VisualEffect library
 * this handles the interface between the surface texture and the actual effect itself
 */
public class GeometricMosaicRenderer extends GLTextureViewRenderer {

	/**
	 * constructor
	 * @param context application context
	 * @param glView GL view which inherits GLTextureView
	 */
	public GeometricMosaicRenderer(Context context, GLTextureView glView) {
        // These fields belong to the base renderer. The constructor fills them in so the shared
        // code loads this effect's library and tags its logs.
        mContext = context;
        mGlView = glView;
		/**
		 * Set Library name
		 */
		String appLibName = context.getApplicationInfo().nativeLibraryDir + "/libsecveGeometricMosaic.so";
		mLibName = new File(appLibName).exists() ? appLibName
				: "/data/data/com.sec.uxsolution.visualeffectlist_2014_01/lib/libsecveGeometricMosaic.so";
        TAG = "GeometricMosaic Renderer";
	}

    public void handleTouchEvent(int what, int x, int y) {
        // These overrides only pass the call on to the base renderer, so their behaviour is the
        // base class's.
        super.handleTouchEvent(what, x, y);
    }

    public void showUnlockAffordance() {
        super.showUnlockAffordance();
    }

    public void showUnlock() {
        super.showUnlock();
    }
}
