/*
 * Shows a text banner in a full-width overlay window pinned to the top of the screen. The layout
 * is inflated, added through FloatingWindowManager, slid down from above while fading in, held for
 * the given number of milliseconds while three arrow views blink in a loop, then slid back up and
 * removed from the window. The constructor calls initialize() at once, so creating an instance
 * shows the banner. One Handler carries every delayed step, so a hide can drop all of them with
 * one call. The flags mIsShown, mIsHiding and mHideReservation coordinate hideImmediately() with
 * whichever animation is running.
 */
package com.sec.game.gamecast.solradex.toolkit;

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

import com.sec.game.gamecast.solradex.FloatingWindowManager;
import com.sec.game.gamecast.solradex.R;

public class HiddenTopToast {

    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Captured at construction. setOrientation only stores a new value; it does not rebuild the
     * window.
     */
    private int mOrientation = -1;
    private String mContent;

    private LinearLayout mLayout;
    private View mView;

    private WindowManager.LayoutParams mToastParams;

    /**
     * Milliseconds the banner stays fully shown after the slide-in ends, before the timed hide
     * starts.
     */
    private int mDuration;
    private View mArrow1;
    private View mArrow2;
    private View mArrow3;

    /**
     * All fields are set before initialize(), because the animations built there read
     * mMovingDuration and mHandler.
     */
    public HiddenTopToast(Context _context, String _text, int timer) {
        mContext = _context;
        mOrientation = mContext.getResources().getConfiguration().orientation;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContent = _text;
        mDuration = timer;
        mMovingDuration = 500;
        mHandler = new Handler();
        mIsHiding = false;
        mIsShown = false;
        mHideReservation = false;
        initialize();
    }

    /**
     * Order matters. inflate() creates mLayout and the core and arrow views that the later steps
     * use, and initAnims() must build mShowAnimSet before startAnimation() plays it.
     */
    public void initialize() {
        inflate();

        setParams();

        addViewToWindow();

        initAnims();

        // After the view is added, the layout is made visible and its window parameters are pushed
        // again.
        mLayout.setVisibility(View.VISIBLE);
        FloatingWindowManager.getInstance(mContext).updateViewLayout(mLayout, mToastParams);

        startAnimation();
    }

    /**
     * Reveals mView, which inflate() left INVISIBLE, and slides mCoreView in. It also fades the
     * background child to full opacity over 500 ms and starts the arrow loop 200 ms later.
     */
    private void startAnimation() {
        mView.setVisibility(View.VISIBLE);
        mCoreView.startAnimation(mShowAnimSet);

        // A ViewPropertyAnimator starts on its own without a start() call. The hide listener later
        // runs the matching fade back to 0.
        mLayout.findViewById(R.id.background).animate()
                .alpha(1.0f)
                .setDuration(500)
                .setInterpolator(new AccelerateDecelerateInterpolator());

        mHandler.postDelayed(arrowRepeat, 200);
    }


    /**
     * Self-rescheduling loop: each run queues one arrow cycle and posts itself again 2100 ms (300
     * * 7) later. It stops only when the handler's callbacks are removed, which happens when the
     * hide slide starts or when hideImmediately() runs.
     */
    Runnable arrowRepeat = new Runnable() {
        @Override
        public void run() {
            mHandler.post(arrowShowRunnable);
            mHandler.postDelayed(arrowRepeat, 300 * 7);
        }
    };

    Runnable arrowShowRunnable = new Runnable() {
        @Override
        public void run() {
            showArrow();
        }
    };

    Runnable arrowHideRunnable = new Runnable() {
        @Override
        public void run() {
            hideArrow();
        }
    };
    private boolean mIsHiding;
    private boolean mIsShown;

    /**
     * One arrow cycle. The arrows fade in over 300 ms with start offsets of 0, 67 and 133 ms, so
     * the last is fully shown at 433 ms. After another 533 ms, hideArrow() fades all three out
     * over 400 ms, ending near 1366 ms, well inside the 2100 ms period of arrowRepeat.
     */
    private void showArrow() {
        mArrow1.setVisibility(View.VISIBLE);
        mArrow2.setVisibility(View.VISIBLE);
        mArrow3.setVisibility(View.VISIBLE);

        mArrow1.startAnimation(getAlphaAnim(0, 1, 0, 300, null));
        mArrow2.startAnimation(getAlphaAnim(0, 1, 67, 300, null));
        mArrow3.startAnimation(getAlphaAnim(0, 1, 133, 300, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only the third arrow's end schedules the hide, because its longest offset makes
                // it finish last.
                mHandler.postDelayed(arrowHideRunnable, 533);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        }));
    }

    /**
     * Builds a linear fade between two alpha values. Fill-after keeps the end alpha once it
     * finishes, so the arrows hold at 1 between fade-in and fade-out. The listener is attached
     * only when it is non-null.
     */
    AlphaAnimation getAlphaAnim(float from, float to, int delay, int duration, Animation.AnimationListener listener) {
        AlphaAnimation alphaAnim =  new AlphaAnimation(from, to);
        alphaAnim.setInterpolator(new LinearInterpolator());
        alphaAnim.setDuration(duration);
        alphaAnim.setStartOffset(delay);
        alphaAnim.setFillEnabled(true);
        alphaAnim.setFillAfter(true);
        if (listener != null) {
            alphaAnim.setAnimationListener(listener);
        }
        return alphaAnim;
    }

    /**
     * All three arrows fade out together. When the last one ends, the animations are cleared so
     * the filled alpha stops applying. The arrows are then set INVISIBLE, so they stay hidden
     * until showArrow() makes them visible again.
     */
    private void hideArrow() {

        mArrow1.startAnimation(getAlphaAnim(1, 0, 0, 400, null));
        mArrow2.startAnimation(getAlphaAnim(1, 0, 0, 400, null));
        mArrow3.startAnimation(getAlphaAnim(1, 0, 0, 400, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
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

    /**
     * Builds the show and hide sets for mCoreView. Each set pairs a fade with a vertical slide,
     * and both run for mMovingDuration.
     */
    private void initAnims() {
        mShowAnimSet = new AnimationSet(false);
        mShowAnimSet.setInterpolator(new LinearInterpolator());

        mAlphaShowAnim = new AlphaAnimation(0.5f, 1.0f);
        mAlphaShowAnim.setDuration(mMovingDuration);

        // The Y offset goes from -2.0 to 0 parent heights. The core view starts two heights of its
        // parent above its resting place and slides down to it, and fill-after keeps it there.
        mTransShowAnim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, -2.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        mTransShowAnim.setDuration(mMovingDuration);
        mTransShowAnim.setFillEnabled(true);
        mTransShowAnim.setFillAfter(true);
        mTransShowAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            // mIsShown is set only here, after the slide-in ends. A hideImmediately() call before
            // this point only sets mHideReservation, which is honored here, posted so the show
            // set has ended first, instead of scheduling the timed hide.
            @Override
            public void onAnimationEnd(Animation animation) {
                mIsShown = true;
                if (mHideReservation) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            hideImmediately();
                        }
                    });
                } else {
                    // With no reservation, the hide set starts mDuration ms after the slide-in.
                    // For example, a timer of 3000 makes the banner start leaving 3500 ms after
                    // the show began (500 ms slide plus 3000 ms).
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mCoreView.startAnimation(mHideAnimSet);
                        }
                    }, mDuration);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mShowAnimSet.addAnimation(mAlphaShowAnim);
        mShowAnimSet.addAnimation(mTransShowAnim);

        mHideAnimSet = new AnimationSet(false);
        mHideAnimSet.setInterpolator(new LinearInterpolator());

        mAlphaHideAnim = new AlphaAnimation(1.0f, 0.0f);
        mAlphaHideAnim.setDuration(mMovingDuration);

        // Mirror of the show slide: it goes from the rest position to two parent heights above.
        // Fill-before and fill-after hold the view at each end.
        mTransHideAnim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, -2.0f);
        mTransHideAnim.setDuration(mMovingDuration);
        mTransHideAnim.setFillBefore(true);
        mTransHideAnim.setFillAfter(true);
        mTransHideAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // As the hide starts, every pending handler callback is dropped, which stops the
                // arrow loop and any queued timed hide. Setting mIsHiding makes later
                // hideImmediately() calls return at once. The background fades to 0 alongside the
                // 500 ms slide.
                mHandler.removeCallbacksAndMessages(null);
                mIsHiding = true;
                mLayout.findViewById(R.id.background).animate()
                        .alpha(0.0f)
                        .setDuration(500)
                        .setInterpolator(new AccelerateDecelerateInterpolator());
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mHideAnimSet.addAnimation(mAlphaHideAnim);
        mHideAnimSet.addAnimation(mTransHideAnim);

        // The window is removed only after the whole hide set ends, so the slide-out stays
        // visible. mIsShown goes back to false here.
        mHideAnimSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mIsShown = false;
                removeViewFromWindow();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Starts the hide now instead of waiting for the timer. The call is ignored while a hide is
     * running. Before the slide-in ends, it only records a reservation, which the show listener
     * acts on.
     */
    public void hideImmediately() {
        if (mIsHiding) {
            return;
        }
        if (!mIsShown) {
            mHideReservation = true;
            return;
        }

        // Stops the show animation and every queued callback, then blanks the arrows mid-cycle so
        // none stay visible during the slide-out.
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

    public int getOrientation() {
        return mOrientation;
    }

    public void setOrientation(int _orientation) {
        mOrientation = _orientation;
    }

    public View getLayout() { return mLayout; }
    public View getView() {
        return mView;
    }

    /**
     * Wraps the inflated banner in a plain LinearLayout, which becomes the window's root. The core
     * and arrow view references used by the animations are taken here.
     */
    public void inflate() {
        mLayout = new LinearLayout(mContext);

        // Inflated with a null parent. The MATCH_PARENT parameters passed to addView below size it
        // in the wrapper.
        mView = mInflater.inflate(R.layout.layout_hidden_top_toast, null);
        ((TextView)mView.findViewById(R.id.tv_text)).setText(mContent);
        mView.setVisibility(View.INVISIBLE);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        mCoreView = mView.findViewById(R.id.ln_core);
        mArrow1 = mView.findViewById(R.id.arrow1);
        mArrow2 = mView.findViewById(R.id.arrow2);
        mArrow3 = mView.findViewById(R.id.arrow3);

        mLayout.addView(mView, params);
    }

    public WindowManager.LayoutParams getParams() {
        return mToastParams;
    }

    /**
     * A full-width, content-height system overlay anchored top-left. Not focusable and not touch
     * modal, so it takes no key focus and touches outside its bounds reach the windows beneath.
     */
    public void setParams() {
        int modeFlags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_FULLSCREEN |
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED |
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;                       // set LAYOUT_NO_LIMITS in order to move the view to outside screen limit
        mToastParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                modeFlags,
                PixelFormat.TRANSLUCENT);
        mToastParams.gravity = Gravity.LEFT | Gravity.TOP;
    }

    public int getVisibility() {
        return mLayout.getVisibility();
    }

    public void setVisibility(int visible) {
        if(mLayout != null) {
            mLayout.setVisibility(visible);
        }
    }

    public void addViewToWindow() {
        FloatingWindowManager.getInstance(mContext).addView(mLayout, mToastParams, "Hidden Top Toast");
    }

    /**
     * Any exception thrown while removing the view is ignored, so this method does not throw.
     */
    public void removeViewFromWindow() {
        try {
            FloatingWindowManager.getInstance(mContext).removeView(mLayout);
        } catch (Exception e) { }
    }

    private AlphaAnimation mAlphaShowAnim;
    private TranslateAnimation mTransShowAnim;

    private AlphaAnimation mAlphaHideAnim;
    private TranslateAnimation mTransHideAnim;

    private AnimationSet mShowAnimSet;
    private AnimationSet mHideAnimSet;
    private View mCoreView;

    /**
     * Length in milliseconds of each slide and its paired fade. The constructor sets it to 500.
     */
    private int mMovingDuration;

    /**
     * Created on the constructing thread's looper. It runs the arrow loop, the timed hide and the
     * reserved hide.
     */
    private Handler mHandler;
    /**
     * Set by hideImmediately() when it is called before the slide-in has finished, and read when
     * the show slide ends.
     */
    private boolean mHideReservation;
}
