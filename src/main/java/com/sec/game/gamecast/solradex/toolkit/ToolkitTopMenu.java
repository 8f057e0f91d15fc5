/*
 * Runs a full-width overlay window at the top of the screen that holds a drop target: a frame with
 * a red circle and a label. show() adds the layout through FloatingWindowManager and can grow and
 * fade the frame in; hide() either just hides it, plays a shrink-and-fade, or plays a longer drop
 * sequence that ends by detaching the window. While a handle is dragged, reportHandlePosition() is
 * fed its position, sorts it into a Section by distance to the circle, and steps a small
 * InOutState machine that fades the circle in or out on each boundary crossing. The animated hide
 * path depends on mCurrentSection, which only reportHandlePosition sets. A hide requested during
 * the show animation is held in mHideReserevation and replayed when that animation ends.
 */
package com.sec.game.gamecast.solradex.toolkit;

import sem.TextViewSem;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.sec.game.gamecast.solradex.FloatingWindowManager;
import com.sec.game.gamecast.solradex.R;

public class ToolkitTopMenu {

    private AnimationSet mShowAnimSet;
    private AnimationSet mHideAnimSet;

    private AlphaAnimation mAlphaShowAnim;
    private AlphaAnimation mAlphaHideAnim;

    private ScaleAnimation mScaleShowAnim;
    private ScaleAnimation mScaleHideAnim;

    private AnimationSet mCircleShowAnimSet;
    private AnimationSet mCircleHideAnimSet;

    private AlphaAnimation mCircleAlphaShowAnim;
    private AlphaAnimation mCircleAlphaHideAnim;

    private ScaleAnimation mCircleScaleShowAnim;
    private ScaleAnimation mCircleScaleShowAnim2;
    private ScaleAnimation mCircleScaleHideAnim;

    /**
     * Shared length in milliseconds of the frame's show and hide animations.
     */
    private static final int mShowHideDuration = 267;
    private Handler mHandler;

    /**
     * REMOVE_IN and REMOVE_OUT last for one report, right after the handle crosses into or out of
     * the circle's radius. REMOVE and OUT are the steady states that follow.
     */
    public enum InOutState {
        REMOVE_IN, REMOVE_OUT, REMOVE, OUT
    };

    /**
     * Where the handle was at its last report. REMOVE means within mDistanceCriterion of the
     * circle's centre.
     */
    public enum Section {
        REMOVE, OUT
    };

    private Context mContext;
    private LayoutInflater mInflater;
    private WindowManager.LayoutParams mMenuParams;

    private LinearLayout mLayout;
    private View mView;
    private FrameLayout mRemoveView;

    private View mRemoveCircle;
    private View mHideText;

    private boolean mIsShowing = false;
    private boolean mIsShowAnimating = false;
    /**
     * Set when hide() is called while the show animation runs. The show animation's end listener
     * consumes it.
     */
    private boolean mHideReserevation;

    /**
     * Pixel radius around the circle's centre that counts as REMOVE: 58dp in portrait, 52dp in
     * landscape.
     */
    private int mDistanceCriterion;
    /**
     * Read once in the constructor. setOrientation changes it, but the radius is only recomputed
     * when initialize() runs.
     */
    private int mOrientation;

    private InOutState mInOutStatus;
    private Section mCurrentSection;

    /**
     * Keeps addViewToWindow and removeViewFromWindow from adding or removing the layout twice.
     */
    private boolean mIsViewAdded = false;

    public ToolkitTopMenu(Context context) {
        this.mContext = context;
        mOrientation = mContext.getResources().getConfiguration().orientation;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mHandler = new Handler();
        initialize();
    }

    /**
     * Resets the state machine to OUT, picks the radius for the current orientation, and builds
     * new layout objects and window params.
     */
    public void initialize() {
        mInOutStatus = InOutState.OUT;
        if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
            mDistanceCriterion = CommonUiUtil.getDpToPix(mContext, 58);
        } else {
            mDistanceCriterion = CommonUiUtil.getDpToPix(mContext, 52);
        }

        inflate();
        setParams();
    }

    public boolean isShowing() {
        return mIsShowing;
    }

    /**
     * If adding to the window throws, this returns with mIsShowing unchanged and nothing shown.
     */
    public void show(boolean anim) {
        try {
            addViewToWindow();
        } catch (Exception e) {
            e.printStackTrace();
            mIsViewAdded = false;
            return;
        }

        mIsShowing = true;
        // Stays true until the show animation's end listener clears it. Meanwhile hide() only
        // reserves the hide.
        mIsShowAnimating = anim;

        if (anim) {
            // The scale pivots in initShowAnims come from mRemoveView's width and height, which
            // stay zero until the view has been laid out in the window. The 100 ms post gives that
            // layout pass time to run.
            setVisibility(View.INVISIBLE);
            // Set Invisible until the animation can start

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setVisibility(View.VISIBLE);
                    initShowAnims();
                    mRemoveView.startAnimation(mShowAnimSet);
                }
            }, 100);

        } else {
            setVisibility(View.VISIBLE);
        }
    }

    public void setHideReserevation(boolean reserved) {
        mHideReserevation = reserved;
    }

    /**
     * Takes one of three paths. If a show animation is still running, the hide is deferred. If
     * anim is set, the animation depends on the handle's last section. Otherwise the layout is
     * hidden at once. Only the REMOVE path detaches the window; the others leave it added but
     * invisible.
     */
    public void hide(boolean anim) {

        {
            SLog.d("ToolkitTopMenu hide");
        }

        // The anim argument is dropped here. The reserved hide is always replayed as hide(true).
        if (mIsShowAnimating) {
            setHideReserevation(true);
        }

        else if (anim) {
            // If neither section has been reported yet, mCurrentSection is null and neither branch
            // runs.
            if (mCurrentSection == Section.REMOVE) {
                doRemoveViewSelectAnimation();
            } else if (mCurrentSection == Section.OUT) {
                initHideAnims();
                mHideAnimSet.setAnimationListener(new AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        setVisibility(View.INVISIBLE);
                        // mIsShowing flips only at the end, so isShowing() stays true while the
                        // hide animation plays.
                        mIsShowing = false;

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                mRemoveView.startAnimation(mHideAnimSet);
            }
        } else {
            setVisibility(View.INVISIBLE);
            mIsShowing = false;
        }
    }

    /**
     * Timeline from the call: at 100 ms the label starts fading out over 233 ms (done at 333 ms).
     * The circle fades from 0.4 to 0 and shrinks to 0.75 over 333 ms (done at 433 ms). The frame's
     * shrink and fade starts at 600 ms and ends at 867 ms. Then the layout is hidden and detached.
     */
    private void doRemoveViewSelectAnimation() {
        int timeOffset = 100;

        AlphaAnimation textAlphaHideAnim = new AlphaAnimation(1.f, 0.f);
        textAlphaHideAnim.setStartOffset(timeOffset);
        textAlphaHideAnim.setFillEnabled(true);
        textAlphaHideAnim.setFillAfter(true);
        textAlphaHideAnim.setDuration(233L);
        textAlphaHideAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        mHideText.startAnimation(textAlphaHideAnim);

        // Not sharing the interpolator lets each child keep its own. Fill-after holds the faded,
        // shrunk end state until initShowAnims clears it.
        AnimationSet e_animSet = new AnimationSet(false);
        e_animSet.setFillEnabled(true);
        e_animSet.setFillAfter(true);

        // Starts at 0.4 to match the alpha where the circle's show animation ends.
        AlphaAnimation circleAlphaHideAnim = new AlphaAnimation(0.4f, 0.f);
        circleAlphaHideAnim.setStartOffset(timeOffset);
        circleAlphaHideAnim.setFillEnabled(true);
        circleAlphaHideAnim.setFillAfter(true);
        circleAlphaHideAnim.setDuration(333L);
        circleAlphaHideAnim.setInterpolator(new AccelerateDecelerateInterpolator());

        ScaleAnimation circleScaleHideAnim = new ScaleAnimation(1.00f, 0.75f, 1.00f, 0.75f, mRemoveCircle.getWidth() * 0.5f,
                mRemoveCircle.getHeight() * 0.5f);
        circleScaleHideAnim.setStartOffset(timeOffset);
        circleScaleHideAnim.setFillEnabled(true);
        circleScaleHideAnim.setFillAfter(true);
        circleScaleHideAnim.setDuration(333L);
        circleScaleHideAnim.setInterpolator(new AccelerateDecelerateInterpolator());

        e_animSet.addAnimation(circleAlphaHideAnim);
        e_animSet.addAnimation(circleScaleHideAnim);
        mRemoveCircle.startAnimation(e_animSet);

        initHideAnims();
        // The 600 ms offset holds the frame still until the circle and label have finished.
        mHideAnimSet.setStartOffset(600);

        mHideAnimSet.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                {
                    SLog.d("ToolkitTopMenu:mHideAnimSet:onAnimationStart");
                }

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                {
                    SLog.d("ToolkitTopMenu:mHideAnimSet:onAnimationEnd");
                }

                // hide(false) takes its immediate branch here as long as no show animation is
                // running. It sets the layout invisible and marks it not showing before the window
                // is detached.
                hide(false); // made mLayout.setVisibility(View.INVISIBLE);

                // Posting defers the detach until after this listener has returned, rather than
                // removing the view from inside the animation callback.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        removeViewFromWindow();
                    }
                });

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        mRemoveView.startAnimation(mHideAnimSet);
    }

    /**
     * Rebuilt on each show so the pivot reflects mRemoveView's current size. The end listener also
     * carries out any hide reserved during the animation.
     */
    private void initShowAnims() {

        // These views are cleared first because the remove sequence uses fill-after. Without this,
        // the circle would keep its faded, 0.75-scaled end state on the next show, and the text
        // would stay faded.
        mRemoveCircle.clearAnimation();
        mHideText.clearAnimation();
        mRemoveView.clearAnimation();

        mShowAnimSet = new AnimationSet(false);
        mShowAnimSet.setInterpolator(new LinearInterpolator());

        mAlphaShowAnim = new AlphaAnimation(0.f, 1.f);
        mAlphaShowAnim.setDuration(mShowHideDuration);
        mAlphaShowAnim.setInterpolator(new LinearInterpolator());

        // Pivot at half the width and 40% of the height. For example, a 1080×246 px frame grows
        // from (540, 98.4).
        mScaleShowAnim = new ScaleAnimation(0.f, 1.f, 0.f, 1.f, mRemoveView.getWidth() * 0.5f, mRemoveView.getHeight() * 0.4f);
        mScaleShowAnim.setDuration(mShowHideDuration);
        mScaleShowAnim.setInterpolator(new DecelerateInterpolator());

        mShowAnimSet.addAnimation(mAlphaShowAnim);
        mShowAnimSet.addAnimation(mScaleShowAnim);

        mShowAnimSet.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mIsShowAnimating = false;
                // mIsShowAnimating is cleared first. Otherwise the replayed hide(true) would just
                // reserve itself again.
                if (mHideReserevation) {
                    hide(true);
                    setHideReserevation(false);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * A fresh set with no listener on each call. Each caller attaches the listener for its own
     * path.
     */
    private void initHideAnims() {

        mHideAnimSet = new AnimationSet(false);
        mHideAnimSet.setInterpolator(new LinearInterpolator());

        mAlphaHideAnim = new AlphaAnimation(1.f, 0.f);
        mAlphaHideAnim.setDuration(mShowHideDuration);
        mAlphaHideAnim.setInterpolator(new LinearInterpolator());

        mScaleHideAnim = new ScaleAnimation(1.f, 0.f, 1.f, 0.f, mRemoveView.getWidth() * 0.5f, mRemoveView.getHeight() * 0.4f);
        mScaleHideAnim.setDuration(mShowHideDuration);
        mScaleHideAnim.setInterpolator(new AccelerateDecelerateInterpolator());

        mHideAnimSet.addAnimation(mAlphaHideAnim);
        mHideAnimSet.addAnimation(mScaleHideAnim);
    }

    /**
     * Sharing the interpolator applies the set's accelerate-decelerate curve to every child. Alpha
     * goes 0 to 0.4 over 233 ms. Scale overshoots from 0.75 to 1.07 in 116 ms, then settles to 1
     * between 116 and 232 ms.
     */
    private void initCircleShowAnims() {

        mCircleShowAnimSet = new AnimationSet(true);
        mCircleShowAnimSet.setInterpolator(new AccelerateDecelerateInterpolator());

        mCircleAlphaShowAnim = new AlphaAnimation(0.f, 0.4f);
        mCircleAlphaShowAnim.setDuration(233);

        mCircleScaleShowAnim = new ScaleAnimation(0.75f, 1.07f, 0.75f, 1.07f, mRemoveCircle.getWidth() * 0.5f,
                mRemoveCircle.getHeight() * 0.5f);
        mCircleScaleShowAnim.setDuration(116);

        mCircleScaleShowAnim2 = new ScaleAnimation(1.07f, 1.f, 1.07f, 1.f, mRemoveCircle.getWidth() * 0.5f, mRemoveCircle.getHeight() * 0.5f);
        mCircleScaleShowAnim2.setDuration(116);
        mCircleScaleShowAnim2.setStartOffset(116);

        mCircleShowAnimSet.addAnimation(mCircleAlphaShowAnim);
        mCircleShowAnimSet.addAnimation(mCircleScaleShowAnim);
        mCircleShowAnimSet.addAnimation(mCircleScaleShowAnim2);
    }

    /**
     * Fades alpha from 1 to 0 and shrinks the circle to 0.75 over 333 ms, pivoting on its centre.
     */
    private void initCircleHideAnims() {
        mCircleHideAnimSet = new AnimationSet(true);
        mCircleHideAnimSet.setInterpolator(new AccelerateDecelerateInterpolator());

        mCircleAlphaHideAnim = new AlphaAnimation(1.f, 0.f);
        mCircleAlphaHideAnim.setDuration(333);

        mCircleScaleHideAnim = new ScaleAnimation(1.f, 0.75f, 1.f, 0.75f, mRemoveCircle.getWidth() * 0.5f, mRemoveCircle.getHeight() * 0.5f);
        mCircleScaleHideAnim.setDuration(333);

        mCircleHideAnimSet.addAnimation(mCircleAlphaHideAnim);
        mCircleHideAnimSet.addAnimation(mCircleScaleHideAnim);
    }

    public int getOrientation() {
        return mOrientation;
    }

    public void setOrientation(int _orientation) {
        mOrientation = _orientation;
    }

    public View getLayout() {
        return mLayout;
    }

    public View getView() {
        return mView;
    }

    /**
     * Wraps the inflated menu in a LinearLayout 82dp tall and full width. The frame, circle and
     * label are looked up here once for the animations.
     */
    public void inflate() {
        mLayout = new LinearLayout(mContext);

        mView = mInflater.inflate(R.layout.tookit_top_menu, null);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUiUtil.getDpToPix(mContext, 82));

        mRemoveView = (FrameLayout) mView.findViewById(R.id.frame_remove);
        mRemoveCircle = mRemoveView.findViewById(R.id.red_circle_remove);
        mHideText = mRemoveView.findViewById(R.id.tv_remove);
        // Outlines the label with a 2-px black stroke.
        TextViewSem.semAddStrokeTextEffect((TextView) mHideText, 2.0f, Color.BLACK, 0.2f);

        mLayout.addView(mView, params);
    }

    public WindowManager.LayoutParams getParams() {
        return mMenuParams;
    }

    /**
     * An overlay that never takes focus. FLAG_NOT_TOUCH_MODAL passes touches outside it to the
     * windows below. It is pinned to the top-left and may extend past screen limits.
     */
    public void setParams() {
        mMenuParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        | WindowManager.LayoutParams.FLAG_FULLSCREEN
                        | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, PixelFormat.TRANSLUCENT);
        mMenuParams.gravity = Gravity.LEFT | Gravity.TOP;
    }

    public int getVisibility() {
        return mLayout.getVisibility();
    }

    /**
     * The null check lets this run before inflate() has built the layout.
     */
    public void setVisibility(int _visible) {
        if (mLayout != null) {
            mLayout.setVisibility(_visible);
        }
    }

    /**
     * Exceptions from FloatingWindowManager propagate to the caller. The flag is set only after
     * the add succeeds.
     */
    public void addViewToWindow() throws Exception {
        if (!mIsViewAdded) {
            FloatingWindowManager.getInstance(mContext).addView(mLayout, mMenuParams, "DalroVel Top Menu");
            mIsViewAdded = true;

            SLog.d("ToolkitTopMenu addViewToWindow");
        }
    }

    /**
     * The flag is cleared even when removal throws, so a later addViewToWindow will try to add
     * again.
     */
    public void removeViewFromWindow() {
        try {
            if (mIsViewAdded) {
                SLog.d("ToolkitTopMenu removeViewFromWindow");

                FloatingWindowManager.getInstance(mContext).removeView(mLayout);
                mIsViewAdded = false;
            }
        } catch (Exception e) {
            mIsViewAdded = false;

            {
                SLog.d("ToolkitTopMenu removeViewFromWindow exception");
            }
        }
    }

    /**
     * Centre of the frame's visible rect, in the frame's own coordinates, raised by 16dp. For
     * example, a rect of (0, 0, 1080, 246) gives (540, 123 minus 16dp in px).
     */
    public Point getHideDestination() {
        Rect rect = new Rect();
        mRemoveView.getLocalVisibleRect(rect);
        return new Point(rect.centerX(), rect.centerY() - CommonUiUtil.getDpToPix(mContext, 16));
    }

    /**
     * Compares the distance between the handle's centre and the circle's centre with
     * mDistanceCriterion. For example, with a criterion of 174 px, a distance of 150 gives REMOVE
     * and a distance of 200 gives OUT.
     */
    public void reportHandlePosition(ToolkitHandle handle) {
        if (mRemoveCircle == null) {
            // With no circle, the section is forced to OUT without stepping the state machine or
            // starting any animation.
            mCurrentSection = Section.OUT;
        } else {
            Section section = Section.OUT;

            if (CommonUiUtil.getDistanceBetweenCenterOfView(handle.getLayout(), mRemoveCircle) <= mDistanceCriterion) {
                section = Section.REMOVE;
            }

            judgeInOutStatus(section);
            mCurrentSection = section;
        }
    }

    /**
     * From REMOVE_IN or REMOVE: OUT gives REMOVE_OUT, and REMOVE stays REMOVE. From REMOVE_OUT or
     * OUT: REMOVE gives REMOVE_IN, and OUT stays OUT. The transition states therefore last for
     * only one report.
     */
    private void judgeInOutStatus(Section _section) {
        switch (mInOutStatus) {
        case REMOVE_IN:
        case REMOVE:
            if (_section == Section.OUT) {
                mInOutStatus = InOutState.REMOVE_OUT;
            }
            if (_section == Section.REMOVE) {
                mInOutStatus = InOutState.REMOVE;
            }
            break;
        case REMOVE_OUT:
        case OUT:
            if (_section == Section.OUT) {
                mInOutStatus = InOutState.OUT;
            }
            if (_section == Section.REMOVE) {
                mInOutStatus = InOutState.REMOVE_IN;
            }
            break;
        }

        // Runs on every report, but the circle only animates on the report that produced a
        // transition state.
        doProperAnimation();
    }

    /**
     * REMOVE_IN shows the circle and plays its pop-in. REMOVE_OUT plays the shrink-out and hides
     * the circle when it ends. REMOVE does nothing.
     */
    void doProperAnimation() {
        switch (mInOutStatus) {
        case REMOVE_IN:
            mRemoveCircle.setVisibility(View.VISIBLE);
            initCircleShowAnims();

            mRemoveCircle.startAnimation(mCircleShowAnimSet);
            break;
        case REMOVE_OUT:
            initCircleHideAnims();
            mCircleHideAnimSet.setAnimationListener(new AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mRemoveCircle.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            mRemoveCircle.startAnimation(mCircleHideAnimSet);
            break;
        case OUT:
            // In OUT the circle is hidden only when no animation is attached or the attached one
            // has ended. A REMOVE_OUT fade still running is left to hide the circle through its
            // own listener.
            if (mRemoveCircle.getVisibility() == View.VISIBLE) {
                if (mRemoveCircle.getAnimation() != null) {
                    if (mRemoveCircle.getAnimation().hasEnded()) {
                        mRemoveCircle.setVisibility(View.INVISIBLE);
                    }
                } else {
                    mRemoveCircle.setVisibility(View.INVISIBLE);
                }
            }
            break;
        }
    }

    /**
     * Returns null until reportHandlePosition has run once.
     */
    public Section getCurrencSection() {
        return mCurrentSection;
    }
}
