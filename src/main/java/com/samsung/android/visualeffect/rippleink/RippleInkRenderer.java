/*
 * Runs a touch-driven water ripple effect, with optional stylus ink, on a GLTextureView. The
 * NativeForRippleInk calls do the simulation and the drawing; this class supplies them with
 * arrays, matrices and lighting values. setRippleConfiguration sizes the grid and calls
 * initWaters, and setValueOfInk selects the colour table; the first drawn frame depends on both.
 * Touch, hover and the unlock-affordance runnable map screen points into mesh space and call
 * ripple, which adds an impulse and turns on continuous rendering. Each onDrawFrame first applies
 * queued background and effect changes, then draws, then calls move, which advances the heights
 * and may return the view to render-when-dirty.
 */
package com.samsung.android.visualeffect.rippleink;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.opengl.Matrix;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;

import com.samsung.android.visualeffect.common.GLTextureView;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.Queue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class RippleInkRenderer implements GLTextureView.Renderer {
	private final boolean DBG = true;
	private final String TAG = "RippleInkRenderer";
	/**
	 * Size of the simulation grid. Both stay 0 until setRippleConfiguration sets them.
	 */
	private int NUM_DETAILS_WIDTH = 0;
	private int NUM_DETAILS_HEIGHT = 0;
	/**
	 * World-space size of the mesh, passed to native initWaters and ripple. onDrawFrame scales one
	 * axis of it by mBitmapRatio.
	 */
	private int MESH_SIZE_WIDTH = 50;
	private int MESH_SIZE_HEIGHT = 50;

	/**
	 * Simulation grid minus a 2-cell border on each side. For example, a 64x64 grid gives a 60x60
	 * surface, and move reads border cells through its +1 and +2 offsets.
	 */
	private int SURFACE_DETAILS_WIDTH = 0;
	private int SURFACE_DETAILS_HEIGHT = 0;
	private int max = 0; // NUM_DETAILS_WIDTH * NUM_DETAILS_HEIGHT

	private int VCOUNT = 0; // number of surface vertices
	float unitCellWidth = (float) 0.0f;
	float unitCellHeight = (float) 0.0f;

	/**
	 * Simulation state, one value per grid cell, laid out with row stride NUM_DETAILS_WIDTH. Null
	 * until initWaters runs, which move checks for.
	 */
	private float[] heights = null;
	private float[] velocity = null;

	/**
	 * Extra height layers that move adds into gpuHeights, 8 columns behind the main layer. They
	 * are cleared together with the main arrays.
	 */
	private float[] heightsSub1 = null;
	private float[] velocitySub1 = new float[0];
	private float[] heightsSub2 = new float[0];
	private float[] velocitySub2 = new float[0];

	/**
	 * Native initWaters fills vertices and indices. move rewrites gpuHeights with three heights
	 * per surface vertex.
	 */
	private float[] vertices = new float[0];
	private float[] gpuHeights = new float[0];
	private short[] indices = new short[0];

	int[] textures0 = new int[0];
	int[] textures1 = new int[0];

	/**
	 * Column-major 4x4 matrices for android.opengl.Matrix. Only wvp is passed to the native draw.
	 */
	private float[] view = new float[16];
	private float[] proj = new float[16];
	private float[] world = new float[16];
	private float[] wvp = new float[16];

	/**
	 * Set in onSurfaceChanged. In phone mode they always hold portrait-oriented values.
	 */
	private int mScreenWidth = 0;
	private int mScreenHeight = 0;

	private float mouseX = 0;
	private float mouseY = 0;

	/**
	 * Damping factor passed to native move on every step through mReductionRate.
	 */
	private final float REDUCTION_RATE_NORMAL = 0.94f;

	/**
	 * Long-to-short window side ratio: at least 1 in portrait and at most 1 in landscape. It
	 * stretches the mesh size passed to the draw, e.g. 1080x1920 gives 1.777, so the portrait mesh
	 * width becomes 50/1.777 = 28.
	 */
	private float mBitmapRatio = 0;

	/**
	 * Lighting values used while touching, which also serve as the starting point of the hover
	 * ramp.
	 */
	private float TOUCH_FRESENL = 0.1f;
	private float TOUCH_SPECULAR = 0.5f;
	private float TOUCH_EXPONENT = 20.0f;

	/**
	 * Lighting values sent with every frame. setHoverEnable resets them, and hover moves raise
	 * them.
	 */
	private float mFresnelRatio = TOUCH_FRESENL;
	private float mSpecularRatio = TOUCH_SPECULAR;
	private float mExponentRatio = TOUCH_EXPONENT;

	private float HOVER_FRESENL_MIN = TOUCH_FRESENL;
	private float HOVER_SPECULAR_RATIO_MIN = TOUCH_SPECULAR;
	private float HOVER_EXPONENT_RATIO_MIN = TOUCH_EXPONENT;

	private float HOVER_FRESENL_MAX = 1.0f;
	private float HOVER_SPECULAR_RATIO_MAX = 10f;
	private float HOVER_EXPONENT_RATIO_MAX = 20f;

	private float HOVER_INTENSITY_MAX = 0.025f;

	/**
	 * Amounts added on each hover move. Specular goes from 0.5 to the cap of 10 in (10 - 0.5) /
	 * 0.1 = 95 moves, Fresnel from 0.1 to 1.0 in 90 moves, and the exponent starts at its cap of
	 * 20 and stays there.
	 */
	private float hoverPlus_Frenel = 0.01f;
	private float hoverPlus_Specular = 0.1f;
	private float hoverPlus_exponent = 0.1f;

	/**
	 * Strength of the ripple sent on each hover move. Hover ripples do not update
	 * mPreviousRippleTime.
	 */
	private float mHoverIntensity = HOVER_INTENSITY_MAX;
	private boolean mHoverEnabled = false;
	/**
	 * Hover lighting turns on only after more than RIPPLE_WAIT_TIME ms have passed since the last
	 * touch ripple.
	 */
	private long mPreviousRippleTime = 0;
	private final long RIPPLE_WAIT_TIME = 1600;
	private boolean mLandscape = false;
	private float mReductionRate = REDUCTION_RATE_NORMAL;

	float refractiveIndex = 0.93f;
	float reflectionRatio = 0.13f;
	float alphaRatio1 = 1.0f;
	float alphaRatio2 = 1.0f;
	
	/**
	 * Bitmaps kept until the GL thread uploads them. After upload they are recycled and set to
	 * null.
	 */
	Bitmap bitmapPortraitBG = null;
	Bitmap bitmapLandscapeBG = null;	
	Bitmap bitmapEnvironmentBG = null;	
	
	/**
	 * Slot ids that native LoadTextures uses to tell the textures apart.
	 */
	private static final int BMP_ENVIRONMENTIMG = 0;
	private static final int BMP_PORTRAITIMG = 1;
	private static final int BMP_LANDSCAPEIMG = 2;

	/**
	 * Last pointer position in mesh space. ripple receives glY as its mx and glX as its my.
	 */
	float glY = 0.0f;
	float glX = 0.0f;

	/**
	 * onSurfaceChanged copies one of these into intensityForRipple. Touch ripples multiply it by 3
	 * or 4.
	 */
	float intensityForLandscape = 0.5f;
	float intensityForPortrait = 1.0f;

	float translateXForLandscape = 0.0f;
	float translateXForPortrait = 0.0f;
	
	float translateYForLandscape = 0.0f;
	float translateYForPortrait = 0.0f;

	/**
	 * Camera-space depth of the mesh, applied by translateM when wvp is built.
	 */
	float translateZForPortrait = -44.0f;
	float translateZForLandscape = -23.0f;
	
	/**
	 * Spans passed to native move. move also derives its imax and jmax bounds from them.
	 */
	int spanXForLandscape = 1;
	int spanYForLandscape = 16;
	int spanXForPortrait = 16;
	int spanYForPortrait = 1;
	
	/**
	 * Mesh units covered by the full screen width or height when a touch point is mapped.
	 */
	float XRatioForLandscape = 45.0f;
	float YRatioForLandscape = 25.0f;
	float XRatioForPortrait = 25.0f;
	float YRatioForPortrait = 46.0f;
	
	float XRatioAdjustPortrait = 0.0f;
	float XRatioAdjustLandscape = 0.0f;
	
	float intensityForRipple = 1.0f;

	/**
	 * The constructor stores these as the short and long side, whatever orientation the caller
	 * passes.
	 */
	int windowWidth = 0;
	int windowHeight = 0;

	/**
	 * downX and downY hold the last move position, rippleDistance is the drag path length since
	 * the last ripple, and diffPressTime is the press duration in ms.
	 */
	private float downX = 0, downY = 0;
	double rippleDragThreshold = 150; // pixels
	private int rippleDistance = 0;
	private long diffPressTime = 0;
	private long prevPressTime = 0;

	/**
	 * Stays 0 until the first frame and is capped at 2. Touches are ignored at 0, move runs from
	 * the second frame, and the dirty render mode becomes possible only at 2.
	 */
	private int drawCount = 0;
	private boolean calledScreenTurnedOn = false;
	/**
	 * False while a stylus ink stroke is open. cleanUp sends a closing up event when it is false.
	 */
	private boolean isMakedASpenToucdUp = true;
	private float defaultX = 0f;
	private float defaultY = 0f;
	private boolean isInkEnable = false;

	// for ink effect
	public static float[][] inkColorFromSettingForLED = {
			{ 0.0f, 0.4f, 1.0f }, // Blue
			{ 0.764705f, 0.470588f, 0.549019f }, // Pink
			{ 0.745098f, 0.431372f, 0.117647f }, // Orange
			{ 0.274509f, 0.509803f, 0.117647f }, // Green
			{ 0.039215f, 0.333333f, 0.980392f }, // Sky blue
			{ 0.000000f, 0.117647f, 0.352941f }, // Navi blue
			{ 0.352941f, 0.235294f, 0.705882f }, // Lavender
			{ 0.215686f, 0.098039f, 0.039215f }, // Brown
			{ 0.313725f, 0.627450f, 0.705882f } // Emerald
	};
	/**
	 * onDrawFrame indexes this table, so setValueOfInk must run before the first frame.
	 */
	private float[][] inkColorFromSetting = null;
	/**
	 * A value of INK_DISABLE selects the plain ripple effect. setRippleVersion sets 1 whenever ink
	 * is enabled.
	 */
	private int mInkEffectColor = 0;
	private static final int INK_DISABLE = 0;

	boolean isTouched = false;
	
	/**
	 * Filled by synchronized callers and drained on the GL thread. Only emptiness is checked, so
	 * several changes made before one frame cause a single reload.
	 */
	Queue<Boolean> mBgChangeCheckQueue = null;
	Queue<Boolean> mEffectChangeCheckQueue = null;
	
	/**
	 * While set, move is paused until a surface change arrives or the count passes 20 frames.
	 */
	private boolean isOrientationChanged = false;
	private int isOrientationChangCount = 0;
	private boolean isSurfaceChanged = false;
	/**
	 * Together with prevSurfaceWidth, lets onSurfaceChanged skip repeated calls.
	 */
	private boolean isSurfaceCreated = true;
	private int prevSurfaceWidth = 0;

	private static final int UPDATE_TYPE_USER_SWITCHING = 2;

	/**
	 * Per the code's own comments, 0 is phone (portrait-only) and 1 is tablet.
	 */
	private int mPhoneMode = 0;
	private static final int RIPPLE_LIGHT = 0;
	private static final int RIPPLE_LIGHT_WITH_INK = 1;
	
	private int effectType = 0;
	private int preEffectType = 0;

	private boolean isFpsChecked = true;
	private int fpsCount = 0;
	private long startTime = 0;

	/**
	 * Stores the view and mode, and normalises the window size to short and long sides so both
	 * orientations can be derived from it later.
	 */
	public RippleInkRenderer(Context context, GLTextureView view,
			int phoneMode, int pWindowWidth, int pWindowHeight) {
		Log.d(TAG, "RippleInkRenderer Constructor 2014-0203");
		mParent = view;
		mPhoneMode = phoneMode;
		Log.d(TAG, "mPhoneMode =" + mPhoneMode);
		windowWidth = Math.min(pWindowWidth, pWindowHeight);
		windowHeight = Math.max(pWindowWidth, pWindowHeight);
		Log.d(TAG, "windowWidth = " + windowWidth + ", windowHeight = "
				+ windowHeight);
		mBgChangeCheckQueue = new LinkedList<Boolean>();
		mEffectChangeCheckQueue = new LinkedList<Boolean>();
	}

	GLTextureView mParent;

	/**
	 * Copies the layout parameters, derives the grid sizes and reallocates all simulation arrays.
	 * For example, 64x64 gives a 60x60 surface, VCOUNT 3600 and max 4096. Each dimension must be
	 * larger than the 4 border cells.
	 */
	public void setRippleConfiguration(int param_NUM_DETAILS_WIDTH,
			int param_NUM_DETAILS_HEIGHT,
			float param_intensityForLandscape,
			float param_intensityForPortrait,
			float param_translateZForPortrait,
			float param_translateZForLandscape,
			int param_spanXForLandscape,
			int param_spanYForLandscape,
			int param_spanXForPortrait,
			int param_spanYForPortrait,
			float param_XRatioForLandscape,
			float param_YRatioForLandscape,
			float param_XRatioForPortrait,
			float param_YRatioForPortrait,
			int param_rippleDragThreshold) {

		Log.d(TAG, "setRippleConfiguration");	
		
		NUM_DETAILS_WIDTH = param_NUM_DETAILS_WIDTH;
		NUM_DETAILS_HEIGHT = param_NUM_DETAILS_HEIGHT;
		
		intensityForLandscape = param_intensityForLandscape;
		intensityForPortrait = param_intensityForPortrait;
		
		translateZForPortrait = param_translateZForPortrait;
		translateZForLandscape = param_translateZForLandscape;
		
		spanXForLandscape = param_spanXForLandscape;
		spanYForLandscape = param_spanYForLandscape;
		spanXForPortrait = param_spanXForPortrait;
		spanYForPortrait = param_spanYForPortrait;

		XRatioForLandscape = param_XRatioForLandscape;
		YRatioForLandscape = param_YRatioForLandscape;
		XRatioForPortrait = param_XRatioForPortrait;
		YRatioForPortrait = param_YRatioForPortrait;
		
		rippleDragThreshold = param_rippleDragThreshold;
		
		
		SURFACE_DETAILS_WIDTH = NUM_DETAILS_WIDTH - (2 * 2); //  stability 
		SURFACE_DETAILS_HEIGHT = NUM_DETAILS_HEIGHT - (2 * 2); // stability
		VCOUNT = SURFACE_DETAILS_WIDTH * SURFACE_DETAILS_HEIGHT;
		max = NUM_DETAILS_WIDTH * NUM_DETAILS_HEIGHT;

		initWaters();
	}

	/**
	 * Passes false, so no shader reload is queued; loadShaderSetting reads effectType at the next
	 * accepted onSurfaceChanged.
	 */
	public void setValueOfInk(boolean isSecFeaureInkEnabled) {
		isInkEnable = isSecFeaureInkEnabled;
		Log.d(TAG, "isInkEnable = " + isInkEnable);
		inkColorFromSetting = inkColorFromSettingForLED;
		setRippleVersion(false);
	}

	/**
	 * Runs for every new GL context. Resetting prevSurfaceWidth stops the next onSurfaceChanged
	 * from being skipped. The environment bitmap is recycled after upload, so a later context gets
	 * one only if setResourcesBitmap is called again.
	 */
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		Log.d(TAG, "onSurfaceCreated");
		isSurfaceCreated = true;						
		prevSurfaceWidth = 0;	
		NativeForRippleInk.onInitUVHBuffer();
		loadEnvironmentTexture();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		Log.d(TAG, "onSurfaceChanged, width = " + width + ", height = "
				+ height);
		float translateX = 0.0f;
		float translateY = 0.0f;
		float translateZ = 0.0f;
		float ratio = 0;

		isSurfaceChanged = true;		
		drawCount = 0;

		// In phone mode the rest of this method runs at most once per onSurfaceCreated. Tablet
		// mode always gets past this check.
		if(isSurfaceCreated == false && mPhoneMode == 0){
			Log.d(TAG, "Because of ((isSurfaceCreated == false) && (mPhoneMode == PORTRAIT_MODE)), return");		
			return;
		} else {
			isSurfaceCreated = false;
		}		

		// A call with an unchanged width, such as a height-only change, keeps the previous
		// matrices and shader state.
		if(prevSurfaceWidth == width){
			Log.d(TAG, "Because of isPrevSurfaceWidth == width, return");		
			return;
		} else {
			prevSurfaceWidth = width;
		}

		// Phone mode always lays the view out in portrait, even on a landscape surface.
		if (mPhoneMode == 0) {
			mScreenWidth = Math.min(width, height);
			mScreenHeight = Math.max(width, height);
		} else {
			mScreenWidth = width;
			mScreenHeight = height;
		}

		ratio = (float) mScreenWidth / mScreenHeight;
		// Camera at z = 1, looking at the origin, with +y up.
		Matrix.setLookAtM(view, 0, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f,
				1.0f, 0.0f);

		perspectiveM(proj, 45.f, ratio, 0.1f, 500f);

		// The orientation decides the ripple strength, the bitmap ratio and the mesh translation.
		if (mScreenWidth > mScreenHeight) {
			mLandscape = true;
			intensityForRipple = intensityForLandscape;
			mBitmapRatio = (float) Math.min(windowWidth, windowHeight)
					/ Math.max(windowWidth, windowHeight);
			translateX = translateXForLandscape;
			translateY = translateYForLandscape;
			translateZ = translateZForLandscape;

		} else { // Portrait Mode
			mLandscape = false;
			intensityForRipple = intensityForPortrait;
			mBitmapRatio = (float) Math.max(windowWidth, windowHeight)
					/ Math.min(windowWidth, windowHeight);
			translateX = translateXForPortrait;
			translateY = translateYForPortrait;
			translateZ = translateZForPortrait;
		}

		// translateM post-multiplies, so wvp = proj * view * world * T and the mesh is moved
		// before projection.
		Matrix.setIdentityM(world, 0);
		Matrix.multiplyMM(wvp, 0, view, 0, world, 0);
		Matrix.translateM(wvp, 0, translateX, translateY, translateZ);
		Matrix.multiplyMM(wvp, 0, proj, 0, wvp, 0);

		// Shader state is rebuilt after every accepted surface change, using the new screen size.
		loadShaderSetting();		
	}

	/**
	 * Tells the native side the screen size and whether ink is active, then calls onInitGPU. Its
	 * callers in this class run from GL callbacks.
	 */
	private void loadShaderSetting() {
		boolean isInk = false;
		
		if(effectType == RIPPLE_LIGHT_WITH_INK){
			isInk = true;
		}
		
		Log.d(TAG, "isInk = " + isInk);
		NativeForRippleInk.onInitSetting(mScreenWidth, mScreenHeight, isInk);
		NativeForRippleInk.onInitGPU();
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		// Queued changes are applied here on the GL thread, before drawing, so uploads and shader
		// rebuilds never run on the caller's thread.
		checkEffectChange();
		checkBackground();
		
		// The mesh is stretched along the long axis. Ratio 1.777 gives 28x50 in portrait, and
		// ratio 0.5625 gives 50x28 in landscape.
		if (!mLandscape) {
			NativeForRippleInk.onDrawFrame(vertices, gpuHeights, indices,
					vertices.length, gpuHeights.length, indices.length, wvp,
					(int) (MESH_SIZE_WIDTH / mBitmapRatio), MESH_SIZE_HEIGHT,
					NUM_DETAILS_WIDTH / 2, NUM_DETAILS_HEIGHT / 2, refractiveIndex,
					reflectionRatio, alphaRatio1, alphaRatio2,
					inkColorFromSetting[mInkEffectColor][0],
					inkColorFromSetting[mInkEffectColor][1],
					inkColorFromSetting[mInkEffectColor][2],
					mFresnelRatio, mSpecularRatio, mExponentRatio,
					mLandscape);
		} else {
			NativeForRippleInk.onDrawFrame(vertices, gpuHeights, indices,
					vertices.length, gpuHeights.length, indices.length, wvp,
					(int) (MESH_SIZE_WIDTH), (int) (MESH_SIZE_HEIGHT
							* mBitmapRatio), NUM_DETAILS_WIDTH / 2, NUM_DETAILS_HEIGHT / 2,
							refractiveIndex, reflectionRatio, alphaRatio1, alphaRatio2,
							inkColorFromSetting[mInkEffectColor][0],
							inkColorFromSetting[mInkEffectColor][1],
							inkColorFromSetting[mInkEffectColor][2],
							mFresnelRatio, mSpecularRatio, mExponentRatio,
							mLandscape);
		}
		
		// Once set, the flag clears either on the frame after onSurfaceChanged or after 21 counted
		// frames.
		if (isOrientationChanged) {			
			if (isSurfaceChanged || (isOrientationChangCount > 20)) {
				Log.d(TAG,
						"= onConfigurationChanged = onDrawFrame isSurfaceChanged == true && isOrientationChanged == true, isOrientationChangCount = " + isOrientationChangCount);
				isOrientationChanged = false;
			} else {
				isOrientationChangCount++;
			}
		}

		// Cleared on every frame, so only the first frame after onSurfaceChanged sees the flag.
		isSurfaceChanged = false;
		
		// The simulation skips the very first frame and any frame where an orientation change is
		// still pending.
		if(drawCount > 0 && isOrientationChanged == false){
			move();
		}
		
		if(drawCount < 2) {
			drawCount++;
		}
		
		checkFPS();
	}
		  
	/**
	 * Logs the frame count once at least 1000 ms have passed. startTime starts at 0, so the first
	 * call logs at once with a count of 1.
	 */
	private void checkFPS(){		
		if(isFpsChecked){
			fpsCount++;
			long endTime = System.currentTimeMillis();
			if((endTime - startTime ) >= 1000){
				startTime = endTime;
				Log.d(TAG, "FPS = " + fpsCount);	
				fpsCount = 0;
			}				
		}			
	}

	/**
	 * Tablet mode only. Continuous rendering keeps frames coming so the orientation counter in
	 * onDrawFrame can advance.
	 */
	public void onConfigurationChanged() {		
		Log.d(TAG, "= onConfigurationChanged = Renderer onConfigurationChanged");
		if (mPhoneMode == 1) { // tablet mode
			isOrientationChanged = true;
			isOrientationChangCount = 0;
			mParent.setRenderMode(GLTextureView.RENDERMODE_CONTINUOUSLY);
		}
	}

	/**
	 * Uses raw screen coordinates. Returns true only when a touch ripple was started, and false
	 * for every event before the first frame.
	 */
	public boolean handleTouchEvent(MotionEvent event) {

	 	 Log.d(TAG, "event  action: " + event.getAction() + ", src = " + String.format("%x", event.getSource()));
	 	 

		if (drawCount == 0) {
			Log.d(TAG, "drawCount == 0 Touch Return");
			return false;
		} else {
			float pressure = 0.0f;

			mouseX = event.getRawX();
			mouseY = event.getRawY();

			// map screen coordinates into the ripple mesh space
			if (mLandscape) {
				// Example, portrait 1080x1920 with XRatio 25 and YRatio 46, tap at (540, 480): glX
				// = 0 and glY = -(1920 - 480 - 960) * 46 / 1920 = -11.5, so points above the
				// centre give a negative glY.
				glX = mouseX - mScreenWidth / 2.0f - XRatioAdjustLandscape;
				glX *= (XRatioForLandscape / mScreenWidth);
				glY = mScreenHeight - mouseY - mScreenHeight / 2.0f;
				glY = -glY * (YRatioForLandscape / mScreenHeight);
			} else {
				glX = mouseX - mScreenWidth / 2.0f - XRatioAdjustPortrait;
				glX *= (XRatioForPortrait / mScreenWidth);
				glY = mScreenHeight - mouseY - mScreenHeight / 2.0f;
				glY = -glY * (YRatioForPortrait / mScreenHeight);
			}
	
		// Ink path: pressure is capped at 1, and a cancel is forwarded as ACTION_UP so the native
		// stroke is closed.
		if(effectType == RIPPLE_LIGHT_WITH_INK) {
			pressure = event.getPressure();
			 
			if (pressure >= 1.0)
				pressure = 1.0f;
			
			if ((event.getAction() == MotionEvent.ACTION_CANCEL)
					|| (event.getAction() == MotionEvent.ACTION_UP)) {				
				NativeForRippleInk.onTouch((int) mouseX, (int) mouseY,
						MotionEvent.ACTION_UP, pressure);
				isMakedASpenToucdUp = true;
			} else {
				// Every bit of temp must be present in getSource(). Otherwise the event is not
				// forwarded and the stroke state does not change.
				int temp = MotionEvent.TOOL_TYPE_STYLUS | 0x00004000;
				
				// only stylus events are passed to the ink effect
				if((event.getSource() & temp) == temp){				
					NativeForRippleInk.onTouch((int) mouseX, (int) mouseY,
							event.getAction(), pressure);
					isMakedASpenToucdUp = false;
				}
			}
		}
	
    	boolean isRippled = false;

		// A press always ripples at four times the base intensity and restarts drag tracking and
		// press timing.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			setHoverEnable(false);
			isTouched = true;		
			isOrientationChanged = false;
			downX = mouseX;
			downY = mouseY;
			rippleDistance = 0;
			prevPressTime = SystemClock.uptimeMillis();
			diffPressTime = 0;
			ripple(glY, glX, intensityForRipple * 4.0f, true);
			isRippled = true;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			setHoverEnable(false);
			isTouched = true;
			float dx = mouseX - downX;
			float dy = mouseY - downY;
			int distForwWave = (int) Math.sqrt(Math.pow(dx, 2)
					+ Math.pow(dy, 2));
			rippleDistance = rippleDistance + distForwWave;
			downX = mouseX;
			downY = mouseY;

			if (rippleDistance > rippleDragThreshold) {
				setHoverEnable(false);
				rippleDistance = 0;
				ripple(glY, glX, intensityForRipple * 3.0f, true);
				isRippled = true;
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			setHoverEnable(false);
			isTouched = false;
			diffPressTime = SystemClock.uptimeMillis() - prevPressTime;
			if (diffPressTime > 600) {
				ripple(glY, glX, intensityForRipple * 4.0f, true);
				isRippled = true;
			}
		} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			isTouched = false;
			setHoverEnable(false);
		} else if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
			Log.d(TAG, "========================= ACTION_HOVER_ENTER");
		}

		// Each hover move adds a weak non-touch ripple. Once the wait since the last touch ripple
		// is over, it also raises the lighting values one step, up to their caps.
		if (event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
			long hoverMoveTime = SystemClock.uptimeMillis();
			if ((hoverMoveTime - mPreviousRippleTime) > RIPPLE_WAIT_TIME) {
				if(!mHoverEnabled){
					Log.d(TAG, "setHoverEnable true =======================");
					setHoverEnable(true);
				}				
			}

			if (mHoverEnabled) {
				mFresnelRatio += hoverPlus_Frenel;
				mSpecularRatio += hoverPlus_Specular;
				mExponentRatio += hoverPlus_exponent;

				if (mFresnelRatio > HOVER_FRESENL_MAX) {
					mFresnelRatio = HOVER_FRESENL_MAX;
				}
				if (mSpecularRatio > HOVER_SPECULAR_RATIO_MAX) {
					mSpecularRatio = HOVER_SPECULAR_RATIO_MAX;
				}
				if (mExponentRatio > HOVER_EXPONENT_RATIO_MAX) {
					mExponentRatio = HOVER_EXPONENT_RATIO_MAX;
				}
			}
			ripple(glY, glX, mHoverIntensity, false);
		} else if (event.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
			Log.d(TAG, "ACTION_HOVER_EXIT");
		}

		// Hover ripples leave isRippled false.
		return isRippled;
		}
	}

	/**
	 * With the current constants the minimum and touch values are equal, so both branches reset
	 * the lighting to the same values. Only the flag differs, and only the flag enables the hover
	 * ramp.
	 */
	private void setHoverEnable(boolean isEnable) {
		if (isEnable) {
			Log.d("Fresnel", "setHoverEnable is true");
			mFresnelRatio = HOVER_FRESENL_MIN;
			mSpecularRatio = HOVER_SPECULAR_RATIO_MIN;
			mExponentRatio = HOVER_EXPONENT_RATIO_MIN;
			mHoverEnabled = true;
		} else {
			Log.d("Fresnel", "setHoverEnable is false");
			mFresnelRatio = TOUCH_FRESENL;
			mSpecularRatio = TOUCH_SPECULAR;
			mExponentRatio = TOUCH_EXPONENT;
			mHoverEnabled = false;
		}
	}

	/**
	 * Two triangles per surface quad need 6 indices. For example, 60x60 gives 59 * 59 * 6 = 20886
	 * shorts.
	 */
	private void initWaters() {
		Log.d(TAG, "initWaters");
		vertices = new float[VCOUNT * 3]; // SURFACE_DETAILS_WIDTH
											// * SURFACE_DETAILS_HEIGHT
		indices = new short[(SURFACE_DETAILS_WIDTH - 1)
				* (SURFACE_DETAILS_HEIGHT - 1) * 6];
		heights = new float[max]; // NUM_DETAILS_WIDTH * NUM_DETAILS_HEIGHT
		velocity = new float[max]; // NUM_DETAILS_WIDTH * NUM_DETAILS_HEIGHT

		heightsSub1 = new float[max];
		velocitySub1 = new float[max];
		heightsSub2 = new float[max];
		velocitySub2 = new float[max];

		gpuHeights = new float[VCOUNT * 3];
		
		NativeForRippleInk.initWaters(vertices, indices, VCOUNT,
				MESH_SIZE_HEIGHT, MESH_SIZE_WIDTH, SURFACE_DETAILS_HEIGHT,
				SURFACE_DETAILS_WIDTH);

		Arrays.fill(heights, 0.f);
		Arrays.fill(velocity, 0.f);
		Arrays.fill(heightsSub1, 0.f);
		Arrays.fill(velocitySub1, 0.f);
		Arrays.fill(heightsSub2, 0.f);
		Arrays.fill(velocitySub2, 0.f);
		Arrays.fill(gpuHeights, 0.f);
	}

	/**
	 * Shares the instance lock with ripple, so an impulse from the UI thread never lands in the
	 * middle of a simulation step.
	 */
	private synchronized void move() {
		if (heights == null || velocity == null || heightsSub1 == null
				|| velocitySub1 == null || heightsSub2 == null
				|| velocitySub2 == null || gpuHeights == null) {		
			Log.d(TAG, "initWaters don't called");
			return;
		}
				
		int xSpan = 0;
		int ySpan = 0;
		int imax = 0;
		int jmax = 0;

		// Portrait example with spans 16 and 1 on a 64x64 grid: imax = 64 - 1 = 63 and jmax = 64 -
		// 16 = 48.
		if (mLandscape) {
			xSpan = spanXForLandscape;
			ySpan = spanYForLandscape;
			imax = NUM_DETAILS_WIDTH - ySpan;
			jmax = NUM_DETAILS_HEIGHT - xSpan;
		} else {
			xSpan = spanXForPortrait;
			ySpan = spanYForPortrait;
			imax = NUM_DETAILS_WIDTH - ySpan;
			jmax = NUM_DETAILS_HEIGHT - xSpan;
		}
		
		int result1 = 1;
		int result2 = 1;
		
		// A non-zero result from native move lets rendering drop to dirty mode below.
		result1 = NativeForRippleInk.move(velocity, heights, ySpan, xSpan, imax, jmax,
				NUM_DETAILS_WIDTH, NUM_DETAILS_HEIGHT, true,
				mReductionRate, 0.5f);
		
		if ((result1 != 0) && (result1 != 0) && (result2 != 0)) {
			// Continuous rendering is kept during the first frames, while a background upload is
			// queued, and, with ink, while a touch is held.
			if(drawCount >= 2){
				if(mBgChangeCheckQueue.size() == 0){			
					if(effectType == RIPPLE_LIGHT_WITH_INK){	
						if(isTouched == false){					
							setRenderModeDirty();
						}
					} else {			
						setRenderModeDirty();
					}
				}
			}
		} 
						
		// For vertex (i, j), the three heights come from cell (row j+2, col i+2), its left
		// neighbour, and the cell above it. For example, i = j = 0 reads heights[2W+2], [2W+1] and
		// [W+2] into gpuHeights[0..2].
		for (int i = 0; i < SURFACE_DETAILS_HEIGHT; i++) {
			for (int j = 0; j < SURFACE_DETAILS_WIDTH; j++) {

				int idx = (SURFACE_DETAILS_HEIGHT * j + i) * 3;

				gpuHeights[idx + 0] = heights[(j + 2) * NUM_DETAILS_WIDTH + i + 2];
				gpuHeights[idx + 1] = heights[(j + 2) * NUM_DETAILS_WIDTH + i + 1];

				gpuHeights[idx + 2] = heights[(j + 1) * NUM_DETAILS_WIDTH + i + 2];

				 // The extra layers are added only from i = 8 on, which reads columns 2 and 1 of
				 // the extra layers.
				 if ((i - 7) > 0) {
					 
					gpuHeights[idx + 0] += heightsSub1[(j + 2) * NUM_DETAILS_WIDTH + i - 6];
					gpuHeights[idx + 1] += heightsSub1[(j + 2) * NUM_DETAILS_WIDTH + i - 7];
					gpuHeights[idx + 2] += heightsSub1[(j + 1) * NUM_DETAILS_WIDTH + i - 6];

					gpuHeights[idx + 0] += heightsSub2[(j + 2) * NUM_DETAILS_WIDTH + i - 6];
					gpuHeights[idx + 1] += heightsSub2[(j + 2) * NUM_DETAILS_WIDTH + i - 7];
					gpuHeights[idx + 2] += heightsSub2[(j + 1) * NUM_DETAILS_WIDTH + i - 6];
				}
			}
		}
	}
	
	/**
	 * After this call, frames are drawn only on request. ripple, the change setters and
	 * clearAllEffect switch back to continuous.
	 */
	private void setRenderModeDirty(){
		mParent.setRenderMode(GLTextureView.RENDERMODE_WHEN_DIRTY);
		Log.d(TAG, "RENDERMODE_WHEN_DIRTY!!!");	
	}

	/**
	 * Native ripple adds an impulse at (mx, my) into velocity. Touch ripples also restart the
	 * hover wait timer.
	 */
	private synchronized void ripple(float mx, float my, float intensity,
			boolean isTouchRipple) {

		if (isTouchRipple) {
			mPreviousRippleTime = SystemClock.uptimeMillis();
		}
		Log.d(TAG, "ripple(), mx = " + mx + ", my = " + my + ", intensity = "
				+ intensity);
		NativeForRippleInk.ripple(velocity, MESH_SIZE_WIDTH, MESH_SIZE_HEIGHT,
				NUM_DETAILS_WIDTH, NUM_DETAILS_HEIGHT, mx, my, intensity);

		mParent.setRenderMode(GLTextureView.RENDERMODE_CONTINUOUSLY);
	}

	/**
	 * Fills m column-major with f = tan((π - angle) / 2), which equals cot(angle / 2). The m[11] =
	 * -1 entry puts -z into w, and range = near - far is negative.
	 */
	private void perspectiveM(float[] m, float angle, float aspect,
			float near, float far) {
		float f = (float) Math.tan(0.5 * (Math.PI - angle));
		float range = near - far;

		m[0] = f / aspect;
		m[1] = 0;
		m[2] = 0;
		m[3] = 0;

		m[4] = 0;
		m[5] = f;
		m[6] = 0;
		m[7] = 0;

		m[8] = 0;
		m[9] = 0;
		m[10] = far / range;
		m[11] = -1;

		m[12] = 0;
		m[13] = 0;
		m[14] = near * far / range;
		m[15] = 0;
	}

	/**
	 * The guard skips clearing before setRippleConfiguration has run. This method does not change
	 * the render mode.
	 */
	public void clearRipple() {
		Log.d(TAG, "clearRipple");

		if ((NUM_DETAILS_WIDTH != 0) && (velocity != null) && (heights != null)
				&& (velocity.length >= max) && (heights.length >= max)) {
			Arrays.fill(heights, 0.f);
			Arrays.fill(velocity, 0.f);
			Arrays.fill(heightsSub1, 0.f);
			Arrays.fill(velocitySub1, 0.f);
			Arrays.fill(heightsSub2, 0.f);
			Arrays.fill(velocitySub2, 0.f);
			Arrays.fill(gpuHeights, 0.f);
		}
	}

	/**
	 * Continuous rendering makes sure the cleared state is drawn.
	 */
	public synchronized void clearAllEffect() {
		
		clearRipple();

		if(effectType == RIPPLE_LIGHT_WITH_INK){
			Log.d(TAG, "clearInkValue");
			NativeForRippleInk.clearInkValue();
		}
		
		mParent.setRenderMode(GLTextureView.RENDERMODE_CONTINUOUSLY);
	}
					
	/**
	 * Sets ink colour 1 whenever ink is enabled, and chooses the effect type from that.
	 * preEffectType is updated on every call, so a change seen while isCheckEffectChange is false
	 * is never queued later.
	 */
	private void setRippleVersion(boolean isCheckEffectChange) {
		Log.d(TAG, "setRippleVersion");
		
		if(isInkEnable){
			try {
				mInkEffectColor = 1;
				Log.d(TAG, "mInkEffectColor = " + mInkEffectColor);
			} catch (Exception e) {
				e.printStackTrace();
			} 	
		}		

		if (!isInkEnable || (mInkEffectColor == INK_DISABLE)) {
			Log.d(TAG, "ModeType.RIPPLE_LIGHT");
			effectType = RIPPLE_LIGHT;
		} else {
			Log.d(TAG, "Def.MODE = ModeType.RIPPLE_LIGHT_WITH_INK");
			effectType = RIPPLE_LIGHT_WITH_INK;
		}
		
		if(isCheckEffectChange){
			if(preEffectType !=  effectType){
				Log.d(TAG, "effectType = " + effectType + ", preEffectType = " + preEffectType);
				mEffectChangeCheckQueue.offer(true);
				mParent.setRenderMode(GLTextureView.RENDERMODE_CONTINUOUSLY);
			}
		}
		preEffectType = effectType;
	}
	
	/**
	 * Held until the next onSurfaceCreated uploads it.
	 */
	public synchronized void setResourcesBitmap(Bitmap bmp) {
		Log.d(TAG, "setResourcesBitmap");
		bitmapEnvironmentBG = bmp;
	}
	
	/**
	 * Only crops the bitmap to the window aspect; changeBackground queues the upload. Phone mode
	 * keeps just the portrait crop and recomputes mBitmapRatio, while tablet mode keeps both
	 * orientations.
	 */
	public void setBackground(Bitmap bmp) {
		Log.d(TAG, "setBackground");
		if (bmp == null) {
			Log.d(TAG, "bmp is null");
		} else {
			if (mPhoneMode == 0) { // PORTRAIT_MODE
				Log.d(TAG,
						"PORTRAIT_MODE, getCenterCropBitmap bitmapPortraitBG");
				bitmapPortraitBG = getCenterCropBitmap(bmp,
						Math.min(windowWidth, windowHeight),
						Math.max(windowWidth, windowHeight));
				mBitmapRatio = (float) Math.max(windowWidth, windowHeight)
						/ Math.min(windowWidth, windowHeight);

			} else { // TABLET_MODE
				Log.d(TAG,
						"TABLET_MODE, getCenterCropBitmap bitmapPortraitBG, bitmapLandscapeBG");
				bitmapPortraitBG = getCenterCropBitmap(bmp,
						Math.min(windowWidth, windowHeight),
						Math.max(windowWidth, windowHeight));
				bitmapLandscapeBG = getCenterCropBitmap(bmp,
						Math.max(windowWidth, windowHeight),
						Math.min(windowWidth, windowHeight));
			}
		}
	}

	/**
	 * Runs on the GL thread from checkBackground. Recycling after upload means each bitmap is
	 * uploaded at most once.
	 */
	private synchronized void loadBGTexture() {
		Log.d(TAG, "loadBGTexture");

		if (bitmapPortraitBG != null) {
			Log.d(TAG, "transferBitmap bitmapPortraitBG"); 	
			NativeForRippleInk.LoadTextures(bitmapPortraitBG, BMP_PORTRAITIMG);
			bitmapPortraitBG.recycle();
			bitmapPortraitBG = null;
		} else {
			Log.d(TAG, "bitmapPortraitBG is null");
		}

		if (mPhoneMode == 1) { // tablet mode
			if (bitmapLandscapeBG != null) {
				Log.d(TAG, "transferBitmap bitmapLandscapeBG"); 
				NativeForRippleInk.LoadTextures(bitmapLandscapeBG, BMP_LANDSCAPEIMG);
				bitmapLandscapeBG.recycle();
				bitmapLandscapeBG = null;
			} else {
				Log.d(TAG, "bitmapLandscapeBG is null");
			}
		}
	}
	
	private synchronized void loadEnvironmentTexture() {
		Log.d(TAG, "loadEnvironmentTexture");
		if (bitmapEnvironmentBG != null) {
			Log.d(TAG, "transferWaterBitmap");
			NativeForRippleInk.LoadTextures(bitmapEnvironmentBG, BMP_ENVIRONMENTIMG);
			bitmapEnvironmentBG.recycle();
			bitmapEnvironmentBG = null;
		} else {
			Log.d(TAG, "bitmapEnvironmentBG is null");
		}
	}

	/**
	 * Keeps the centre of the bitmap at the target aspect. Example: a 1440x1440 bitmap cropped for
	 * 1080x1920 has ratio 0.5625 < 1.0, so targetWidth = 810 and startX = 315, giving an 810x1440
	 * crop.
	 */
	private Bitmap getCenterCropBitmap(Bitmap bitmap, int width, int height) {
		Log.d(TAG, "getCenterCropBitmap()");
		int startX = 0;
		int startY = 0;
		int targetWidth = 0;
		int targetHeight = 0;
		Bitmap croppedBitmap = null;
		
		int bitmapWidth = bitmap.getWidth();
		int bitmapHeight = bitmap.getHeight();

		float ratio = (float) width / (float) height;
		float bitmapRatio = (float) bitmapWidth / (float) bitmapHeight;

		if (bitmapRatio > ratio) {
			Log.d(TAG, "bmp is horizontally");
			targetWidth = (int) (bitmapHeight * ratio);
			targetHeight = bitmapHeight;
			startX = (bitmapWidth - targetWidth) / 2;

			croppedBitmap = Bitmap.createBitmap(bitmap, startX, startY,
					targetWidth, targetHeight);
		} else {
			Log.d(TAG, "bmp is vertically");
			targetWidth = bitmapWidth;
			targetHeight = (int) (bitmapWidth / ratio);
			startY = (bitmapHeight - targetHeight) / 2;

			croppedBitmap = Bitmap.createBitmap(bitmap, startX, startY,
					targetWidth, targetHeight);
		}
		return croppedBitmap;
	}

	/**
	 * The background is cropped on the caller's thread and uploaded on the next frame. A user
	 * switch also re-evaluates the effect type.
	 */
	public synchronized void changeBackground(Bitmap bmp, int updateType) {
		Log.i(TAG, "changeBackground()");

		if (bmp == null) {
			Log.i(TAG, "bmp == null");
		} else {
			setBackground(bmp);
			mBgChangeCheckQueue.offer(true);
			
			if(updateType == UPDATE_TYPE_USER_SWITCHING){
				Log.i(TAG, "changeBackground by user switching");
				setRippleVersion(true);
			}
					
			mParent.setRenderMode(GLTextureView.RENDERMODE_CONTINUOUSLY);	
		}
	}
	
	/**
	 * Any number of queued changes leads to a single shader rebuild.
	 */
	public synchronized void checkEffectChange(){
		if(!mEffectChangeCheckQueue.isEmpty()){
			Log.d(TAG, "Change Effect Type and loadShaderSetting()");	
			loadShaderSetting();	
			while(!mEffectChangeCheckQueue.isEmpty()){
				mEffectChangeCheckQueue.remove();
			}
		}
	}
	
	/**
	 * Any number of queued changes leads to a single texture upload.
	 */
	public synchronized void checkBackground(){
		if(!mBgChangeCheckQueue.isEmpty()){
			Log.d(TAG, "Change opengl BG Texture");	
			loadBGTexture();	
			while(!mBgChangeCheckQueue.isEmpty()){
				mBgChangeCheckQueue.remove();
			}		
		}
	}
	
	/**
	 * Queues a shader rebuild if the effect type changed, and lifts the orientation pause.
	 */
	public void show() {	
		Log.d(TAG, "show");	
		setRippleVersion(true);						
		isOrientationChanged = false;	
	}
	
	/**
	 * Cancels any pending default ripple and enables the next showUnlockAffordance call.
	 */
	public void screenTurnedOn() {
		Log.d(TAG, "screenTurnedOn");		
		removeDefaultRunnable();
		calledScreenTurnedOn = true;
	}

	/**
	 * Closes an open stylus stroke with pressure 1.0, then clears all effects 300 ms later on the
	 * view's thread.
	 */
	public void cleanUp() {
		Log.d(TAG, "cleanUp");			
		removeDefaultRunnable();
		isTouched = false;
		isOrientationChanged = false;		
		calledScreenTurnedOn = false;
	
		if((effectType == RIPPLE_LIGHT_WITH_INK) && (isMakedASpenToucdUp == false)){
			Log.d(TAG, "Spen onTouch(ACTION UP) , because touch up wasn't maked by uper layer until cleanUp ");
			NativeForRippleInk.onTouch((int) mouseX, (int) mouseY,
					MotionEvent.ACTION_UP, 1.0f);
			isMakedASpenToucdUp = true;
		}
		
		mParent.postDelayed(new Runnable() {
			@Override
			public void run() {
				Log.d(TAG, "postDelayed");	
				clearAllEffect();						
			}
		}, 300);
	}	
	
	public void reset() {
		Log.d(TAG, "reset");	
		clearAllEffect();
		isTouched = false;
		calledScreenTurnedOn = false;
		removeDefaultRunnable();						
	}
	
	private Runnable mDefaultRunnable = null;
	
	/**
	 * Does nothing unless screenTurnedOn came first. It ripples at the centre of rect after
	 * startDelay ms; for example, left 100 and right 300 give defaultX = 200.
	 */
	public void showUnlockAffordance(long startDelay, Rect rect) {
		Log.d(TAG, "showUnlockAffordance()");

		Log.d(TAG, "calledScreenTurnedOn = " + calledScreenTurnedOn);
		
		removeDefaultRunnable();
		
		if (calledScreenTurnedOn) {
			defaultX = rect.left + ((rect.right - rect.left) / 2);
			defaultY = rect.top + ((rect.bottom - rect.top) / 2);

			if (mDefaultRunnable == null) {
				Log.d(TAG, "mDefaultRunnable,  new Runnable()!!!");
				mDefaultRunnable =  new Runnable() {
					@Override
					public void run() {
						if (drawCount > 0) {
							if (mLandscape) {
								glX = defaultX - mScreenWidth / 2.0f - XRatioAdjustLandscape;
								glX *= (XRatioForLandscape / mScreenWidth);
								glY = mScreenHeight - defaultY
										- mScreenHeight / 2.0f;
								glY = -glY * (YRatioForLandscape / mScreenHeight);
							} else {
								glX = defaultX - mScreenWidth / 2.0f - XRatioAdjustPortrait;
								glX *= (XRatioForPortrait / mScreenWidth);
								glY = mScreenHeight - defaultY
										- mScreenHeight / 2.0f;
								glY = -glY * (YRatioForPortrait / mScreenHeight);
							}

							setHoverEnable(false);
							Log.d(TAG, "mDefaultRunnable run, and ripple()");
							ripple(glY, glX, intensityForRipple * 4.0f, true);
							mDefaultRunnable = null;
							calledScreenTurnedOn = false;
						} else {
							Log.d(TAG, "Because drawCount = " + drawCount
									+ ", mDefaultRunnable, postDelayed()!!!");

							// Keeps mDefaultRunnable and calledScreenTurnedOn, retrying every 250
							// ms until a frame has been drawn.
							mParent.postDelayed(mDefaultRunnable, 250);
						}
					}
				};
			} 
			
			Log.d(TAG, "mDefaultRunnable, postDelayed()!!!");
			mParent.postDelayed(mDefaultRunnable, startDelay);	
		}
	}	
	
	/**
	 * Cancels the pending default ripple so it cannot fire after a reset, a cleanup or a new
	 * request.
	 */
	private void removeDefaultRunnable() {
		if (mDefaultRunnable != null) {
			Log.d(TAG,
					"mDefaultRunnable isn't null, mParent.removeCallbacks(mDefaultRunnable)");
			mParent.removeCallbacks(mDefaultRunnable);
			mDefaultRunnable = null;
		}
	}

	@Override
	public void onDestroy() {
		Log.d(TAG, "destroyed");
	}
}
