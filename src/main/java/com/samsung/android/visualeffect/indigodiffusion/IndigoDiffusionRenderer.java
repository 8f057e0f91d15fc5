/*
 * Runs a touch-driven ripple effect drawn through JniIndigoDiffusionRender: it owns the height and
 * velocity grids, the projection matrix and the per-frame height buffer, and the native class does
 * the simulation steps and drawing. Touches and the unlock hint call ripple(), which switches the
 * view to continuous rendering and may ask for a CPU/GPU boost. Each onDrawFrame uploads any
 * queued background, draws, advances the grid with move() and copies interior heights into
 * gpuHeights. When move() reports a nonzero result and nothing is pending, rendering drops to
 * when-dirty and the boost is released through a Handler wrapping DVFSHelper.
 * setRippleConfiguration must run before any frame moves the grid, and bitmaps must be handed over
 * before the GL callbacks that upload them.
 */
package com.samsung.android.visualeffect.indigodiffusion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.opengl.Matrix;
import android.os.DVFSHelper;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;

import com.samsung.android.visualeffect.common.GLTextureView;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.Queue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class IndigoDiffusionRenderer implements GLTextureView.Renderer {

    private final boolean DBG = true;
    private final String TAG = "IndigoDiffusionRenderer";

    /**
     * Full simulation grid size, including a two-cell border on every side; stays 0 until
     * setRippleConfiguration is called, which clearRipple uses as the "not configured" test.
     */
    private int NUM_DETAILS_WIDTH = 0;
    private int NUM_DETAILS_HEIGHT = 0;
    /**
     * Mesh extents passed to the native initWaters, ripple and draw calls; the draw call shrinks
     * one of them by mBitmapRatio.
     */
    private int MESH_SIZE_WIDTH = 50;
    private int MESH_SIZE_HEIGHT = 50;

    /**
     * Visible grid size, NUM_DETAILS minus the four border cells (two per side).
     */
    private int SURFACE_DETAILS_WIDTH = 0;
    private int SURFACE_DETAILS_HEIGHT = 0;

    /**
     * max is the cell count of the full grid; VCOUNT is the vertex count of the visible grid.
     */
    private int max = 0;
    private int VCOUNT = 0;

    float unitCellWidth = 0.0f;
    float unitCellHeight = 0.0f;

    /**
     * Row-major grids of length max, indexed as row * NUM_DETAILS_WIDTH + column; null until
     * initWaters runs, which move() checks.
     */
    private float[] heights = null;
    private float[] velocity = null;

    /**
     * The Sub grids are allocated and zero-filled with the main ones; move() adds heightsSub1 and
     * heightsSub2 into gpuHeights with an eight-column offset.
     */
    private float heightsSub1[] = null;
    private float velocitySub1[] = new float[0];

    private float heightsSub2[] = new float[0];
    private float velocitySub2[] = new float[0];

    private float vertices[] = new float[0];
    /**
     * Three heights per visible vertex (the cell and two neighbours), rebuilt by move() every
     * frame and passed to the native draw call.
     */
    private float gpuHeights[] = new float[0];
    private short indices[] = new short[0];
    int[] textures0 = new int[0];
    int[] textures1 = new int[0];

    private float[] view = new float[16];
    private float[] proj = new float[16];
    private float[] world = new float[16];
    /**
     * wvp holds projection * view * world * translation, built in onSurfaceChanged and passed
     * unchanged to every draw call.
     */
    private float[] wvp = new float[16];

    private Context mContext = null;

    private int mScreenWidth = 0;
    private int mScreenHeight = 0;

    private float mouseX = 0.0f;
    private float mouseY = 0.0f;

    private final float REDUCTION_RATE_NORMAL = 0.94f;

    /**
     * Aspect of the window's long side to short side: above 1 in portrait, below 1 in landscape;
     * for 1080x1920 it is 1.778 or 0.5625.
     */
    private float mBitmapRatio = 0.0f;

    private float TOUCH_FRESENL = 0.1f;
    private float TOUCH_SPECULAR = 0.5f;
    private float TOUCH_EXPONENT = 20.0f;

    private float mFresnelRatio = TOUCH_FRESENL;
    private float mSpecularRatio = TOUCH_SPECULAR;
    private float mExponentRatio = TOUCH_EXPONENT;

    private boolean mLandscape = false;
    /**
     * Fixed at REDUCTION_RATE_NORMAL and passed to the native move step on every frame.
     */
    private float mReductionRate = REDUCTION_RATE_NORMAL;

    float refractiveIndex = 0.93f;
    float reflectionRatio = 0.13f;
    float alphaRatio1 = 1.00f;
    float alphaRatio2 = 1.00f;

    Bitmap bitmapPortraitBG = null;
    Bitmap bitmapLandscapeBG = null;
    Bitmap bitmapEnvironmentBG = null;

    float glY = 0;
    float glX = 0;

    // for responsiveness
    float intensityForLandscape = 0.50f;
    /**
     * Ripple strength multiplier per orientation; ripple calls scale it by 3 or 4.
     */
    float intensityForPortrait = 1.0f;
    float translateXForLandscape = 0.0f;
    float translateXForPortrait = 0.0f;
    float translateYForLandscape = 0.0f;
    float translateYForPortrait = 0.0f;
    /**
     * Camera offsets along z; a more negative value pushes the mesh further from the eye.
     */
    float translateZForPortrait = -44;
    float translateZForLandscape = -23.0f;
    /**
     * Neighbour spans passed to the native move step; they also trim the loop bounds imax and
     * jmax.
     */
    int spanXForLandscape = 1;
    int spanYForLandscape = 16;
    int spanXForPortrait = 16;
    int spanYForPortrait = 1;
    /**
     * Scale factors from screen pixels to mesh units for touch positions; the Adjust fields shift
     * the x origin before scaling.
     */
    float XRatioForLandscape = 45.0f;
    float YRatioForLandscape = 25.0f;
    float XRatioForPortrait = 25.0f;
    float YRatioForPortrait = 46.0f;
    float XRatioAdjustPortrait = 0;
    float XRatioAdjustLandscape = 0;

    float intensityForRipple = 1.0f;

    int windowWidth = 0;
    int windowHeight = 0;

    // for dragging
    private float downX = 0.0f;
    private float downY = 0.0f;

    /**
     * Pixels of accumulated drag that trigger one extra ripple during ACTION_MOVE.
     */
    double rippleDragThreshold = 150;

    private int rippleDistance = 0;
    private long diffPressTime = 0;
    private long prevPressTime = 0;

    /**
     * Frames drawn since the last surface change, saturating at 2: 0 blocks touches, 1 allows
     * moving, 2 also allows dropping to when-dirty rendering.
     */
    private int drawCount = 0;

    private boolean calledScreenTurnedOn = false;
    /**
     * True when no touch-up is owed to the native side; set false on down and move and true on up,
     * cancel or cleanUp.
     */
    private boolean isMakedASpenToucdUp = true;

    private Runnable mDefaultRunnable;

    private float defaultX = 0.0f;
    private float defaultY = 0.0f;

    private float inkColorFromSetting[] = new float[3];

    boolean isTouched = false;

    /**
     * Pending background uploads; only emptiness matters, so several changes before a frame
     * collapse into one upload.
     */
    Queue<Boolean> mBgChangeCheckQueue = null;

    /**
     * Set in tablet mode on a configuration change to pause move() until a surface change arrives
     * or about 21 frames pass.
     */
    private boolean isOrientationChanged = false;
    private int isOrientationChangCount = 0;
    private boolean isSurfaceChanged = false;
    /**
     * Starts true and is set again by onSurfaceCreated; onSurfaceChanged clears it, so in phone
     * mode only the first change after a creation is handled.
     */
    private boolean isSurfaceCreated = true;
    /**
     * Width of the last handled surface change; reset to 0 on creation so the next change is never
     * skipped as a repeat.
     */
    private int prevSurfaceWidth = 0;
    /**
     * 0 is the portrait-locked phone mode, 1 the tablet mode that handles rotation and keeps a
     * landscape background.
     */
    private int mPhoneMode = 0;

    private int CPU_CLOCK_NUM = -1;
    DVFSHelper cpuMaxClockBooster = null;
    /**
     * Non-null supported-frequency tables also mark that a boost is currently held, so acquire and
     * release stay paired.
     */
    int[] supportedCPUClockTable = null;
    private boolean isRestrictCPUClock = true;

    private int GPU_FREQUNCY_NUM = -1;
    DVFSHelper gpuMaxFreqBooster = null;
    int[] supportedGPUFreqTable = null;
    private boolean isRestrictGPUFreq = true;

    private final int CPU_CLOK_CONTROL = 0;
    private final int GPU_FREQ_CONTROL = 1;
    /**
     * Timeout in milliseconds passed to DVFSHelper.acquire.
     */
    private int TIME_FOR_CPU_GPU_MAX_LOCK = 35000;

    private final int ACQUIRE_DVFS = 0;
    private final int RELEASE_DVFS = 1;

    private DVFSHandlerForIndigoDiffusion mDVFSHandlerIndigoDiffusion = null;

    float pressure = 1.0f;

    /**
     * Enables the once-per-second frame-rate log in checkFPS.
     */
    private boolean isFpsChecked = true;
    private int fpsCount = 0;
    private long startTime = 0L;

    GLTextureView mParent;

    /**
     * Window dimensions are stored as short side and long side, whatever order they arrive in, so
     * later ratios do not depend on the caller's orientation.
     */
    public IndigoDiffusionRenderer(Context context, GLTextureView view,
            int phoneMode, int pWindowWidth, int pWindowHeight) {

        Log.d(TAG, "IndigoDiffusionRenderer Constructor 2014-0821");

        mContext = context;
        mParent = view;
        mPhoneMode = phoneMode;
        Log.d(TAG, "mPhoneMode =" + mPhoneMode);

        windowWidth = Math.min(pWindowWidth, pWindowHeight);
        windowHeight = Math.max(pWindowWidth, pWindowHeight);

        Log.d(TAG, "windowWidth = " + windowWidth + ", windowHeight = " + windowHeight);

        mBgChangeCheckQueue = new LinkedList<Boolean> ();
    }

    /**
     * Stores the grid size and per-orientation tuning, derives the visible grid (for 64x64 cells:
     * 60x60, VCOUNT 3600, max 4096) and reallocates every buffer through initWaters, so any ripple
     * in progress is lost.
     */
    public void setRippleConfiguration(int param_NUM_DETAILS_WIDTH, int param_NUM_DETAILS_HEIGHT,
            float param_intensityForLandscape, float param_intensityForPortrait,
            float param_translateZForPortrait , float param_translateZForLandscape,
            int param_spanXForLandscape, int param_spanYForLandscape,
            int param_spanXForPortrait, int param_spanYForPortrait,
            float param_XRatioForLandscape, float param_YRatioForLandscape,
            float param_XRatioForPortrait, float param_YRatioForPortrait,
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

        SURFACE_DETAILS_WIDTH = NUM_DETAILS_WIDTH - 4;
        SURFACE_DETAILS_HEIGHT = NUM_DETAILS_HEIGHT - 4;

        VCOUNT = SURFACE_DETAILS_WIDTH * SURFACE_DETAILS_HEIGHT;
        this.max = NUM_DETAILS_WIDTH * NUM_DETAILS_HEIGHT;

        // Must run before the first frame that calls move(); until then move() finds heights null
        // and returns early.
        initWaters();
    }

    /**
     * Stores the boost switches and target values; it needs to run before show(), which only
     * builds the handler and boosters when a switch is true, and both switches start true.
     */
    public void setValueOfDVFS(boolean isCpuClock, int cpuClockIndex,
            boolean isGpuFreq, int gpuFreqIndex) {
        isRestrictCPUClock = isCpuClock;
        CPU_CLOCK_NUM = cpuClockIndex;

        Log.d(TAG, "== DVFS == isRestrictCPUClock = " + isRestrictCPUClock);
        Log.d(TAG, "== DVFS == CPU_CLOCK_NUM = " + CPU_CLOCK_NUM);

        isRestrictGPUFreq = isGpuFreq;
        GPU_FREQUNCY_NUM = gpuFreqIndex;

        Log.d(TAG, "== DVFS == isRestrictGPUFreq = " + isRestrictGPUFreq);
        Log.d(TAG, "== DVFS == GPU_FREQUNCY_NUM = " + GPU_FREQUNCY_NUM);
    }

    /**
     * Uploads the environment bitmap, which must have been set through setResourcesBitmap
     * beforehand; the bitmap is recycled after upload, so a later surface re-creation finds it
     * null unless it is set again.
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        if (DBG) Log.d(TAG, "onSurfaceCreated");

        loadEnvironmentTexture();

        isSurfaceCreated = true;
        // Forces the next onSurfaceChanged past its same-width check so matrices and shader
        // settings are rebuilt for the new surface.
        prevSurfaceWidth = 0;
    }

    /**
     * Rebuilds the camera, projection and orientation state for a new surface size and
     * reinitialises the shader side, then restarts drawCount so touches and movement wait for the
     * next frames.
     */
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        if (DBG) Log.d(TAG, "onSurfaceChanged, width = " + width + ", height = " + height);

        isSurfaceChanged = true;
        drawCount = 0;

        // phone mode 0 is portrait mode
        if ((isSurfaceCreated == false) && (mPhoneMode == 0)) {
            Log.d(TAG, "Because of ((isSurfaceCreated == false) && (mPhoneMode == PORTRAIT_MODE)), return");
            return;
        }

        // In phone mode any later change without a new surface is ignored by the check above;
        // tablet mode keeps handling changes as the device rotates.
        isSurfaceCreated = false;

        // A same-width change (for example only the height changed) keeps the existing matrices
        // and shader setup.
        if (prevSurfaceWidth == width) {
            Log.d(TAG, "Because of isPrevSurfaceWidth == width, return");
            return;
        }

        prevSurfaceWidth = width;

        // Phone mode always treats the screen as portrait by ordering the sides, so mLandscape
        // stays false there.
        if (mPhoneMode == 0) {
            mScreenWidth = Math.min(width, height);
            mScreenHeight = Math.max(width, height);
        } else {
            mScreenWidth = width;
            mScreenHeight = height;
        }

        if ((isRestrictCPUClock || isRestrictGPUFreq) && (mDVFSHandlerIndigoDiffusion != null)) {
            mDVFSHandlerIndigoDiffusion.sendEmptyMessage(RELEASE_DVFS);
        }

        // For 1080x1920 portrait the ratio is 0.5625.
        float ratio = (float) mScreenWidth / mScreenHeight;

        // Eye at (0,0,1) looking at the origin with +y up.
        Matrix.setLookAtM(view, 0, 0, 0, 1f, 0, 0, 0, 0, 1f, 0);
        perspectiveM(proj, 45, ratio, 0.1f, 500f);

        float translateX = 0.0f;
        float translateY = 0.0f;
        float translateZ = 0.0f;

        // Landscape uses the short/long window ratio, so mBitmapRatio is below 1; portrait uses
        // long/short, above 1.
        if (mScreenWidth > mScreenHeight) {
            mLandscape = true;
            intensityForRipple = intensityForLandscape;
            mBitmapRatio = (float)Math.min(windowWidth, windowHeight) / Math.max(windowWidth, windowHeight);

            translateX = translateXForLandscape;
            translateY = translateYForLandscape;
            translateZ = translateZForLandscape;
        } else {
            mLandscape = false;
            intensityForRipple = intensityForPortrait;
            mBitmapRatio = (float)Math.max(windowWidth, windowHeight) / Math.min(windowWidth, windowHeight);

            translateX = translateXForPortrait;
            translateY = translateYForPortrait;
            translateZ = translateZForPortrait;
        }

        // World is identity, so wvp becomes view times the translation, then proj is applied on
        // the left.
        Matrix.setIdentityM(world, 0);
        Matrix.multiplyMM(wvp, 0, view, 0, world, 0);
        Matrix.translateM(wvp, 0, translateX, translateY, translateZ);
        Matrix.multiplyMM(wvp, 0, proj, 0, wvp, 0);

        loadShaderSetting();

    }

    /**
     * Sends the current screen size to the native side and lets it set up its GPU state; called
     * from onSurfaceChanged once the size is known.
     */
    public void loadShaderSetting() {

        boolean isIndigoEffect = true;
        JniIndigoDiffusionRender.onInitSetting(mScreenWidth, mScreenHeight, true, isIndigoEffect);
        JniIndigoDiffusionRender.onInitGPU();

    }

    /**
     * Per-frame order: upload a pending background, draw, update the orientation pause, advance
     * the grid, count frames.
     */
    @Override
    public void onDrawFrame(GL10 gl) {

        // Runs on the GL thread so the background upload happens where the texture calls are
        // valid.
        checkBackground();

        // Only the mesh size differs by orientation; with a 1080x1920 window both branches pass 28
        // for the shortened side (50 / 1.778 in portrait, 50 * 0.5625 in landscape).
        if (mLandscape == false) {
            JniIndigoDiffusionRender.onDrawFrame(
                    vertices, 
                    gpuHeights, 
                    indices, 
                    vertices.length, 
                    gpuHeights.length, 
                    indices.length, 
                    wvp, 
                    (int) (MESH_SIZE_WIDTH / mBitmapRatio), 
                    MESH_SIZE_HEIGHT,
                    NUM_DETAILS_WIDTH / 2,
                    NUM_DETAILS_HEIGHT / 2,
                    refractiveIndex, 
                    reflectionRatio, 
                    alphaRatio1,
                    alphaRatio2,
                    inkColorFromSetting[0],
                    inkColorFromSetting[1],
                    inkColorFromSetting[2],
                    mFresnelRatio,
                    mSpecularRatio,
                    mExponentRatio,
                    mLandscape);
        } else {
            JniIndigoDiffusionRender.onDrawFrame(
                    vertices,
                    gpuHeights,
                    indices,
                    vertices.length,
                    gpuHeights.length,
                    indices.length,
                    wvp,
                    (int) MESH_SIZE_WIDTH,
                    (int) (MESH_SIZE_HEIGHT * mBitmapRatio),
                    NUM_DETAILS_WIDTH / 2,
                    NUM_DETAILS_HEIGHT / 2,
                    refractiveIndex, 
                    reflectionRatio, 
                    alphaRatio1,
                    alphaRatio2,
                    inkColorFromSetting[0],
                    inkColorFromSetting[1],
                    inkColorFromSetting[2],
                    mFresnelRatio,
                    mSpecularRatio,
                    mExponentRatio,
                    mLandscape);
        }

        // While paused, count frames until a surface change arrives or the count passes 20; the
        // count increments on 21 frames and the pause clears on the next one.
        if (isOrientationChanged == true) {
            if (isSurfaceChanged == false && isOrientationChangCount <= 20) {
                isOrientationChangCount++;
            } else {
                Log.d(TAG, "= onConfigurationChanged = onDrawFrame isSurfaceChanged == true && isOrientationChanged == true, isOrientationChangCount = " + isOrientationChangCount);
                isOrientationChanged = false;
            }
        }
        // Cleared after the check so it only reflects a surface change since the previous frame.
        isSurfaceChanged = false;

        // The first frame after a surface change and any paused frame skip the grid step, so
        // gpuHeights keeps its last values.
        if (drawCount > 0 && isOrientationChanged == false) {
            move();
        }

        if (drawCount < 2) {
            drawCount++;
        }

        checkFPS();

    }

    /**
     * Counts frames and logs the total once at least a second has passed; startTime begins at 0,
     * so the first call logs at once with a count of 1.
     */
    private void checkFPS() {
        if (isFpsChecked == true) {
            fpsCount++;
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) >= 1000) {
                startTime = endTime;
                Log.d(TAG, "FPS = " + fpsCount);
                fpsCount = 0;
            }
        }
    }

    /**
     * Only tablet mode pauses the simulation and forces continuous rendering so frames keep coming
     * while the surface is resized.
     */
    public void onConfigurationChanged() {
        Log.d(TAG, "= onConfigurationChanged = Renderer onConfigurationChanged");
        // phone mode 1 is tablet mode
        if (mPhoneMode == 1) {
            isOrientationChanged = true;
            isOrientationChangCount = 0;
            mParent.setRenderMode(GLTextureView.RENDERMODE_CONTINUOUSLY);
        }
    }

    /**
     * Maps a touch to mesh coordinates, injects ripples on down, long press and every
     * rippleDragThreshold pixels of drag, and forwards each event to the native side; returns true
     * only when a ripple was started.
     */
    public boolean handleTouchEvent(MotionEvent event) {
        if (DBG) Log.d(TAG, "event  action: " + event.getAction()
                + ", src = " + String.format("%x", event.getSource()));

        boolean returnValueForSound = false;
        // No touch is handled until a frame has been drawn after the last surface change.
        if (drawCount == 0) {
            Log.d(TAG, "drawCount == 0 Touch Return");
            return returnValueForSound;
        }

        mouseX = event.getRawX();
        mouseY = event.getRawY();

        // Screen pixels become mesh units around the centre; portrait 1080x1920 with ratios 25 and
        // 46 maps a touch at (540, 480) to glX 0 and glY (480 - 960) * 46 / 1920 = -11.5.
        if (mLandscape == true) {
            glX = mouseX - mScreenWidth / 2f - XRatioAdjustLandscape;
            glX *= XRatioForLandscape / mScreenWidth;
            glY = mScreenHeight - mouseY - mScreenHeight / 2f;
            glY = -glY * (YRatioForLandscape / mScreenHeight);
        } else {
            glX = mouseX - mScreenWidth / 2f - XRatioAdjustPortrait;
            glX *= XRatioForPortrait / mScreenWidth;
            glY = mScreenHeight - mouseY - mScreenHeight / 2f;
            glY = -glY * (YRatioForPortrait / mScreenHeight);
        }

        // getAction() is compared whole, so pointer actions that carry an index only update the
        // coordinates above.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            isTouched = true;
            isOrientationChanged = false;

            downX = mouseX;
            downY = mouseY;
            rippleDistance = 0;
            prevPressTime = SystemClock.uptimeMillis();
            diffPressTime = 0;

            // ripple takes glY in its first parameter and glX in its second.
            ripple(glY, glX, intensityForRipple * 4);
            JniIndigoDiffusionRender.onTouch((int) mouseX, (int) mouseY, event.getAction(), pressure);
            isMakedASpenToucdUp = false;
            returnValueForSound = true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            isTouched = true;

            float dx = mouseX - downX;
            float dy = mouseY - downY;

            // Each event's step is truncated to whole pixels before adding; steps of 40, 60 and 70
            // sum to 170, which passes a threshold of 150 and fires one ripple.
            int distForwWave = (int) Math.sqrt(Math.pow(dx , 2) + Math.pow(dy , 2));
            rippleDistance += distForwWave;

            downX = mouseX;
            downY = mouseY;

            if (rippleDistance > rippleDragThreshold) {
                rippleDistance = 0;
                // intensity
                ripple(glY, glX, intensityForRipple * 3);
                returnValueForSound = true;
            }

            JniIndigoDiffusionRender.onTouch((int) mouseX, (int) mouseY, event.getAction(), pressure);
            isMakedASpenToucdUp = false;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            isTouched = false;

            // A press held longer than 600 ms adds a second ripple on release.
            diffPressTime = (SystemClock.uptimeMillis() - prevPressTime);
            if (diffPressTime > 600) {
                ripple(glY, glX, intensityForRipple * 4);
                returnValueForSound = true;
            }
            JniIndigoDiffusionRender.onTouch((int) mouseX, (int) mouseY, MotionEvent.ACTION_UP, pressure);
            isMakedASpenToucdUp = true;

       } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            // A cancel is forwarded as ACTION_UP so the native side ends the stroke.
            isTouched = false;

            JniIndigoDiffusionRender.onTouch((int) mouseX, (int) mouseY, MotionEvent.ACTION_UP, pressure);
            isMakedASpenToucdUp = true;

       }

        return returnValueForSound;
    }

    /**
     * Sizes the vertex, index and grid buffers from the configured dimensions and lets the native
     * side fill vertices and indices; for a 60x60 visible grid the index array holds 59 * 59 * 6 =
     * 20886 entries, two triangles per cell.
     */
    private void initWaters() {

        Log.d(TAG, "initWaters");

        vertices = new float[VCOUNT * 3];
        indices = new short[(SURFACE_DETAILS_WIDTH - 1) * (SURFACE_DETAILS_HEIGHT - 1) * 6];

        heights = new float[max]; // heights = [NUM_DETAILS_HEIGHT][NUM_DETAILS_WIDTH]
        velocity = new float[max];

        heightsSub1 = new float[max];
        velocitySub1 = new float[max];

        heightsSub2 = new float[max];
        velocitySub2 = new float[max];

        // Three floats per vertex, matching the three heights move() writes.
        gpuHeights = new float[VCOUNT * 3];

        JniIndigoDiffusionRender.initWaters(
                vertices,
                indices,
                VCOUNT,
                MESH_SIZE_HEIGHT,
                MESH_SIZE_WIDTH,
                SURFACE_DETAILS_HEIGHT,
                SURFACE_DETAILS_WIDTH);

        Arrays.fill(heights, 0.0f);
        Arrays.fill(velocity, 0.0f);

        Arrays.fill(heightsSub1, 0.0f);
        Arrays.fill(velocitySub1, 0.0f);

        Arrays.fill(heightsSub2, 0.0f);
        Arrays.fill(velocitySub2, 0.0f);

        Arrays.fill(gpuHeights, 0.0f);
    }

    /**
     * Advances the grid one step natively, may switch to when-dirty rendering, then rebuilds
     * gpuHeights from the interior cells; synchronized with ripple() so a touch and a frame never
     * update velocity at the same time.
     */
    private synchronized void move() {

        // These arrays stay null or empty until setRippleConfiguration has run.
        if (heights == null || velocity == null || heightsSub1 == null
                || velocitySub1 == null || heightsSub2 == null || velocitySub2 == null
                || gpuHeights == null) {

            Log.d(TAG, "initWaters don't called");
            return;
        }

        int xSpan;
        int ySpan;
        int imax;
        int jmax;

        // The loop bounds subtract the spans crosswise: imax uses ySpan and jmax uses xSpan; with
        // a 64x64 grid and portrait spans 16 and 1, imax is 63 and jmax is 48.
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

        boolean doubleXV = true;

        // Both locals stay 1, so only the native move result decides the branch.
        int result1 = 1;
        int result2 = 1;
        if ((JniIndigoDiffusionRender.move(velocity, heights, ySpan, xSpan, imax, jmax, 
                NUM_DETAILS_WIDTH, NUM_DETAILS_HEIGHT, doubleXV, mReductionRate, 0.5f) != 0)
                && result1 != 0 && result2 != 0) {

            // Dropping to when-dirty also needs at least two frames drawn, no background upload
            // waiting and no finger down; the next ripple, background change or tablet rotation
            // restores continuous rendering.
            if ((drawCount >= 2) && (mBgChangeCheckQueue.size() == 0) && (isTouched == false)) {  // Lock and dirty 
                setRenderModeDirty();
            }
        }

        // Each visible vertex reads the cell shifted by the two-cell border plus its neighbours
        // one step back along each axis; with a 64-wide grid, vertex (0,0) reads cells 130, 129
        // and 66.
        for (int i = 0; i < SURFACE_DETAILS_HEIGHT; i++) {
            for (int j = 0; j < SURFACE_DETAILS_WIDTH; j++) {
                int idx = (SURFACE_DETAILS_HEIGHT * j + i) * 3;

                gpuHeights[idx + 0] = heights[(j + 2) * NUM_DETAILS_WIDTH + (i + 2)];
                gpuHeights[idx + 1] = heights[(j + 2) * NUM_DETAILS_WIDTH + (i + 1)];
                gpuHeights[idx + 2] = heights[(j + 1) * NUM_DETAILS_WIDTH + (i + 2)];


                // From i = 8 onward the two extra grids are added, sampled eight columns before
                // the main cell.
                if ((i - 7) > 0) {
                    gpuHeights[idx + 0] += heightsSub1[(j + 2) * NUM_DETAILS_WIDTH + (i - 6)];
                    gpuHeights[idx + 1] += heightsSub1[(j + 2) * NUM_DETAILS_WIDTH + (i - 7)];
                    gpuHeights[idx + 2] += heightsSub1[(j + 1) * NUM_DETAILS_WIDTH + (i - 6)];

                    gpuHeights[idx + 0] += heightsSub2[(j + 2) * NUM_DETAILS_WIDTH + (i - 6)];
                    gpuHeights[idx + 1] += heightsSub2[(j + 2) * NUM_DETAILS_WIDTH + (i - 7)];
                    gpuHeights[idx + 2] += heightsSub2[(j + 1) * NUM_DETAILS_WIDTH + (i - 6)];
                }
            }
        }
    }

    /**
     * Stops continuous redraws and releases any held boost.
     */
    private void setRenderModeDirty() {
        mParent.setRenderMode(GLTextureView.RENDERMODE_WHEN_DIRTY);
        Log.d(TAG, "RENDERMODE_WHEN_DIRTY!!!");

        if ((isRestrictCPUClock || isRestrictGPUFreq) && (mDVFSHandlerIndigoDiffusion != null)) {
            mDVFSHandlerIndigoDiffusion.sendEmptyMessage(RELEASE_DVFS);
        }
    }

    /**
     * Adds a ripple at the given mesh point, then forces continuous rendering so move() runs on
     * the following frames, and asks for a boost.
     */
    private synchronized void ripple(float mx, float my, float intensity) {

        if (DBG) Log.d(TAG, "ripple(), mx = " + mx + ", my = " + my + ", intensity = " + intensity);

        JniIndigoDiffusionRender.ripple(velocity, MESH_SIZE_WIDTH, MESH_SIZE_HEIGHT, NUM_DETAILS_WIDTH, NUM_DETAILS_HEIGHT, mx, my, intensity);

        mParent.setRenderMode(GLTextureView.RENDERMODE_CONTINUOUSLY);

        if ((isRestrictCPUClock || isRestrictGPUFreq) && (mDVFSHandlerIndigoDiffusion != null)) {
            mDVFSHandlerIndigoDiffusion.sendEmptyMessage(ACQUIRE_DVFS);
        }
    }

    /**
     * Writes a column-major perspective matrix with f = tan(0.5 * (PI - angle)); m[11] = -1 puts
     * -z into w, and m[10] and m[14] map depth -near to 0 and -far to 1.
     */
    private void perspectiveM(float[] m, float angle, float aspect, float near, float far) {
        float f = (float) Math.tan((0.5f * (Math.PI - angle)));
        float range = (near - far);
        m[0] = f / aspect;
            m[1] = 0.0f;
            m[2] = 0.0f;
            m[3] = 0.0f;
            m[4] = 0.0f;
            m[5] = f;
            m[6] = 0.0f;
            m[7] = 0.0f;
            m[8] = 0.0f;
            m[9] = 0.0f;
            m[10] = far / range;
            m[11] = -1.0f;
            m[12] = 0.0f;
            m[13] = 0.0f;
            m[14] = near * far / range;
            m[15] = 0.0f;
    }

    /**
     * Zeroes every grid, but only after setRippleConfiguration has sized the arrays to max cells;
     * unconfigured or undersized arrays are left alone.
     */
    public void clearRipple() {

        Log.d(TAG, "clearRipple");

        if ((NUM_DETAILS_WIDTH != 0) && (velocity != null) && (heights != null)) {

            if (velocity.length < max || heights.length < max) {
                return;
            }

            Arrays.fill(heights, 0.0f);
            Arrays.fill(velocity, 0.0f);

            Arrays.fill(heightsSub1, 0.0f);
            Arrays.fill(velocitySub1, 0.0f);

            Arrays.fill(heightsSub2, 0.0f);
            Arrays.fill(velocitySub2, 0.0f);

            Arrays.fill(gpuHeights, 0.0f);
        }
    }

    /**
     * Clears the Java grids and then the native ink state.
     */
    public void clearAllEffect() {
        Log.i(TAG, "clearAllEffect");
        clearRipple();
        JniIndigoDiffusionRender.clearInkValue();
    }

    /**
     * Scales 0-255 channels to 0.0-1.0 without clamping, so 128 becomes about 0.502; the values
     * reach the draw call on the next frame.
     */
    public void changeColor(int r, int g, int b) {
        // Convert to float 0.0 ~ 1.0
        inkColorFromSetting[0] = r / 255.0f;
        inkColorFromSetting[1] = g / 255.0f;
        inkColorFromSetting[2] = b / 255.0f;
    }

    /**
     * Kept until the next onSurfaceCreated uploads and recycles it.
     */
    public void setResourcesBitmap(Bitmap bmp) {
        Log.d(TAG, "setResourcesBitmap");

        bitmapEnvironmentBG = bmp;
    }

    /**
     * Crops the bitmap to the window aspect but does not upload it; loadBGTexture does that on the
     * GL thread. A null bitmap changes nothing.
     */
    public void setBackground(Bitmap bmp) {

        Log.d(TAG, "setBackground");

        if (bmp == null) {
            Log.d(TAG, "bmp is null");

        } else {
            // Phone mode needs only the portrait crop and also resets mBitmapRatio to long/short;
            // tablet mode keeps both crops for rotation.
            if (mPhoneMode == 0) {

                Log.d(TAG, "PORTRAIT_MODE, getCenterCropBitmap bitmapPortraitBG");

                bitmapPortraitBG = getCenterCropBitmap(bmp, Math.min(windowWidth, windowHeight), Math.max(windowWidth, windowHeight));
                mBitmapRatio = (float)Math.max(windowWidth, windowHeight)/ Math.min(windowWidth, windowHeight);


            } else {

                Log.d(TAG, "TABLET_MODE, getCenterCropBitmap bitmapPortraitBG, bitmapLandscapeBG");

                bitmapPortraitBG = getCenterCropBitmap(bmp, Math.min(windowWidth, windowHeight), Math.max(windowWidth, windowHeight));
                bitmapLandscapeBG = getCenterCropBitmap(bmp, Math.max(windowWidth, windowHeight), Math.min(windowWidth, windowHeight));

            }
        }
    }

    /**
     * Uploads each cropped background that is present and recycles it, so each crop is uploaded
     * once; the landscape one only in tablet mode.
     */
    private synchronized void loadBGTexture() {

        Log.d(TAG, "loadBGTexture");

        if (bitmapPortraitBG != null) {
            Log.d(TAG, "transferBitmap bitmapPortraitBG");

            JniIndigoDiffusionRender.transferPortraitBGBitmap(bitmapPortraitBG);
            JniIndigoDiffusionRender.onLoadPortraitBGTextures();
            bitmapPortraitBG.recycle();
            bitmapPortraitBG = null;
        } else {
            Log.d(TAG, "bitmapPortraitBG is null");
        }

        if (mPhoneMode == 1) {
            if (bitmapLandscapeBG != null) {
                Log.d(TAG, "transferBitmap bitmapLandscapeBG");

                JniIndigoDiffusionRender.transferLandscapeBGBitmap(bitmapLandscapeBG);
                JniIndigoDiffusionRender.onLoadLandscapeBGTextures();
                bitmapLandscapeBG.recycle();
                bitmapLandscapeBG = null;
            } else {
                Log.d(TAG, "bitmapLandscapeBG is null");
            }
        }
    }

    /**
     * Same upload-then-recycle pattern for the environment bitmap set through setResourcesBitmap.
     */
    private void loadEnvironmentTexture() {

        Log.d(TAG, "loadEnvironmentTexture");

        if (bitmapEnvironmentBG != null) {
            Log.d(TAG, "transferWaterBitmap");

            JniIndigoDiffusionRender.transferWaterBitmap(bitmapEnvironmentBG);
            JniIndigoDiffusionRender.onLoadWaterTextures();
            bitmapEnvironmentBG.recycle();
            bitmapEnvironmentBG = null;
        } else {
            Log.d(TAG, "bitmapEnvironmentBG is null");
        }
    }

    /**
     * Cuts the largest centred region of the bitmap with the target aspect; a 2000x2000 bitmap
     * cropped for 1080x1920 (ratio 0.5625) gives width 1125 starting at x = 437, full height.
     */
    private Bitmap getCenterCropBitmap(Bitmap bitmap, int width, int height) {
        Log.d(TAG, "getCenterCropBitmap()");

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        float ratio = (float) width / (float) height;

        float bitmapRatio = (float) bitmapWidth / (float) bitmapHeight;
        Bitmap finalBitmap = null;

        // A bitmap wider than the target aspect loses its sides; otherwise it loses top and
        // bottom.
        if (bitmapRatio > ratio) {
            Log.d(TAG, "bmp is horizontally");
            int targetWidth = (int) (bitmapHeight * ratio);
            finalBitmap = Bitmap.createBitmap(bitmap, ((int) bitmapWidth - targetWidth) / 2, 0, targetWidth,
                    (int) bitmapHeight);
        } else {
            Log.d(TAG, "bmp is vertically");
            int targetHeight = (int) (bitmapWidth / ratio);
            finalBitmap = Bitmap.createBitmap(bitmap, 0, ((int) bitmapHeight - targetHeight) / 2, (int) bitmapWidth,
                    targetHeight);
        }

        return finalBitmap;
    }

    /**
     * Prepares the new background on the calling thread and queues the upload for the next frame;
     * continuous rendering guarantees that frame happens.
     */
    public synchronized void changeBackground(Bitmap bmp) {

        Log.i(TAG, "changeBackground()");

        if (bmp == null) {
            Log.e(TAG, "bmp == null");
        } else {
            setBackground(bmp);
            mBgChangeCheckQueue.offer(true);
            mParent.setRenderMode(GLTextureView.RENDERMODE_CONTINUOUSLY);
        }
    }

    /**
     * Called at the start of each frame; one upload serves every change queued since the last
     * frame.
     */
    public void checkBackground() {

        if (!mBgChangeCheckQueue.isEmpty()) {

            Log.d(TAG, "Change opengl BG Texture");
            loadBGTexture();

            while (!mBgChangeCheckQueue.isEmpty()) {
                mBgChangeCheckQueue.remove();
            }
        }
    }

    /**
     * Builds the boost handler and the two DVFSHelper instances once, when either boost switch is
     * on; the Handler binds to the calling thread's Looper, so that thread must have one.
     */
    public void show() {

        Log.d(TAG, "show");
        isOrientationChanged = false;

        if ((isRestrictCPUClock || isRestrictGPUFreq) && (mDVFSHandlerIndigoDiffusion == null)) {
            Log.d(TAG, "== DVFS == new DVFSHandlerRipple");
            mDVFSHandlerIndigoDiffusion = new DVFSHandlerForIndigoDiffusion();

            if (cpuMaxClockBooster == null) {
                Log.d(TAG, "== DVFS == new cpuMaxClockBooster");
                cpuMaxClockBooster = new DVFSHelper(mContext, 13);
            }

            if (gpuMaxFreqBooster == null) {
                Log.d(TAG, "== DVFS == new gpuMaxFreqBooster");
                gpuMaxFreqBooster = new DVFSHelper(mContext, 17);
            }
        }
    }

    /**
     * Arms showUnlockAffordance: without this call first, it only cancels a pending hint.
     */
    public void screenTurnedOn() {

        Log.d(TAG, "screenTurnedOn");
        removeDefaultRunnable();

        calledScreenTurnedOn = true;
    }

    /**
     * Cancels a pending hint, ends any open stroke on the native side, holds the boost, and 300 ms
     * later clears all effects and releases the boost.
     */
    public void cleanUp() {

        Log.d(TAG, "cleanUp");
        removeDefaultRunnable();

        isTouched = false;
        isOrientationChanged = false;
        calledScreenTurnedOn = false;

        // A stroke can still be open if no up or cancel arrived; sending one here keeps the native
        // stroke state from being left mid-stroke.
        if (isMakedASpenToucdUp == false) {
            Log.d(TAG, "Spen onTouch(ACTION UP) , because touch up wasn't maked by uper layer until cleanUp ");
            JniIndigoDiffusionRender.onTouch((int)mouseX, (int)mouseY, MotionEvent.ACTION_UP, 1.0f);
            isMakedASpenToucdUp = true;
        }

        if ((isRestrictCPUClock || isRestrictGPUFreq) && (mDVFSHandlerIndigoDiffusion != null)) {
            mDVFSHandlerIndigoDiffusion.sendEmptyMessage(ACQUIRE_DVFS);
        }

        mParent.postDelayed(new Runnable() {
            public void run() {
                Log.d(TAG, "postDelayed");

                clearAllEffect();

                if ((isRestrictCPUClock || isRestrictGPUFreq) && (mDVFSHandlerIndigoDiffusion != null)) {
                    mDVFSHandlerIndigoDiffusion.sendEmptyMessage(RELEASE_DVFS);
                }
            }
        }, 300);
    }

    /**
     * Clears effects at once, disarms the unlock hint and releases any boost.
     */
    public void reset() {

        Log.d(TAG, "reset");
        clearAllEffect();

        isTouched = false;
        calledScreenTurnedOn = false;

        removeDefaultRunnable();

        if ((isRestrictCPUClock || isRestrictGPUFreq) && (mDVFSHandlerIndigoDiffusion != null)) {
            mDVFSHandlerIndigoDiffusion.sendEmptyMessage(RELEASE_DVFS);
        }
    }

    /**
     * After screenTurnedOn, schedules a ripple and touch-down at the centre of rect after
     * startDelay ms; both the rect centre and the delay are required inputs.
     */
    public void showUnlockAffordance(long startDelay, Rect rect) {

        Log.d(TAG, "showUnlockAffordance()");
        Log.d(TAG, "calledScreenTurnedOn = " + calledScreenTurnedOn);

        removeDefaultRunnable();

        // Integer division in the centre: a rect from 0 to 101 gives 50.
        if (calledScreenTurnedOn) {
            this.defaultX = rect.left + (rect.right - rect.left) / 2;
            this.defaultY = rect.top + (rect.bottom - rect.top) / 2;

            // removeDefaultRunnable has just cleared the field, so a new Runnable is built on each
            // armed call.
            if (mDefaultRunnable == null) {
                Log.d(TAG, "mDefaultRunnable,  new Runnable()!!!");

                mDefaultRunnable = new Runnable() {
                    public void run() {
                        // If no frame has been drawn since the last surface change, the hint
                        // retries every 250 ms instead of touching an unready grid.
                        if (drawCount > 0) {
                            if (mLandscape == true) {
                                glX = defaultX - mScreenWidth / 2f - XRatioAdjustLandscape;
                                glX *= XRatioForLandscape / mScreenWidth;
                                glY = mScreenHeight - defaultY - mScreenHeight / 2f;
                                glY = -glY * (YRatioForLandscape / mScreenHeight);
                            } else {
                                glX = defaultX - mScreenWidth / 2f - XRatioAdjustPortrait;
                                glX *= XRatioForPortrait / mScreenWidth;
                                glY = mScreenHeight - defaultY - mScreenHeight / 2f;
                                glY = -glY * (YRatioForPortrait / mScreenHeight);
                            }

                            Log.d(TAG, "mDefaultRunnable run, and ripple()");

                            ripple(glY, glX, intensityForRipple * 4);

                            JniIndigoDiffusionRender.onTouch((int)defaultX, (int)defaultY, MotionEvent.ACTION_DOWN, pressure);

                            mDefaultRunnable = null;
                            calledScreenTurnedOn = false;
                        } else {
                            Log.d(TAG, "Because drawCount = " + drawCount + ", mDefaultRunnable, postDelayed()!!!");
                             mParent.postDelayed(mDefaultRunnable, 250);
                        }
                    }
                };
            }

            Log.d(TAG, "mDefaultRunnable, postDelayed()!!!");
            // Runs on the view's message queue, so the ripple comes from that thread rather than
            // the GL thread.
            mParent.postDelayed(mDefaultRunnable, startDelay);
        }
    }

    /**
     * Cancels the pending hint and forgets it, so a later showUnlockAffordance starts fresh.
     */
    private void removeDefaultRunnable() {
        if (mDefaultRunnable != null) {
            Log.d(TAG, "mDefaultRunnable isn't null, mParent.removeCallbacks(mDefaultRunnable)");
            mParent.removeCallbacks(mDefaultRunnable);
            mDefaultRunnable = null;
        }
    }

    /**
     * Drops only the handler, so later boost messages are skipped; the DVFSHelper instances stay,
     * and show() builds a new handler.
     */
    public void destroyed() {
        Log.d(TAG, "destroyed");

        if (isRestrictCPUClock || isRestrictGPUFreq) {
            mDVFSHandlerIndigoDiffusion = null;
        }
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Runs boost acquire and release on the Looper of the thread that created it, so callers only
     * post messages.
     */
    class DVFSHandlerForIndigoDiffusion extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ACQUIRE_DVFS:
                    aquireCpuGpuMaxLock();
                    break;
                case RELEASE_DVFS:
                    releaseCpuGpuMaxLock();
                    break;
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Each switch enables its own booster; both can be held at once.
     */
    private void aquireCpuGpuMaxLock() {
        if (isRestrictCPUClock) {
            acquireBooster(CPU_CLOK_CONTROL);
        }
        if (isRestrictGPUFreq) {
            acquireBooster(GPU_FREQ_CONTROL);
        }
    }

    private void releaseCpuGpuMaxLock() {
        if (isRestrictCPUClock) {
            releaseBooster(CPU_CLOK_CONTROL);
        }
        if (isRestrictGPUFreq) {
            releaseBooster(GPU_FREQ_CONTROL);
        }
    }

    /**
     * Acquires only when the supported-frequency table is null, using that table as a "held" flag;
     * it picks the entry closest to the configured target and holds it for
     * TIME_FOR_CPU_GPU_MAX_LOCK ms. A null table from DVFSHelper means nothing is acquired.
     */
    private void acquireBooster(int type) {
        if (type == CPU_CLOK_CONTROL) {
            if ((cpuMaxClockBooster != null) && (supportedCPUClockTable == null)) {
                supportedCPUClockTable = cpuMaxClockBooster.getSupportedCPUFrequency();

                if (supportedCPUClockTable != null) {
                    int bestCpuClock = getBestMaxFreq(supportedCPUClockTable, CPU_CLOCK_NUM);
                    Log.d(TAG, "== DVFS == acquire!!! CPU, [" + supportedCPUClockTable[bestCpuClock] + "]");
                    cpuMaxClockBooster.addExtraOption("CPU", supportedCPUClockTable[bestCpuClock]);
                    cpuMaxClockBooster.acquire(TIME_FOR_CPU_GPU_MAX_LOCK);
                }
            }
        } else {
            if ((gpuMaxFreqBooster != null) && (supportedGPUFreqTable == null)) {
                supportedGPUFreqTable = gpuMaxFreqBooster.getSupportedGPUFrequency();
                if (supportedGPUFreqTable != null) {
                    int bestGpuFreq = getBestMaxFreq(supportedGPUFreqTable, GPU_FREQUNCY_NUM);
                    Log.d(TAG, "== DVFS == acquire!!! GPU, [" + supportedGPUFreqTable[bestGpuFreq] + "]");
                    gpuMaxFreqBooster.addExtraOption("GPU", supportedGPUFreqTable[bestGpuFreq]);
                    gpuMaxFreqBooster.acquire(TIME_FOR_CPU_GPU_MAX_LOCK);
                }
            }
        }
    }

    /**
     * Releases only when the matching table is non-null and then clears it, so a release without
     * an earlier acquire does nothing and the next acquire queries the table again.
     */
    public void releaseBooster(int type) {
        if (type == CPU_CLOK_CONTROL) {
            if (supportedCPUClockTable != null) {
                if (cpuMaxClockBooster != null){
                    Log.d(TAG, "== DVFS == cpu MaxClock Booster.release()!!!");
                    cpuMaxClockBooster.release();
                }
                supportedCPUClockTable = null;
            }
        } else {
            if (supportedGPUFreqTable != null) {
                if ((gpuMaxFreqBooster != null)) {
                    Log.d(TAG, "== DVFS == gpu MaxFreq Booster.release()!!!");
                    gpuMaxFreqBooster.release();
                }
                supportedGPUFreqTable = null;
            }
        }
    }

    /**
     * Returns the index of the entry nearest bestValue, which is a frequency value rather than an
     * index; for {1900, 1700, 1500} and target 1600 the differences are 300, 100, 100, and the
     * strict comparison keeps the first tie, index 1.
     */
    private int getBestMaxFreq(int[] pArray, int bestValue) {
        int value = 0;
        int currdiff = 0;
        int prevdiff = Integer.MAX_VALUE;
        int arrayLenth = pArray.length;
        for (int i = 0; i < arrayLenth; i++) {
            currdiff = Math.abs(bestValue - pArray[i]);
            if (currdiff < prevdiff) {
                value = i;
                prevdiff = currdiff;
            }
        }
        return value;
    }

}
