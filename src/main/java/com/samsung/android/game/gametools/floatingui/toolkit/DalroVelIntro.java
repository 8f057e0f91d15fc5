/*
 * Plays a one-time intro animation of the floating handle in a full-screen, non-focusable overlay
 * window. The constructor inflates the handle into a wrapper layout and builds the window params.
 * show() attaches the window and snaps the handle, invisible, to the screen centre; animateIntro
 * then chains a fade-in and grow, a shrink, and a move to the destination. After the move it runs
 * the caller's end action and removes the window 100 ms later. mIsViewAdded keeps add and remove
 * from repeating.
 */
package com.samsung.android.game.gametools.floatingui.toolkit;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.gametools.floatingui.util.FloatingWindowHelper;

/**
 * build guide popup to show user when handle is created
 */
public class DalroVelIntro {
    private static final String TAG = "DalroVelGuide";

    // general references
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * mView is the inflated handle layout; mLayout is the window root that wraps it and is what
     * gets added to and removed from the window.
     */
    private View mView;
    private LinearLayout mLayout;
    private WindowManager.LayoutParams mIntroParams;
    /**
     * True only between a successful addView and the next removal, so show() and hide() can each
     * be called more than once.
     */
    private boolean mIsViewAdded = false;

    // animation references
    private Point mResolution, mDestination;
    private Runnable mEndAction;
    /**
     * Half of the 48 dp diameter used in inflate(), so offsets and pivots by this value refer to
     * the handle's centre.
     */
    private int mHandleRadius;

    public DalroVelIntro(Context context) {
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mHandleRadius = CommonUiUtil.getDpToPix(mContext, 24.0);

        initialize();
    }

    public void initialize() {
        Log.d(TAG, "initialize");

        inflate();
        setParams();
    }

    /**
     * Centres the handle, then animates it to destination. For example, with a 1080x1920
     * resolution and a 24 dp radius of 72 px at 3x density, the handle's top-left starts at (468,
     * 888), so its centre sits at (540, 960).
     */
    public void show(Point displayResolution, Point destination, Runnable endAction) {
        mResolution = displayResolution;
        mDestination = destination;
        mEndAction = endAction;

        Log.d(TAG, "show");
        try {
            addViewToWindow();

            // Params are reapplied even when the window was already attached by an earlier show().
            FloatingWindowHelper.getInstance(mContext).updateViewLayout(mLayout, mIntroParams);

            mView.setVisibility(View.VISIBLE);

            // animation
            final View handle = mView.findViewById(R.id.ll_handle);
            // setup animation references
            handle.setPivotX(mHandleRadius);
            handle.setPivotY(mHandleRadius);

            // A zero-length step that instantly resets the handle to hidden, unscaled and centred;
            // its end action starts the visible sequence. The pivot set above makes later scaling
            // grow around the centre.
            handle.animate()
                    .alpha(0)
                    .scaleX(1)
                    .scaleY(1)
                    .x(mResolution.x * 0.5f - mHandleRadius)
                    .y(mResolution.y * 0.5f - mHandleRadius)
                    .setDuration(0)
                    .withEndAction(new Runnable() {

                        @Override
                        public void run() {
                            animateIntro(handle);
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Three chained stages, each started from the previous stage's end action. First, 267 ms
     * fading in fully while growing to 1.2x. Second, 267 ms shrinking to 0.75x. Third, 333 ms
     * fading to 0.6 while moving to destination. About 867 ms in total. With no destination
     * nothing animates, and the window stays until hide() is called elsewhere.
     */
    private void animateIntro(final View handle) {
        try {
            if (mDestination != null) {
                handle.animate()
                        .alpha(1)
                        .scaleX(1.2f)
                        .scaleY(1.2f)
                        .setDuration(267)
                        .setInterpolator(new AccelerateInterpolator())
                        .withEndAction(new Runnable() {

                            @Override
                            public void run() {
                                handle.animate()
                                        .scaleX(0.75f)
                                        .scaleY(0.75f)
                                        .setDuration(267)
                                        .setInterpolator(new DecelerateInterpolator())
                                        .withEndAction(new Runnable() {

                                            @Override
                                            public void run() {
                                                handle.animate()
                                                        .alpha(0.6f)
                                                        .x(mDestination.x - CommonUiUtil.getDpToPix(mContext, 9.0))
                                                        .y(mDestination.y)
                                                        .setDuration(333)
                                                        .setInterpolator(new AccelerateDecelerateInterpolator())
                                                        .withEndAction(new Runnable() {

                                                            @Override
                                                            public void run() {
                                                                try {
                                                                    // The end action runs while the overlay is still
                                                                    // attached, so the caller can show the real handle
                                                                    // before the intro disappears.
                                                                    if (mEndAction != null) {
                                                                        mEndAction.run();
                                                                    }

                                                                    // Removal is posted 100 ms later on the main looper,
                                                                    // which leaves a short overlap between the intro and
                                                                    // whatever the end action shows.
                                                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

                                                                        @Override
                                                                        public void run() {
                                                                            hide();
                                                                        }
                                                                    }, 100);
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                        });
                                            }
                                        });
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ViewPropertyAnimator runs end actions only when an animation ends normally. Cancelling
     * therefore stops the rest of the chain, including the caller's end action, if hide() is
     * called mid-intro.
     */
    public void hide() {
        Log.d(TAG, "hide");
        View handle = mView.findViewById(R.id.ll_handle);
        // cancel animation
        handle.animate().cancel();
        removeLayoutFromWindow();
    }

    public void inflate() {
        Log.d(TAG, "inflate");

        mLayout = new LinearLayout(mContext);

        // Inflated without a parent; its size comes from the 48 dp layout params added below.
        mView = mInflater.inflate(R.layout.layout_handle, null);

        int diameter = CommonUiUtil.getDpToPix(mContext, 48.0);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(diameter, diameter);

        // Stays invisible until show(), so attaching the window alone shows nothing.
        mView.setVisibility(View.INVISIBLE);
        mLayout.addView(mView, lp);
    }

    public View getView() {
        return mView;
    }

    public void setParams() {
        Log.d(TAG, "setParams");

        // A full-screen overlay that never takes focus and may extend past the screen decor;
        // translucent format so only the handle is drawn over the app beneath.
        mIntroParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        | WindowManager.LayoutParams.FLAG_FULLSCREEN
                        | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                PixelFormat.TRANSLUCENT
        );
        mIntroParams.resolveLayoutDirection(0);
        // align top left corner
        mIntroParams.gravity = Gravity.LEFT | Gravity.TOP;
    }

    /**
     * On failure the flag stays false, so the next show() retries adding the window.
     */
    public void addViewToWindow() {
        if (!mIsViewAdded) {
            try {
                FloatingWindowHelper.getInstance(mContext)
                        .addView(mLayout, mIntroParams, "DalroVel Intro", true);
                mIsViewAdded = true;
            } catch (Exception e) {
                e.printStackTrace();
                mIsViewAdded = false;
            }
        }
    }

    /**
     * The flag is cleared even when removal throws, so a later show() adds the window again
     * instead of assuming it is attached.
     */
    public void removeLayoutFromWindow() {
        try {
            if (mIsViewAdded) {
                FloatingWindowHelper.getInstance(mContext).removeView(mLayout);
                mIsViewAdded = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            mIsViewAdded = false;
        }
    }
}
