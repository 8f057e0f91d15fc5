/*
 * Shows an incoming-call toast in its own floating window. The constructor builds the views, adds
 * the window through FloatingWindowHelper and starts the slide-in at once. When the slide-in ends,
 * the toast waits mDuration ms, slides out and removes its window. While it is up, three arrow
 * views fade in and out on a repeating handler loop. The flags mIsShown, mIsHiding and
 * mHideReservation keep hideImmediately in step with the running animations. All delayed work goes
 * through one Handler, so clearing that handler stops both the arrow loop and any pending hide.
 */
package com.samsung.android.game.gametools.floatingui.toast;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.dalrovel.common.utility.WindowLayoutParams;
import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.gametools.floatingui.toast.incomingcall.ICallToastListener;
import com.samsung.android.game.gametools.floatingui.util.FloatingWindowHelper;

public class IncomingCallToast {
    private final String TAG = IncomingCallToast.class.getSimpleName();

    /**
     * mLayout is the FrameLayout added to the window, mView is the inflated toast inside it, and
     * mCoreView is the inner view that animates and takes body clicks.
     */
    private Context mContext;
    private FrameLayout mLayout;
    private View mView;
    private View mCoreView;
    /**
     * It is created with new Handler() in the constructor, so it is bound to the constructing
     * thread's Looper, and every runnable below runs on that thread.
     */
    private Handler mHandler;

    private LayoutInflater mInflater;
    private String mContent;
    private int mDuration;
    /**
     * Length in ms of the slide and fade used by both the show and the hide sets.
     */
    private int mMovingDuration;
    private int mWidth, mHeight;
    /**
     * mIsHiding becomes true when the hide slide starts and is never reset; after that,
     * hideImmediately returns at once.
     */
    private boolean mIsHiding;
    /**
     * True from the end of the show animation until the hide set ends.
     */
    private boolean mIsShown;
    /**
     * Set when hideImmediately is called before the show animation has finished, so the hide runs
     * as soon as the show ends.
     */
    private boolean mHideReservation;
    private WindowManager.LayoutParams mToastParams;
    private AnimationSet mShowAnimSet, mHideAnimSet;
    private AlphaAnimation mAlphaShowAnim, mAlphaHideAnim;
    private TranslateAnimation mTransShowAnim, mTransHideAnim;

    private ICallToastListener mListener = null;

    /**
     * Each pass posts an arrow fade-in and reschedules itself 2100 ms later. The fade-in ends at
     * 133 + 300 = 433 ms, the fade-out starts 533 ms after that at 966 ms and ends at 1366 ms,
     * leaving 734 ms of gap before the next pass. The loop stops only when the handler's callbacks
     * are removed.
     */
    private Runnable mArrowRepeatRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.post(mArrowShowRunnable);
            mHandler.postDelayed(mArrowRepeatRunnable, 2100);
        }
    };
    private Runnable mArrowShowRunnable = new Runnable() {
        @Override
        public void run() {
            showArrow();
        }
    };
    private Runnable mArrowHideRunnable = new Runnable() {
        @Override
        public void run() {
            hideArrow();
        }
    };

    public IncomingCallToast(Context _context, String text, int duration) {
        mContext = _context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContent = text;
        mDuration = duration;
        // 500 ms is used for both the show and hide slide and fade.
        mMovingDuration = 500;
        mHandler = new Handler();
        mIsHiding = false;
        mIsShown = false;
        mHideReservation = false;

        mWidth = mContext.getResources().getDimensionPixelSize(R.dimen.incoming_toast_width);
        mHeight = mContext.getResources().getDimensionPixelSize(R.dimen.incoming_toast_height);

        // Building an instance therefore shows it right away; nothing else needs to be called.
        initialize();
    }

    /**
     * The order matters: the views must exist before the params and the window add, and the
     * animations must be built before startAnimation uses mShowAnimSet.
     */
    public void initialize() {
        inflate();
        setParams();
        addViewToWindow();
        initAnims();

        mLayout.setVisibility(View.VISIBLE);
        FloatingWindowHelper.getInstance(mContext).updateViewLayout(mLayout, mToastParams);
        startAnimation();
    }

    /**
     * Clicks made before a listener is set reach no one, and once the listener returns true from
     * onEvent it is dropped.
     */
    public void setIncomingCallToastClickListener(ICallToastListener listener) {
        this.mListener = listener;
    }

//--------------------------------------------------------------------------------------------------
// Animation
//--------------------------------------------------------------------------------------------------

    private void startAnimation() {
        // mView was inflated INVISIBLE, so it appears only as the slide-in starts; the first arrow
        // pass follows 200 ms later.
        mView.setVisibility(View.VISIBLE);
        mCoreView.startAnimation(mShowAnimSet);
        mHandler.postDelayed(mArrowRepeatRunnable, 200);
    }

    private void showArrow() {
        TLog.d(TAG, "showArrow");
        mLayout.findViewById(R.id.arrow1).setVisibility(View.VISIBLE);
        mLayout.findViewById(R.id.arrow2).setVisibility(View.VISIBLE);
        mLayout.findViewById(R.id.arrow3).setVisibility(View.VISIBLE);

        // Start offsets of 0, 67 and 133 ms stagger the three 300 ms fade-ins, and only the last
        // one's end schedules the fade-out.
        mLayout.findViewById(R.id.arrow1).startAnimation(getAlphaAnim(0f, 1f, 0, 300, null));
        mLayout.findViewById(R.id.arrow2).startAnimation(getAlphaAnim(0f, 1f, 67, 300, null));
        mLayout.findViewById(R.id.arrow3).startAnimation(getAlphaAnim(0f, 1f, 133, 300, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                TLog.d(TAG, "showArrow:onAnimationStart");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                TLog.d(TAG, "showArrow:onAnimationEnd");
                mHandler.postDelayed(mArrowHideRunnable, 533);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        }));
    }

    /**
     * setFillAfter keeps the final alpha after the animation ends, so the arrows stay fully shown
     * or fully faded between passes.
     */
    private AlphaAnimation getAlphaAnim(float start, float end, int startoffset, int duration,
                                        Animation.AnimationListener listener) {
        AlphaAnimation alphaAnim = new AlphaAnimation(start, end);
        alphaAnim.setInterpolator(new LinearInterpolator());
        alphaAnim.setDuration(duration);
        alphaAnim.setStartOffset(startoffset);
        alphaAnim.setFillEnabled(true);
        alphaAnim.setFillAfter(true);

        if (listener != null) {
            alphaAnim.setAnimationListener(listener);
        }

        return alphaAnim;
    }

    private void hideArrow() {
        TLog.d(TAG, "hideArrow");
        mLayout.findViewById(R.id.arrow1).startAnimation(getAlphaAnim(1f, 0f, 0, 400, null));
        mLayout.findViewById(R.id.arrow2).startAnimation(getAlphaAnim(1f, 0f, 0, 400, null));
        mLayout.findViewById(R.id.arrow3).startAnimation(getAlphaAnim(1f, 0f, 0, 400, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // After the fade-out the arrows are also made INVISIBLE, so the view state matches
                // the zero alpha.
                mLayout.findViewById(R.id.arrow1).setVisibility(View.INVISIBLE);
                mLayout.findViewById(R.id.arrow2).setVisibility(View.INVISIBLE);
                mLayout.findViewById(R.id.arrow3).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        }));
    }

    private void initAnims() {
        mShowAnimSet = new AnimationSet(false);
        mShowAnimSet.setInterpolator(new LinearInterpolator());
        mAlphaShowAnim = new AlphaAnimation(0.5f, 1.0f);
        mAlphaShowAnim.setDuration(mMovingDuration);
        // Y moves from -2 times the view's own height to 0, so the toast slides down into place
        // from above; with a height of 100 px it starts 200 px up.
        mTransShowAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -2.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mTransShowAnim.setDuration(mMovingDuration);
        mTransShowAnim.setFillEnabled(true);
        mTransShowAnim.setFillAfter(true);
        mTransShowAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // If a hide was reserved it runs now; otherwise the hide set is posted on mHandler
                // after mDuration, so hideImmediately or destroy can still cancel that post.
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

        mHideAnimSet = new AnimationSet(false);
        mHideAnimSet.setInterpolator(new LinearInterpolator());
        mAlphaHideAnim = new AlphaAnimation(1.0f, 0.0f);
        mAlphaHideAnim.setDuration(mMovingDuration);
        // This is the reverse of the show slide: it moves from 0 to -2 heights upward while the
        // alpha fades from 1 to 0.
        mTransHideAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -2.0f);
        mTransHideAnim.setDuration(mMovingDuration);
        mTransHideAnim.setFillBefore(true);
        mTransHideAnim.setFillAfter(true);

        mTransHideAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                TLog.d(TAG, "mTransHideAnim:onAnimationStart");
                // Clearing all handler work when the slide-out begins stops the arrow loop and any
                // pending delayed hide, so neither can restart the toast mid-exit.
                mHandler.removeCallbacksAndMessages(null);
                mIsHiding = true;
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

        mHideAnimSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                TLog.d(TAG, "mHideAnimSet:onAnimationEnd");
                // The window is removed only after the whole hide set finishes, not when the
                // translate part starts.
                mIsShown = false;
                removeViewFromWindow();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * This returns with no effect while hiding. Before the show ends it only reserves the hide.
     * Once shown, it stops all animations and pending work, hides the arrows and starts the
     * slide-out.
     */
    public void hideImmediately() {
        if (mIsHiding) {
            return;
        }

        if (!mIsShown) {
            mHideReservation = true;
            return;
        }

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

//--------------------------------------------------------------------------------------------------
// Add Content Parts To Float Window
//--------------------------------------------------------------------------------------------------

    private void inflate() {
        // The wrapper FrameLayout is the view added to the window, and it holds mView sized to the
        // same width and height as the window.
        mLayout = new FrameLayout(mContext);

        mView = mInflater.inflate(R.layout.layout_floating_toast, null);
        ((TextView) mView.findViewById(R.id.tv_text)).setText(mContent);
        mView.setVisibility(View.INVISIBLE);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mWidth, mHeight);
        mCoreView = mView.findViewById(R.id.layout_toast);
        mCoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // A body click reports code 4, and a true result detaches the listener so
                    // later clicks are not sent.
                    if (mListener.onEvent(4)) {
                        mListener = null;
                    }
                }
            }
        });
        mCoreView.findViewById(R.id.iv_x_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    if (mListener.onEvent(0)) {
                        mListener = null;
                    }
                }
                // The close button reports code 0 and then always calls destroy, whatever the
                // listener returns, so the window goes away with no hide animation.
                destroy();
            }
        });

        mLayout.addView(mView, params);
    }

//--------------------------------------------------------------------------------------------------
// Params
//--------------------------------------------------------------------------------------------------

    public WindowManager.LayoutParams getParams() {
        return mToastParams;
    }

    public void setParams() {
        // The window is sized to the toast's dimensions and pinned to the top center; the type and
        // extra flag are passed as raw numbers to the WindowLayoutParams builder.
        WindowLayoutParams.Builder builder = new WindowLayoutParams.Builder()
                .type(2430)
                .width(mWidth).height(mHeight)
                .defaultFlag().addSamsungFlag(65536)
                .gravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        mToastParams = builder.build();
    }

    public int getVisibility() {
        return mLayout.getVisibility();
    }

    public void setVisibility(int _visible) {
        // The null check lets this run before inflate has created mLayout.
        if (mLayout != null) {
            mLayout.setVisibility(_visible);
        }
    }

//--------------------------------------------------------------------------------------------------
// Add/Remove View From Window
//--------------------------------------------------------------------------------------------------

    public void addViewToWindow() {
        FloatingWindowHelper.getInstance(mContext).addView(mLayout, mToastParams, TAG, true);
    }

    public void removeViewFromWindow() {
        FloatingWindowHelper.getInstance(mContext).removeView(mLayout);
    }

    /**
     * destroy clears handler work first so no arrow pass or delayed hide fires. It then cancels
     * both animation sets and removes the window right away.
     */
    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        mShowAnimSet.cancel();
        mHideAnimSet.cancel();
        removeViewFromWindow();
    }
}
