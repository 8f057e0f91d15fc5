/*
 * Shows a full-width message banner at the top of the screen in an overlay window. The banner
 * slides down into place, keeps three arrow views pulsing while it is up, then slides back out and
 * its window is removed. The constructor runs the whole sequence: it inflates the view, builds the
 * window parameters, adds the window, builds the show and hide animations and starts the show. The
 * end of the show slide arms a hide after mDuration milliseconds, and hideImmediately can cut that
 * short. mIsShown, mIsHiding and mHideReservation are shared by these callbacks, so a hide asked
 * for during the show waits until the show ends, and any hide after the first is ignored.
 */
package com.samsung.android.game.gametools.floatingui.toolkit;

import sem.WindowManagerLayoutParamsSem;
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

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.floatingui.R;

public class ToolkitHiddenTopToast {
    public static final String TAG = ToolkitHiddenTopToast.class.getSimpleName();
    private Context mContext;
    /**
     * Outer container that is actually added to the window; mView, the inflated layout, is its
     * only child.
     */
    private LinearLayout mLayout;
    private WindowManager.LayoutParams mToastParams;
    private int mOrientation;
    private String mContent;
    private int mDuration;
    /**
     * Carries the arrow loop and the timed hide; it is emptied when the hide slide starts.
     */
    private Handler mHandler;
    /**
     * True from the end of the show slide until the hide set ends; hideImmediately uses it to tell
     * whether the banner is still sliding in.
     */
    private boolean mIsShown;
    /**
     * Set when the hide slide starts and never cleared, so once hiding begins every later
     * hideImmediately call returns at once.
     */
    private boolean mIsHiding;
    /**
     * Set by hideImmediately when it is called before the show finishes; the show-end listener
     * then reruns hideImmediately instead of scheduling the timed hide.
     */
    private boolean mHideReservation;
    private View mView;
    private LayoutInflater mInflater;
    /**
     * Part of the inflated layout that slides and fades; the show and hide sets run on it, not on
     * the whole window.
     */
    private View mCoreView;
    private View mArrow1;
    private View mArrow2;
    private View mArrow3;
    private AnimationSet mShowAnimSet;
    private AlphaAnimation mAlphaShowAnim;
    private TranslateAnimation mTransShowAnim;
    private AnimationSet mHideAnimSet;
    private AlphaAnimation mAlphaHideAnim;
    private TranslateAnimation mTransHideAnim;

    /**
     * Length in ms of both the show and the hide slide; it is set to 500 in the constructor before
     * initAnims reads it.
     */
    private int mMovingDuration;

    /**
     * Reads the current orientation once and stores the text and the on-screen time, then builds
     * and starts the toast through initialize, so constructing one is what shows it.
     */
    public ToolkitHiddenTopToast(Context _context, String _content, int _duration) {
        TLog.d(TAG, "ToolkitHiddenTopToast");

        mContext = _context;
        mOrientation = mContext.getResources().getConfiguration().orientation;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mContent = _content;
        mDuration = _duration;
        mMovingDuration = 500;
        // The no-argument Handler binds to the constructing thread's Looper and throws if that
        // thread has none.
        mHandler = new Handler();
        mIsHiding = false;
        mIsShown = false;
        mHideReservation = false;

        initialize();
    }

    /**
     * Order matters: the view must be inflated before setParams and addViewToWindow use mLayout,
     * and initAnims must run before startAnimation starts mShowAnimSet.
     */
    public void initialize() {
        TLog.d(TAG, "initialize");
        inflate();
        setParams();
        addViewToWindow();
        initAnims();
        mLayout.setVisibility(View.VISIBLE);
        FloatingWindowManager.getInstance(mContext).updateViewLayout(mLayout, mToastParams);
        startAnimation();
    }

    /**
     * The view was left invisible by inflate so nothing shows before the slide starts; the arrow
     * loop begins 200 ms in, while the 500 ms slide is still running.
     */
    private void startAnimation() {
        mView.setVisibility(View.VISIBLE);
        mCoreView.startAnimation(mShowAnimSet);
        mLayout.findViewById(R.id.background).animate().alpha(1).setDuration(500).setInterpolator(new AccelerateDecelerateInterpolator());
        mHandler.postDelayed(arrowRepeat, 200);
    }

    /**
     * Posts one arrow pulse and re-posts itself every 2100 ms, so the pulses repeat until the
     * handler is emptied by the hide. One pulse takes about 1366 ms (433 to fade all three in, a
     * 533 pause, 400 to fade out), which leaves the arrows hidden for roughly 734 ms before the
     * next pulse.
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
     * Posted by the third arrow's fade-in end, so the fade-out waits for the whole staggered
     * fade-in.
     */
    Runnable arrowHideRunnable = new Runnable() {
        @Override
        public void run() {
            hideArrow();
        }
    };

    /**
     * Fades the three arrows in one after another, with offsets of 0, 67 and 133 ms and 300 ms
     * each, so the last one ends at 433 ms. Only the last arrow's listener schedules the fade-out,
     * 533 ms after that.
     */
    private void showArrow() {
        TLog.d(TAG, "showArrow");
        mArrow1.setVisibility(View.VISIBLE);
        mArrow2.setVisibility(View.VISIBLE);
        mArrow3.setVisibility(View.VISIBLE);

        mArrow1.startAnimation(getAlphaAnim(0.0f, 1.0f, 0, 300, null));
        mArrow2.startAnimation(getAlphaAnim(0.0f, 1.0f, 67, 300, null));
        mArrow3.startAnimation(getAlphaAnim(0.0f, 1.0f, 133, 300, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                TLog.d(TAG, "onAnimationStart");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                TLog.d(TAG, "onAnimationEnd");
                mHandler.postDelayed(arrowHideRunnable, 533);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        }));
    }

    /**
     * Builds a linear alpha animation that waits _delay ms, runs for _duration ms and holds its
     * end alpha afterwards because fill-after is on; the listener is attached only when it is
     * non-null.
     */
    AlphaAnimation getAlphaAnim(float _start, float _end, int _delay, int _duration, Animation.AnimationListener _listener) {
        AlphaAnimation alphaAnim = new AlphaAnimation(_start, _end);
        alphaAnim.setInterpolator(new LinearInterpolator());
        alphaAnim.setDuration(_duration);
        alphaAnim.setStartOffset(_delay);
        alphaAnim.setFillEnabled(true);
        alphaAnim.setFillAfter(true);
        if (_listener != null)
            alphaAnim.setAnimationListener(_listener);
        return alphaAnim;
    }

    /**
     * Fades all three arrows out together over 400 ms; the last one's end listener then drops the
     * held alpha and sets the arrows invisible, so they stay hidden without relying on the
     * filled-after zero alpha.
     */
    private void hideArrow() {
        TLog.d(TAG, "hideArrow");
        mArrow1.startAnimation(getAlphaAnim(1.0f, 0.0f, 0, 400, null));
        mArrow2.startAnimation(getAlphaAnim(1.0f, 0.0f, 0, 400, null));
        mArrow3.startAnimation(getAlphaAnim(1.0f, 0.0f, 0, 400, new Animation.AnimationListener() {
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
     * Both sets pair an alpha change with a vertical slide of two own heights, each lasting
     * mMovingDuration. Their listeners drive the lifecycle: the show end chooses between the timed
     * and the deferred hide, the start of the hide slide stops all handler work, and the end of
     * the hide set removes the window.
     */
    private void initAnims() {
        // Define Show Animation Set to include Translate and Alpha Animations
        // which operate in parallel.
        mShowAnimSet = new AnimationSet(false);
        mShowAnimSet.setInterpolator(new LinearInterpolator());

        // Define Show Alpha Animation
        mAlphaShowAnim = new AlphaAnimation(0.5f, 1.0f);
        mAlphaShowAnim.setDuration(mMovingDuration);

        // Define Show Translate Animation. It moves the Toast down into place.
        // Initial position is two toast heights up and end position is 0.
        mTransShowAnim = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, -2f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
        mTransShowAnim.setDuration(mMovingDuration);
        // Holding the end position keeps the core view in place after the slide until the hide set
        // replaces this animation.
        mTransShowAnim.setFillEnabled(true);
        mTransShowAnim.setFillAfter(true);
        mTransShowAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The toast counts as shown only once the slide ends. A hide asked for during the
                // slide runs now; otherwise the hide set is queued mDuration ms later on the
                // handler, where hideImmediately or the hide start can drop it. For example, with
                // mDuration 3000 hiding starts 3.5 s after construction and the window goes 0.5 s
                // later.
                mIsShown = true;
                if (mHideReservation) {
                    hideImmediately();
                } else {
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

        // Define Hide Animation Set to include Translate and Alpha Animations
        // which operate in parallel.
        mHideAnimSet = new AnimationSet(false);
        mHideAnimSet.setInterpolator(new LinearInterpolator());

        // Define Hide Alpha Animation
        mAlphaHideAnim = new AlphaAnimation(1.0f, 0.0f);
        mAlphaHideAnim.setDuration(mMovingDuration);

        // Define Hide Translate Animation. It moves the Toast up out of place.
        // Initial position is 0 and end position is two toast heights up.
        mTransHideAnim = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, -2f);
        mTransHideAnim.setDuration(mMovingDuration);
        mTransHideAnim.setFillBefore(true);
        mTransHideAnim.setFillAfter(true);
        mTransHideAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Emptying the handler stops the arrow loop and drops any queued timed hide; this
                // happens on both the timed and the immediate path, since both start mHideAnimSet.
                mHandler.removeCallbacksAndMessages(null);
                mIsHiding = true;
                mLayout.findViewById(R.id.background).animate().alpha(0).setDuration(500).setInterpolator(new AccelerateDecelerateInterpolator());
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

        // Removal waits for the whole hide set, so the window disappears only after the slide out
        // and the fade have finished.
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
     * Ends the toast early. While the show slide is still running it only sets the reservation,
     * which the show-end listener acts on. Once the toast is shown, it drops the running
     * animation, the arrow loop and the timed hide, hides the arrows at once and starts the hide
     * set.
     */
    public void hideImmediately() {
        if (mIsHiding) return;

        if (!mIsShown) {
            mHideReservation = true;
        } else {
            mCoreView.clearAnimation();
            mHandler.removeCallbacksAndMessages(null);
            // Clearing each arrow's animation before hiding it drops any filled-after alpha left
            // by a pulse that was cut off.
            mLayout.findViewById(R.id.arrow1).clearAnimation();
            mLayout.findViewById(R.id.arrow2).clearAnimation();
            mLayout.findViewById(R.id.arrow3).clearAnimation();
            mLayout.findViewById(R.id.arrow1).setVisibility(View.INVISIBLE);
            mLayout.findViewById(R.id.arrow2).setVisibility(View.INVISIBLE);
            mLayout.findViewById(R.id.arrow3).setVisibility(View.INVISIBLE);
            mCoreView.startAnimation(mHideAnimSet);
        }
    }

    /**
     * Orientation captured at construction; setOrientation only changes this stored value and does
     * not move or rebuild the window.
     */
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
     * Wraps the inflated layout in a new LinearLayout, which becomes the window's view, fills in
     * the text, and caches the sliding core and the three arrows. The inflated view starts
     * invisible, and startAnimation reveals it.
     */
    public void inflate() {
        mLayout = new LinearLayout(mContext);
        mView = mInflater.inflate(R.layout.layout_hidden_top_toast, null);
        ((TextView) mView.findViewById(R.id.tv_text)).setText(mContent);
        mView.setVisibility(View.INVISIBLE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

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
     * Builds a full-width, content-height system overlay anchored at the top-left. It takes no key
     * focus, passes touches outside it to the windows behind, and may extend past the screen
     * bounds.
     */
    public void setParams() {
        int flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                WindowManager.LayoutParams.FLAG_FULLSCREEN |
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;

        mToastParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                flags,
                PixelFormat.TRANSLUCENT);

        mToastParams.gravity = Gravity.TOP | Gravity.LEFT;
        // Adds a platform extension flag through the sem helper on top of the standard flags.
        WindowManagerLayoutParamsSem.semAddExtensionFlags(mToastParams, 131072);
    }

    /**
     * Reads mLayout directly, unlike setVisibility, which checks it for null first.
     */
    public int getVisibility() {
        return mLayout.getVisibility();
    }

    public void setVisibility(int _visible) {
        if (mLayout != null)
            mLayout.setVisibility(_visible);
    }

    /**
     * Registers mLayout with the shared FloatingWindowManager under a label; removeViewFromWindow
     * undoes this.
     */
    public void addViewToWindow() {
        FloatingWindowManager.getInstance(mContext).addView(mLayout, mToastParams, "Hidden Top Toast");
    }

    /**
     * Any exception from the removal is swallowed without logging.
     */
    public void removeViewFromWindow() {
        try {
            FloatingWindowManager.getInstance(mContext).removeView(mLayout);
        } catch (Exception e) {
        }
    }
}
