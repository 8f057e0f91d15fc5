/*
 * Shows a one-off floating message window that slides in from the top or bottom edge, stays for a
 * given time, slides out and then removes itself. The constructor does all the work: it inflates
 * the layout for the chosen direction, adds it to a window, builds the show and hide animation
 * sets and starts the show set. When the slide-in ends, mIsShown is set and a delayed post starts
 * the hide set after mDuration ms; the end of the hide set removes the window. hideImmediately
 * cuts this short, and the flags mIsShown, mIsHiding and mHideReservation stop it from starting a
 * second hide or hiding before the toast has arrived. For the downward direction, a background
 * fade and a repeating three-arrow blink run while the toast is up.
 */
package com.samsung.android.game.gametools.floatingui.view.module;

import sem.ViewSem;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.gametools.floatingui.toolkit.FloatingWindowManager;
import com.sec.game.gamecast.common.logger.TLog;
import com.sec.game.gamecast.common.utility.CommonUiUtil;

public class FloatingToast {
	public enum TOAST_DIRECTION{
		TO_DOWN, TO_UP
	}
	
	private TranslateAnimation mTransShowAnim;
	private AlphaAnimation mAlphaShowAnim;
	private AnimationSet mShowAnimSet;
	private TranslateAnimation mTransHideAnim;
	private AlphaAnimation mAlphaHideAnim;
	private AnimationSet mHideAnimSet;
	private View mView;
	private View mCoreView;
	private LinearLayout mLayout;
    private Context mContext;
    private LayoutInflater mInflater;
    private String mContent;
    private WindowManager.LayoutParams mToastParams;
    /**
     * Time in ms the toast stays in place after sliding in, before the hide animation starts.
     */
    private int mDuration;
    /**
     * Length in ms of each slide and fade, shared by the show and hide sets.
     */
    private int mMovingDuration;
    private TOAST_DIRECTION mDirection;
    /**
     * Bound to the creating thread's looper; it carries the arrow cycle and the delayed hide, and
     * all its callbacks are dropped at once when hiding starts.
     */
    private Handler mHandler;
    private View.OnClickListener mListener;
    private int mOrientation;
    /**
     * Set once the hide translation starts and never cleared, so any later hideImmediately call
     * returns at once.
     */
    private boolean mIsHiding;
    /**
     * True from the end of the slide-in until the hide set ends.
     */
    private boolean mIsShown;
    /**
     * Records a hide request that came in before the slide-in finished; the slide-in end listener
     * checks it.
     */
    private boolean mHideReservation;

    
	public FloatingToast(Context _context, String content, int duration, TOAST_DIRECTION direction, View.OnClickListener listener) {
        mContext = _context;
        mOrientation = _context.getResources().getConfiguration().orientation;
        mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
        mContent = content;
        mDuration = duration;
        mMovingDuration = 500;
        mDirection = direction;
        mListener = listener;
        mHandler = new Handler();
        mIsHiding = false;
        mIsShown = false;
        mHideReservation = false;
        
        initialize();
	}
    
    public void initialize() {
        inflate();
        setParams();
        // Adding the window needs mLayout from inflate and mToastParams from setParams, and
        // initAnims must run before startAnimation, which uses mShowAnimSet.
        addViewToWindow();
        initAnims();
        
        mLayout.setVisibility(View.VISIBLE);
        
        FloatingWindowManager.getInstance(mContext).updateViewLayout(mLayout, mToastParams);
        startAnimation();
    }

    private void startAnimation() {
        // mView starts INVISIBLE after inflate, so the content only appears once the slide-in
        // begins.
        mView.setVisibility(View.VISIBLE);
        
        // Both directions run the same show set; only the downward toast also fades in the
        // background and starts the arrow cycle.
        if (mDirection == TOAST_DIRECTION.TO_DOWN) {
            mCoreView.startAnimation(mShowAnimSet);
            
            // Fades the background to full opacity over 500 ms; the hide translation fades it back
            // to 0 when it starts.
            mLayout.findViewById(R.id.background).animate()
            .alpha(1.0f)
            .setDuration(500)
            .setInterpolator(new AccelerateDecelerateInterpolator());
            
            // The first arrow cycle begins 200 ms after the slide-in starts.
            mHandler.postDelayed(arrowRepeat, 200);
        } else {
            mCoreView.startAnimation(mShowAnimSet);
        }
    }
    /**
     * Posts one arrow blink and then schedules itself again every 2100 ms; the loop only stops
     * when the handler's callbacks are removed, when the hide translation starts, in
     * hideImmediately or in destroy.
     */
    Runnable arrowRepeat = new Runnable() {
        
        @Override
        public void run() {
            mHandler.post(arrowShowRunnable);
            mHandler.postDelayed(arrowRepeat, 2100);
        }
    };
    Runnable arrowShowRunnable  = new Runnable() {
        
        @Override
        public void run() {
            showArrow();
        }
    };
    /**
     * The arrows appear one after another: each fades in over 300 ms, starting at 0, 67 and 133
     * ms, so the third finishes at 433 ms.
     */
    private void showArrow() {
        TLog.d("showArrow");
        mLayout.findViewById(R.id.arrow1).setVisibility(View.VISIBLE);
        mLayout.findViewById(R.id.arrow2).setVisibility(View.VISIBLE);
        mLayout.findViewById(R.id.arrow3).setVisibility(View.VISIBLE);
        mLayout.findViewById(R.id.arrow1).startAnimation(getAlphaAnim(0, 1, 0, 300, null));
        mLayout.findViewById(R.id.arrow2).startAnimation(getAlphaAnim(0, 1, 67, 300, null));
        mLayout.findViewById(R.id.arrow3).startAnimation(getAlphaAnim(0, 1, 133, 300, new Animation.AnimationListener() {
            
            @Override
            public void onAnimationStart(Animation animation) {
                TLog.d("showArrow:onAnimationStart");
            }
            
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            
            @Override
            public void onAnimationEnd(Animation animation) {
                TLog.d("showArrow:onAnimationEnd");
                // Fade-out is scheduled 533 ms (1067 - 534) after the third arrow finishes fading
                // in.
                mHandler.postDelayed(arrowHideRunnable, 1067 - 534);
            }
        }));
    }

    /**
     * Builds a linear fade from one alpha to another over duration ms, delayed by offset ms;
     * fill-after holds the end alpha, so arrows stay visible between fade-in and fade-out.
     */
    AlphaAnimation getAlphaAnim(float from, float to, int offset, int duration, Animation.AnimationListener listener) {
        AlphaAnimation alphaani = new AlphaAnimation(from, to);
        alphaani.setInterpolator(new LinearInterpolator());
        alphaani.setDuration(duration);
        alphaani.setStartOffset(offset);
        alphaani.setFillEnabled(true);
        alphaani.setFillAfter(true);
        if (listener != null) {
            alphaani.setAnimationListener(listener);
        }
        
        return alphaani;
    }
    
    Runnable arrowHideRunnable  = new Runnable() {
        @Override
        public void run() {
            hideArrow();
        }
    };
    /**
     * All three arrows fade out together over 400 ms, so one cycle from first fade-in to hidden
     * lasts about 433 + 533 + 400 = 1366 ms of each 2100 ms period.
     */
    private void hideArrow() {
        TLog.d("hideArrow");
        
        mLayout.findViewById(R.id.arrow1).startAnimation(getAlphaAnim(1, 0, 0, 400, null));
        mLayout.findViewById(R.id.arrow2).startAnimation(getAlphaAnim(1, 0, 0, 400, null));
        mLayout.findViewById(R.id.arrow3).startAnimation(getAlphaAnim(1, 0, 0, 400, new Animation.AnimationListener() {
            
            @Override
            public void onAnimationStart(Animation animation) {
            }
            
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            
            @Override
            public void onAnimationEnd(Animation animation) {
                mLayout.findViewById(R.id.arrow1).setVisibility(View.INVISIBLE);
                mLayout.findViewById(R.id.arrow2).setVisibility(View.INVISIBLE);
                mLayout.findViewById(R.id.arrow3).setVisibility(View.INVISIBLE);
            }
        }));
    }

    private void initAnims() {
        mShowAnimSet = new AnimationSet(false);
        mShowAnimSet.setInterpolator(new LinearInterpolator());

        
        mAlphaShowAnim = new AlphaAnimation(0.5f, 1.0f);
        mAlphaShowAnim.setDuration(mMovingDuration);
        
        if (mDirection == TOAST_DIRECTION.TO_DOWN) {
            // The downward toast starts two parent heights above its resting place and slides down
            // into it; the other direction starts two heights below and slides up.
            mTransShowAnim = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                    TranslateAnimation.RELATIVE_TO_PARENT, -2.0f,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
        } else {
            mTransShowAnim = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                    TranslateAnimation.RELATIVE_TO_PARENT, 2.0f,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
        }
        mTransShowAnim.setDuration(mMovingDuration);
        mTransShowAnim.setFillEnabled(true);
        mTransShowAnim.setFillAfter(true);
        mTransShowAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A hide request made during the slide-in is carried out now, while mIsShown is
                // true; otherwise the hide set is scheduled mDuration ms later, so a duration of
                // 3000 keeps the toast in place for 3 seconds.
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
        
        //hide animation
        mHideAnimSet = new AnimationSet(false);
        mHideAnimSet.setInterpolator(new LinearInterpolator());

        mAlphaHideAnim = new AlphaAnimation(1.0f, 0.0f);
        mAlphaHideAnim.setDuration(mMovingDuration);
        
        if (mDirection == TOAST_DIRECTION.TO_DOWN) {
            mTransHideAnim = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                    TranslateAnimation.RELATIVE_TO_PARENT, -2.0f);
        } else {
            mTransHideAnim = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                    TranslateAnimation.RELATIVE_TO_PARENT, 2.0f);
        }
        mTransHideAnim.setDuration(mMovingDuration);
        // Filling before and after holds the content at the translated positions outside the
        // animation's run, so it does not jump back into view before the window is removed.
        mTransHideAnim.setFillBefore(true);
        mTransHideAnim.setFillAfter(true);
        mTransHideAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                TLog.d("mTransHideAnim:onAnimationStart");
                // Clearing every handler callback here stops the arrow loop and the pending
                // delayed hide, whichever path started the hide.
                mHandler.removeCallbacksAndMessages(null);
                mIsHiding = true;
                if (mDirection == TOAST_DIRECTION.TO_DOWN) {
                    mLayout.findViewById(R.id.background).animate()
                    .alpha(0.0f)
                    .setDuration(500)
                    .setInterpolator(new AccelerateDecelerateInterpolator());
                }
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
        // Listening on the set rather than a single child means the window is removed only after
        // the fade and the slide have both ended.
        mHideAnimSet.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                TLog.d("mHideAnimSet:onAnimationEnd");
                mIsShown = false;
                removeViewFromWindow();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Starts hiding at once; if the toast is not fully shown yet, hiding is deferred until it is.
     */
    public void hideImmediately() {
        TLog.d("hideImmediately");
        // A hide already in progress is not restarted.
        if (mIsHiding) return;

        if (!mIsShown) {
            // Before the slide-in ends the request is only recorded, and the slide-in end listener
            // carries it out.
            mHideReservation = true;
        } else {
            // Drops the held show animation and any pending callbacks, including the scheduled
            // delayed hide, before starting the hide set.
            mCoreView.clearAnimation();
            mHandler.removeCallbacksAndMessages(null);
            // The arrows are hidden at once here instead of waiting for their own fade-out.
            if (mDirection == TOAST_DIRECTION.TO_DOWN) {
                mLayout.findViewById(R.id.arrow1).clearAnimation();
                mLayout.findViewById(R.id.arrow2).clearAnimation();
                mLayout.findViewById(R.id.arrow3).clearAnimation();
                mLayout.findViewById(R.id.arrow1).setVisibility(View.INVISIBLE);
                mLayout.findViewById(R.id.arrow2).setVisibility(View.INVISIBLE);
                mLayout.findViewById(R.id.arrow3).setVisibility(View.INVISIBLE);
            }
            mCoreView.startAnimation(mHideAnimSet);
        }
    }

    public int getOrientation() {
        return mOrientation;
    }
    /**
     * Only stores the value; the toast's layout and window are left as they are.
     */
    public void setOrientation(int orientation) {
        mOrientation = orientation;
    }
    public View getLayout() {
        return mLayout;
    }
    public View getView() {
        return mView;
    }
    /**
     * The downward toast uses a 128 dp high layout, the upward one a 60 dp layout; both start
     * INVISIBLE, and mCoreView is the part that animates and takes clicks.
     */
    public void inflate() {
        
        mLayout = new LinearLayout(mContext);
        LinearLayout.LayoutParams lp;
        if (mDirection == TOAST_DIRECTION.TO_DOWN) {
            mView = mInflater.inflate(R.layout.layout_floating_toast, null);
            ((TextView)mView.findViewById(R.id.tv_text)).setText(mContent);
            mView.setVisibility(View.INVISIBLE);
            lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, CommonUiUtil.getDpToPix(mContext, 128.0));
        } else {
            mView = mInflater.inflate(R.layout.layout_floating_toast_bottomup, null);
            ((TextView)mView.findViewById(R.id.tv_text)).setText(mContent);
            // Auto-mirroring flips the arrow drawable in right-to-left layouts.
            mView.findViewById(R.id.iv_arrow).getBackground().setAutoMirrored(true);
            mView.setVisibility(View.INVISIBLE);
            lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, CommonUiUtil.getDpToPix(mContext, 60.0));
        
            ViewSem.semSetHoverPopupType(mView.findViewById(R.id.tv_text), 2);
        }

        mCoreView = mView.findViewById(R.id.layout_toast);
        if (mListener != null) {
            mCoreView.setOnClickListener(mListener);
        }
        
        mLayout.addView(mView, lp);
    }
    
    public WindowManager.LayoutParams getParams() {
        return mToastParams;
    }
    public void setParams() {
        mToastParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                | WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // The window is pinned to the edge the toast slides in from: the top for downward toasts,
        // the bottom for upward ones.
        if (mDirection == TOAST_DIRECTION.TO_DOWN) {
            mToastParams.gravity = Gravity.TOP| Gravity.LEFT;
        } else {
            mToastParams.gravity = Gravity.BOTTOM| Gravity.LEFT;
        }
        
    }
    public int getVisibility() {
        return mLayout.getVisibility();
    }
    public void setVisibility(int v) {
        if( mLayout != null){
            mLayout.setVisibility(v);
        }
    }
    public void addViewToWindow() {
        TLog.d("FloatingToast : addViewToWindow");
        FloatingWindowManager.getInstance(mContext).addView(mLayout, mToastParams, "Floating Toast");
    }
    /**
     * Any exception from removal is logged and dropped instead of reaching the caller.
     */
    public void removeViewFromWindow() {
        try {
            TLog.d("FloatingToast : removeViewFromWindow");
            FloatingWindowManager.getInstance(mContext).removeView(mLayout);
        } catch (Exception e) {
            TLog.d("FloatingToast : removeViewFromWindow exception");
        }
    }
    /**
     * Drops pending callbacks and cancels both animation sets before removing the window, so no
     * scheduled hide or arrow cycle runs afterwards.
     */
    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        mShowAnimSet.cancel();
        mHideAnimSet.cancel();
        removeViewFromWindow();
    }
}
