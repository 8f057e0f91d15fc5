/*
 * Shows a live camera preview clipped to an oval, using the legacy Camera API. The view listens to
 * its own surface texture. When the texture becomes available, the first camera facing the
 * requested way is opened and previews into it. When the texture is destroyed, that camera is
 * stopped and released. mCamera is the only state the callbacks share, and it is null whenever no
 * camera is held.
 */
package com.sec.game.gamecast.solradex;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * The camera preview shown in a circle over the game while recording: the front camera, or the back one when
 * isBackCamera. The camera opens when the view's surface is ready and is released with it.
 */
public class CircleGLTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    private final boolean mIsBackCamera;
    private Camera mCamera;

    public CircleGLTextureView(Context context, AttributeSet attrs, boolean isBackCamera) {
        super(context, attrs);
        mIsBackCamera = isBackCamera;
        setSurfaceTextureListener(this);
        // The oval is computed from the view's current width and height, so it follows layout
        // changes; setClipToOutline below is what actually crops the preview to it.
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        setClipToOutline(true);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        int facing = mIsBackCamera ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Cameras are scanned by index and only the first one with the wanted facing is tried; if
        // none matches, no camera opens and the view stays blank.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                try {
                    mCamera = Camera.open(i);
                    mCamera.setPreviewTexture(surface);
                    mCamera.startPreview();
                } catch (Exception e) {
                    e.printStackTrace();
                    releaseCamera();
                }
                // Stops at the first matching camera whether or not opening it worked, so a failed
                // open does not fall through to another camera.
                return;
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        releaseCamera();
        // Returning true lets TextureView release the surface texture, which is done only after
        // the camera has stopped drawing into it.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * A second call does nothing because mCamera is cleared after release.
     */
    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }
}
