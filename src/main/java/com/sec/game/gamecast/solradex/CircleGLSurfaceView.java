package com.sec.game.gamecast.solradex;

import android.content.Context;
import android.opengl.GLSurfaceView;

/**
 * The camera preview of a recording as a surface view; the controller only removes it from its layout.
 */
public class CircleGLSurfaceView extends GLSurfaceView {
    public CircleGLSurfaceView(Context context) {
        super(context);
    }
}
