/*
 * GL texture view that sets itself up for OpenGL ES 2.0, rendering through a
 * CircleGLCameraRenderer with its own config chooser.
 */
package com.samsung.android.game.gametools.floatingui.view.customview;

import android.content.Context;

import com.samsung.android.game.gametools.floatingui.view.egl.GLTextureView;

public class CircleCameraTextureView extends GLTextureView {

    private CircleGLCameraRenderer mRenderer = null;

    public CircleCameraTextureView(Context context) {
        super(context);
        // The renderer is created from the view's context before being handed to setRenderer
        // below.
        mRenderer = new CircleGLCameraRenderer(this.getContext());

        setVersion(GLESVersion.OpenGLES20);
        setRenderer(mRenderer);
        setEGLConfigChooser(new CircleGLCameraRenderer.ConfigChooser(8, 8, 8, 8, 0, 0));
    }
}
