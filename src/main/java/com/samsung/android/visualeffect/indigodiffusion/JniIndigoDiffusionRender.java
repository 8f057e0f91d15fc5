/*
 * Static bridge to the native IndigoDiffusionEffect library, which does the effect's GPU setup,
 * texture loading, water simulation and frame drawing. The library loads when this class is first
 * initialised, so the first call to any method here loads it, and a missing library fails with
 * UnsatisfiedLinkError. Vertex data travels as Java float and short arrays. The verPos parameter
 * appears in initWaters, ripple, move and onDrawFrame, so one vertex array can be threaded through
 * all of them.
 */
package com.samsung.android.visualeffect.indigodiffusion;

import android.graphics.Bitmap;

public class JniIndigoDiffusionRender {
    static {
        // Runs once per class loader, before any native method below can be linked.
        System.loadLibrary("IndigoDiffusionEffect");
    }
	
	public static native void onInitGPU();
	public static native void onInitSetting(int screenWidth, int screenHeight, boolean isColorvar, boolean isTabletVar);
	public static native void transferLandscapeBGBitmap(Bitmap mBitmapImage);
	public static native void transferPortraitBGBitmap(Bitmap mBitmapImage);
	public static native void transferWaterBitmap(Bitmap mBitmapImage);
	public static native void onLoadLandscapeBGTextures();
	public static native void onLoadPortraitBGTextures();
	public static native void onLoadWaterTextures();
	public static native void ripple(float[] verPos, int x, int z, int mSlice, int mPointCount, float strength, float radius, float deltaFrame);
	public static native void onTouch(int x, int z, int action, float pressure);
	public static native void initWaters(float[] verPos, short[] mWtriangle, int verPosCounter, int mIndexSize, int mPointCount, int mSlice, int mFps);
	/**
	 * Returns an int computed natively; callers receive it as the method's only output besides any
	 * arrays it fills.
	 */
	public static native int move(float[] verPos, float[] waterXY, int currentTouchIndex, int prevDx, int prevDz, int startTouchIndex , int dx, int dz, boolean enableCollision, float damp, float rx);
	public static native void onDrawFrame(float[] verPos, float[] verTexture,short[] mIndexArray,int verPosCounter,int mIndexSize,int mFps,float[] verNorm,int currentTouchIndex, int startTouchIndex, int mSlice, int mPointCount, float specularAmount, float specularColor, float mAmbient, float mStart, float mEnd, float mNear, float mFar, float scale, float mFade, float mElapsedTime, boolean mIsReversed);
	public static native void clearInkValue();
	public static native int getClearInkValue();
}
