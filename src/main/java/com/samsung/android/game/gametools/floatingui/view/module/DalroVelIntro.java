/*
 * Plays a one-shot intro in a full-screen floating window: a 48dp handle view is placed, fully
 * transparent, on the display center, then fades in while pulsing in scale, then glides to a
 * destination the caller gives, after which the caller's end action runs and the window is
 * removed. The constructor inflates the views and builds the window parameters. show() attaches
 * the window through FloatingWindowManager and starts a chain of ViewPropertyAnimator steps, each
 * started from the previous step's end action. mIsViewAdded keeps adds and removes paired, and
 * hide() can stop the chain and detach at any point.
 */
package com.samsung.android.game.gametools.floatingui.view.module;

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

import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.gametools.floatingui.toolkit.FloatingWindowManager;
import com.sec.game.gamecast.common.utility.CommonUiUtil;

public class DalroVelIntro {
    private static final String TAG = "DalroVelGuide";
    private View mView;
    private LinearLayout mLayout;
    private Context mContext;
    private LayoutInflater mInflater;
    private WindowManager.LayoutParams mIntroParams;
    /**
     * Tracks whether mLayout is attached, so addViewToWindow() adds at most once and
     * removeLayoutFromWindow() removes only what was added.
     */
    private boolean mIsViewAdded = false;

    private Point mResolution;
    private Point mDestination;
    /**
     * Half of the 48dp handle size set in inflate(). It is the pivot for scaling about the
     * handle's center, and it is also the offset that turns a center point into a top-left
     * position.
     */
    private int   mHandleRadius;

    private Runnable mEndAction;

    public DalroVelIntro(Context _context){
        mContext = _context;
        mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mHandleRadius = CommonUiUtil.getDpToPix(mContext, 24.0);

        // Runs once here; after it, mView, mLayout and mIntroParams are non-null, which show() and
        // hide() rely on.
        initialize();
    }

    public void initialize() {
        Log.d(TAG, "initialize");
        inflate();
        setParams();
    }

    /**
     * The three arguments are kept in fields because the nested end actions read them later; a
     * second show() before the chain finishes replaces them for the steps still to come.
     */
    public void show(Point displayResolution, Point destination, Runnable endAction) {
        mResolution = displayResolution;
        mDestination = destination;
        mEndAction = endAction;

        Log.d(TAG, "show");

        try{
            // updateViewLayout re-applies mIntroParams even when an earlier show() already
            // attached the window.
            addViewToWindow();
            FloatingWindowManager.getInstance(mContext).updateViewLayout(mLayout, mIntroParams);
            mView.setVisibility(View.VISIBLE);

            View handle = mView.findViewById(R.id.ll_handle);
            handle.setPivotX(mHandleRadius);
            handle.setPivotY(mHandleRadius);
            // A zero-duration step that resets the handle to invisible at unit scale, with its
            // center on the display center. For example, at 1080x1920 with a 72px radius it lands
            // at x 468, y 888. Its end action then starts the visible sequence, so this reset is
            // applied before the fade-in.
            handle.animate()
                    .alpha(0f)
                    .scaleX(1f)
                    .scaleY(1f)
                    .x(mResolution.x*0.5f - mHandleRadius)
                    .y(mResolution.y*0.5f - mHandleRadius)
                    .setDuration(0)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            animateIntro(handle);
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Three chained steps: fade in while growing to 1.2x over 267 ms, shrink to 0.75x over 267 ms,
     * then move to the destination at 60% opacity over 333 ms, about 867 ms in total. When
     * mDestination is null nothing runs, so neither the end action nor hide() is reached from
     * here.
     */
    private void animateIntro(final View handle) {
        try{
            if(mDestination != null){
                handle
                        .animate()
                        .alpha(1.0f)
                        .scaleX(1.2f)
                        .scaleY(1.2f)
                        .setDuration(267)
                        .setInterpolator(new AccelerateInterpolator())
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            handle
                                    .animate()
                                    .scaleX(0.75f)
                                    .scaleY(0.75f)
                                    .setDuration(267)
                                    .setInterpolator(new DecelerateInterpolator())
                                    .withEndAction(new Runnable() {
                                        @Override
                                        public void run() {
                                            handle
                                                    .animate()
                                                    .alpha(0.6f)
                                                    .x(mDestination.x - CommonUiUtil.getDpToPix(mContext, 9.0))
                                                    .y(mDestination.y)
                                                    .setDuration(333)
                                                    .setInterpolator(new AccelerateDecelerateInterpolator())
                                                    .withEndAction(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            try{
                                                                // The end action runs before the window is removed;
                                                                // the removal waits a further 100 ms on the main
                                                                // looper.
                                                                if(mEndAction != null){
                                                                    mEndAction.run();
                                                                }
                                                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        hide();
                                                                    }
                                                                }, 100);

                                                            }catch (Exception e){
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    });
                                        }
                                    });
                        }
                    });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Cancelling the handle's animator stops the pending chain. ViewPropertyAnimator does not run
     * withEndAction runnables on cancel, so the caller's end action is skipped when hide()
     * interrupts the intro.
     */
    public void hide() {
        Log.d(TAG, "hide");
        mView.findViewById(R.id.ll_handle).animate().cancel();
        removeLayoutFromWindow();
    }

    public void inflate() {
        Log.d(TAG, "inflate");
        mLayout = new LinearLayout(mContext);
        // Inflated with no parent, so the 48dp square size comes only from the layout params
        // passed to addView below; the view starts invisible until show().
        mView = mInflater.inflate(R.layout.layout_handle, null);
        int size = CommonUiUtil.getDpToPix(mContext, 48.0);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, size);
        mView.setVisibility(View.INVISIBLE);
        mLayout.addView(mView, layoutParams);
    }

    public View getView(){
        return mView;
    }

    public void setParams() {
        Log.d(TAG, "setParams");
        // A full-screen, non-focusable overlay, so the handle can be placed anywhere on the
        // display while key input stays with the window underneath. LEFT|TOP gravity with LTR
        // direction keeps the origin at the top-left, matching the coordinates used in show().
        mIntroParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED |
                        WindowManager.LayoutParams.FLAG_FULLSCREEN |
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        mIntroParams.resolveLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        mIntroParams.gravity = Gravity.LEFT | Gravity.TOP;
    }

    public void addViewToWindow() {
        // On failure the flag stays false, so the next show() tries the add again.
        if(!mIsViewAdded){
            try{
                FloatingWindowManager.getInstance(mContext)
                        .addView(mLayout,mIntroParams, "DalroVel Intro");
                mIsViewAdded = true;
            }catch (Exception e){
                e.printStackTrace();
                mIsViewAdded = false;
            }
        }
    }

    public void removeLayoutFromWindow() {
        try{
            // The flag is cleared even when removal throws, so a later show() attempts a fresh add
            // rather than treating the window as still attached.
            if(mIsViewAdded){
                FloatingWindowManager.getInstance(mContext).removeView(mLayout);
                mIsViewAdded = false;
            }
        }catch (Exception e){
            e.printStackTrace();
            mIsViewAdded = false;
        }
    }

}
