/*
 * Shows a text banner in a system overlay window. The banner slides down from above its own
 * position, stays for a time the caller gives while a row of three arrows blinks in a loop, then
 * slides back up and detaches itself. Everything starts from the constructor: initialize()
 * inflates the layout, builds the window parameters, attaches the window and starts the show
 * animation. The show animation's end listener schedules the hide animation after mDuration, and
 * the hide animation's end listener removes the window. mIsShown, mIsHiding and mHideReservation
 * are shared by these listeners and hideImmediately(), and the arrow and hide timers all sit on
 * mHandler, whose queue is cleared when hiding begins.
 */
package com.samsung.android.game.gametools.floatingui.view.module;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.gametools.floatingui.toolkit.FloatingWindowManager;

public class HiddenTopToast {

    private String mContent;
    /**
     * How long, in ms, the banner stays after sliding in before the hide animation starts.
     */
    private int mDuration;
    /**
     * Length in ms of both the slide-in and the slide-out.
     */
    private int mMovingDuration;
    private int mOrientation;
    private LinearLayout mLayout;
    private View mView;
    private LayoutInflater mInflater;
    private Context mContext;
    private WindowManager.LayoutParams mToastParams;
    private Handler mHandler;
    private AlphaAnimation mAlphaShowAnim;
    private AlphaAnimation mAlphaHideAnim;
    private AnimationSet mShowAnimSet;
    private AnimationSet mHideAnimSet;
    private TranslateAnimation mTransShowAnim;
    private TranslateAnimation mTransHideAnim;
    private View mCoreView;
    /**
     * True from the moment the slide-out starts; after that, hideImmediately() ignores further
     * calls.
     */
    private boolean mIsHiding;
    /**
     * Set when the slide-in ends and cleared when the slide-out ends.
     */
    private boolean mIsShown;
    /**
     * Set by hideImmediately() while the slide-in is still running; checked when the slide-in
     * ends, so the banner hides at once instead of waiting mDuration.
     */
    private boolean mHideReservation;
    private View mArrow1;
    private View mArrow2;
    private View mArrow3;

    public HiddenTopToast(Context _context, String text, int duration) {
        mContext = _context;
        mOrientation = _context.getResources().getConfiguration().orientation;
        mInflater =
                (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContent = text;
        mDuration = duration;
        mMovingDuration = 500;

        // Handler() binds to the looper of the constructing thread, so this object must be created
        // on a thread that has a looper; every posted step runs there.
        mHandler = new Handler();
        mIsHiding = false;
        mIsShown = false;
        mHideReservation = false;

        // Construction alone shows the toast; there is no separate show call.
        initialize();
    }

    public void initialize() {
        inflate();
        setParams();
        addViewToWindow();
        initAnims();

        mLayout.setVisibility(View.VISIBLE);
        FloatingWindowManager.getInstance(mContext)
                .updateViewLayout(mLayout, mToastParams);
        startAnimation();
    }

    /**
     * Starts three things together: the core view slides in, the background fades to full opacity
     * over 500 ms, and the arrow loop is scheduled to begin 200 ms later.
     */
    private void startAnimation() {
        mView.setVisibility(View.VISIBLE);

        mCoreView.startAnimation(mShowAnimSet);

        mLayout.findViewById(R.id.background).animate()
                .alpha(1f)
                .setDuration(500)
                .setInterpolator(new AccelerateDecelerateInterpolator());

        mHandler.postDelayed(arrowRepeat, 200);
    }

    /**
     * Re-posts itself every 2100 ms, so the arrow blink repeats until
     * removeCallbacksAndMessages(null) clears the queue on the hide path.
     */
    Runnable arrowRepeat = new Runnable() {
        @Override
        public void run() {
            mHandler.post(arrowShowRunnable);
            mHandler.postDelayed(arrowRepeat, 2100);
        }
    };

    Runnable arrowShowRunnable = new Runnable() {
        @Override
        public void run() {
            showArrow();
        }
    };

    /**
     * Fades the arrows in one after another, at offsets 0, 67 and 133 ms and 300 ms each, so the
     * last ends at 433 ms. The fade-out is posted 533 ms after that, so the arrows fade out from
     * 966 ms to 1366 ms of each 2100 ms cycle.
     */
    private void showArrow() {
        mArrow1.setVisibility(View.VISIBLE);
        mArrow2.setVisibility(View.VISIBLE);
        mArrow3.setVisibility(View.VISIBLE);

        mArrow1.startAnimation(getAlphaAnim(0f,1f,0,300, null));
        mArrow2.startAnimation(getAlphaAnim(0f,1f,67,300, null));
        mArrow3.startAnimation(getAlphaAnim(0f,1f,133,300, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mHandler.postDelayed(arrowHideRunnable, 533);//3*133+533=932
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        }));
    }

    Runnable arrowHideRunnable = new Runnable() {
        @Override
        public void run() {
            hideArrow();
        }
    };

    /**
     * Builds a linear fade with fill-after, so the view keeps the end alpha once the animation
     * finishes. A fade-out therefore leaves the arrow transparent until hideArrow's listener
     * clears it. The optional listener is how callers chain the next step.
     */
    AlphaAnimation getAlphaAnim(float start, float end, int startoffset, int duration, Animation.AnimationListener listener){
        AlphaAnimation animation = new AlphaAnimation(start, end);
        animation.setInterpolator(new LinearInterpolator());

        animation.setDuration(duration);
        animation.setStartOffset(startoffset);

        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        if(listener != null) {
            animation.setAnimationListener(listener);
        }
        return animation;
    }

    /**
     * Fades all three arrows out together over 400 ms. Only the third carries a listener; since
     * all three start together, its end marks the end of all of them.
     */
    private void hideArrow() {

        mArrow1.startAnimation(getAlphaAnim(1f,0f,0,400, null));
        mArrow2.startAnimation(getAlphaAnim(1f,0f,0,400, null));
        mArrow3.startAnimation(getAlphaAnim(1f,0f,0,400, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing the animations drops the fill-after alpha, so the arrows are set
                // INVISIBLE right away to keep them hidden until the next showArrow().
                try {
                    mArrow1.clearAnimation();
                    mArrow2.clearAnimation();
                    mArrow3.clearAnimation();

                    mArrow1.setVisibility(View.INVISIBLE);
                    mArrow2.setVisibility(View.INVISIBLE);
                    mArrow3.setVisibility(View.INVISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        }));
    }

    private void initAnims() {
        // With shareInterpolator false, each child keeps its own interpolator rather than using
        // the set's linear one.
        mShowAnimSet = new AnimationSet(false);
        mShowAnimSet.setInterpolator(new LinearInterpolator());

        mAlphaShowAnim = new AlphaAnimation(0.5f, 1f);
        mAlphaShowAnim.setDuration(mMovingDuration);

        // Starts two of its own heights above its laid-out position and ends in place, so the
        // banner slides down into view while fading from half to full opacity.
        mTransShowAnim =
                new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, -2,
                        Animation.RELATIVE_TO_SELF, 0);
        mTransShowAnim.setDuration(mMovingDuration);

        mTransShowAnim.setFillEnabled(true);
        mTransShowAnim.setFillAfter(true);
        mTransShowAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // mIsShown becomes true before the reservation check, so the posted
                // hideImmediately() takes its immediate-hide branch instead of reserving again.
                mIsShown = true;
                if (mHideReservation) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            hideImmediately();
                        }
                    });
                } else {
                    // The delayed hide is a plain handler message, so hideImmediately() or the
                    // start of the slide-out can drop it with removeCallbacksAndMessages(null).
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mCoreView.startAnimation(mHideAnimSet);
                        }
                    }, mDuration);
                }
            }
        });
        mShowAnimSet.addAnimation(mAlphaShowAnim);
        mShowAnimSet.addAnimation(mTransShowAnim);

        //////////////////////////////////////
        // Hide
        mHideAnimSet = new AnimationSet(false);
        mHideAnimSet.setInterpolator(new LinearInterpolator());

        mAlphaHideAnim = new AlphaAnimation(1f, 0f);
        mAlphaHideAnim.setDuration(mMovingDuration);

        // Mirror of the slide-in: it moves from in place to two heights up while the alpha child
        // fades the banner out.
        mTransHideAnim =
                new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, -2);
        mTransHideAnim.setDuration(mMovingDuration);

        // Fill-before and fill-after hold the start and end offsets outside the animation's run,
        // so the banner does not snap back into view before the window is removed.
        mTransHideAnim.setFillBefore(true);
        mTransHideAnim.setFillAfter(true);
        mTransHideAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Clearing every queued message here stops the arrow loop and any pending delayed
                // hide, whichever path started the slide-out.
                mHandler.removeCallbacksAndMessages(null);
                mIsHiding = true;
                //fadeout bg
                mLayout.findViewById(R.id.background).animate()
                        .alpha(0f)
                        .setDuration(500)
                        .setInterpolator(new AccelerateDecelerateInterpolator());
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
        mHideAnimSet.addAnimation(mAlphaHideAnim);
        mHideAnimSet.addAnimation(mTransHideAnim);
        mHideAnimSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Detaching the window is the last step of the hide sequence.
                mIsShown = false;
                removeViewFromWindow();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Three cases. While the slide-out runs, it does nothing. Before the slide-in ends, it only
     * records a reservation, which the show listener honors. Otherwise it stops the core
     * animation, the arrow loop and the pending hide, hides the arrows and starts the slide-out at
     * once.
     */
    public void hideImmediately() {
        if (!mIsHiding) {
            if (!mIsShown) {
                mHideReservation = true;
            } else {
                mCoreView.clearAnimation();
                mHandler.removeCallbacksAndMessages(null);

                mLayout.findViewById(R.id.arrow1).clearAnimation();
                mLayout.findViewById(R.id.arrow2).clearAnimation();
                mLayout.findViewById(R.id.arrow3).clearAnimation();

                mLayout.findViewById(R.id.arrow1).setVisibility(View.INVISIBLE);
                mLayout.findViewById(R.id.arrow2).setVisibility(View.INVISIBLE);
                mLayout.findViewById(R.id.arrow3).setVisibility(View.INVISIBLE);

                mCoreView.startAnimation(mHideAnimSet);
            }
        }
    }

    /**
     * Orientation captured from the configuration at construction; it is only stored and returned
     * here, and setOrientation() overwrites it without touching the layout.
     */
    public int getOrientation() {
        return mOrientation;
    }

    public void setOrientation(int mOrientation) {
        this.mOrientation = mOrientation;
    }

    public View getLayout() {
        return mLayout;
    }

    public View getView() {
        return mView;
    }

    public void inflate() {
        mLayout = new LinearLayout(mContext);
        // Inflated without a parent, so the MATCH_PARENT size comes from the layout params given
        // to addView; mView stays INVISIBLE until startAnimation().
        mView = mInflater.inflate(R.layout.layout_hidden_top_toast, null);
        ((TextView) mView.findViewById(R.id.tv_text)).setText(mContent);
        mView.setVisibility(View.INVISIBLE);

        FrameLayout.LayoutParams layoutParams;
        layoutParams = new FrameLayout.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        // Kept in fields because the arrow loop touches these views on every cycle.
        mCoreView = mView.findViewById(R.id.ln_core);
        mArrow1 = mView.findViewById(R.id.arrow1);
        mArrow2 = mView.findViewById(R.id.arrow2);
        mArrow3 = mView.findViewById(R.id.arrow3);


        mLayout.addView(mView, layoutParams);
    }

    public WindowManager.LayoutParams getParams() {
        return mToastParams;
    }

    public void setParams() {
        // A full-width, content-height overlay at the top-left. It is not focusable and not
        // touch-modal, so focus and touches outside it stay with other windows.
        mToastParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED |
                        WindowManager.LayoutParams.FLAG_FULLSCREEN |
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        mToastParams.gravity = Gravity.LEFT | Gravity.TOP;
    }

    /**
     * Reads mLayout directly, so inflate() must have run, which the constructor ensures.
     */
    public int getVisibility() {
        return mLayout.getVisibility();
    }

    public void setVisibility(int _visible) {
        if (mLayout != null) {
            mLayout.setVisibility(_visible);
        }
    }

    /**
     * No attach flag is kept here; each call asks FloatingWindowManager to add mLayout, and the
     * constructor makes that call once.
     */
    public void addViewToWindow() {
        FloatingWindowManager.getInstance(mContext)
                .addView(mLayout, mToastParams, "Hidden Top Toast");
    }

    /**
     * Any exception from removal is dropped without logging.
     */
    public void removeViewFromWindow() {
        try {
            FloatingWindowManager.getInstance(mContext).removeView(mLayout);
        } catch (Exception e) {

        }
    }
}
