/* Stand-in for the maker's native-library GL renderer base (framework, not in the tree). It behaves as a device
 * without the effect libraries: nothing is loaded and nothing is drawn; touches and unlock cues are ignored. */
package com.samsung.android.visualeffect.common;

import android.content.Context;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLTextureViewRenderer implements GLTextureView.Renderer {
    protected Context mContext;
    protected GLTextureView mGlView;
    protected String mLibName;
    protected String TAG;

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
    }

    @Override
    public void onDestroy() {
    }

    public void handleTouchEvent(int what, int x, int y) {
    }

    public void showUnlockAffordance() {
    }

    public void showUnlock() {
    }
}
