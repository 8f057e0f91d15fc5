/*
 * Shows a one-shot message banner in its own overlay window that slides in from the top (TO_DOWN)
 * or the bottom (TO_UP), stays for the given time, slides out and removes itself. The constructor
 * does all the work: it inflates, adds the window, builds both animation sets and starts the show
 * animation. Three flags coordinate hiding: mIsShown is set when the show slide ends, mIsHiding
 * when the hide slide starts, and mHideReservation records a hideImmediately call that came too
 * early, so the hide runs as soon as the show ends. For TO_DOWN, a background fade and a repeating
 * three-arrow blink run on mHandler. Clearing that handler's callbacks stops both the blink loop
 * and the pending auto-hide.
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
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.sec.game.gamecast.solradex.FloatingWindowManager;
import com.sec.game.gamecast.solradex.R;

public class FloatingToast {
	public enum TOAST_DIRECTION
    {
        TO_DOWN, TO_UP
    }

	private Context mContext;
	private int mOrientation;

	private LayoutInflater mInflater = null;

	private String mContent;

	private View.OnClickListener mListener;

	private LinearLayout mLayout;
    private View mView;
    private View mCoreView;
	private WindowManager.LayoutParams mToastParams;
	private TOAST_DIRECTION mDirection;
	private int mDuration;
	/**
	 * Fixed at 500 ms and used for the slide and the fade of both the show and the hide.
	 */
	private int mMovingDuration;
	private boolean mStatusBar;

	private AlphaAnimation mAlphaShowAnim;;
	private TranslateAnimation mTransShowAnim;
	private AnimationSet mShowAnimSet;
	private AlphaAnimation mAlphaHideAnim;;
	private TranslateAnimation mTransHideAnim;
	private AnimationSet mHideAnimSet;

	/**
	 * A Handler built with no arguments binds to the constructing thread's Looper, so the toast
	 * must be created on a thread that has a Looper; all delayed steps run there.
	 */
	private Handler mHandler;
	private boolean mIsHiding;
	private boolean mIsShown;
	/**
	 * Set by hideImmediately when it is called before the show animation has ended; read in the
	 * show slide's end callback.
	 */
	private boolean mHideReservation;
	
    public FloatingToast(Context _context, String text, int duration, boolean statusBar, TOAST_DIRECTION direction, View.OnClickListener listener) {
		mContext = _context;
		mOrientation = _context.getResources().getConfiguration().orientation;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mContent = text;
		mDuration = duration;
		mMovingDuration = 500;
		mStatusBar = statusBar;
		mDirection = direction;
		mListener = listener;
		mHandler = new Handler();
		mIsHiding = false;
		mIsShown = false;
		mHideReservation = false;
		initialize();
	}

	/**
	 * The layout must be in the window before any animation starts; it is made visible and its
	 * params pushed, then the show animation begins.
	 */
	public void initialize() {
		inflate();
		setParams();
		addViewToWindow();
		initAnims();
		mLayout.setVisibility(View.VISIBLE);
        FloatingWindowManager.getInstance(mContext).updateViewLayout(mLayout, mToastParams);
		startAnimation();
	}

    /**
     * mView was inflated invisible and appears only now, so it is not seen in its final place
     * before the slide begins. For TO_DOWN, the background fades to full alpha over 500 ms and the
     * arrow loop starts 200 ms later.
     */
    private void startAnimation() {
        mView.setVisibility(View.VISIBLE);
        if (mDirection == TOAST_DIRECTION.TO_DOWN)
        {
            mCoreView.startAnimation(mShowAnimSet);
            mLayout.findViewById(R.id.background)
                    .animate()
                    .alpha(1.0f)
                    .setDuration(500)
                    .setInterpolator(new AccelerateDecelerateInterpolator());
            mHandler.postDelayed(arrowRepeat, 200);
        } else {
            mCoreView.startAnimation(mShowAnimSet);
        }
    }

    /**
     * Posts itself again every 2100 ms until the handler's callbacks are cleared. Each cycle runs
     * showArrow, and showArrow schedules hideArrow. Timing: the arrows fade in at offsets 0, 67
     * and 133 ms for 300 ms each, so arrow3 ends at 433 ms. hideArrow follows 533 ms later, at
     * about 966 ms, and lasts 400 ms, ending near 1366 ms. That leaves about 734 ms dark before
     * the next cycle.
     */
    Runnable arrowRepeat = new Runnable() {
        @Override
        public void run()
        {
            mHandler.post(arrowShowRunnable);
            mHandler.postDelayed(arrowRepeat, 2100);
        }
    };

    Runnable arrowShowRunnable = new Runnable() {
        @Override
        public void run()
        {
            showArrow();
        }
    };

    Runnable arrowHideRunnable = new Runnable() {
        @Override
        public void run()
        {
            hideArrow();
        }
    };


    /**
     * The arrows are staggered, and only arrow3, the last to finish, carries the listener that
     * schedules the hide.
     */
    private void showArrow()
    {
        SLog.d("showArrow");
        mLayout.findViewById(R.id.arrow1).setVisibility(View.VISIBLE);
        mLayout.findViewById(R.id.arrow2).setVisibility(View.VISIBLE);
        mLayout.findViewById(R.id.arrow3).setVisibility(View.VISIBLE);

        mLayout.findViewById(R.id.arrow1).startAnimation(getAlphaAnim(0, 1, 0, 300, null));
        mLayout.findViewById(R.id.arrow2).startAnimation(getAlphaAnim(0, 1, 67, 300, null));
        mLayout.findViewById(R.id.arrow3).startAnimation(getAlphaAnim(0, 1, 133, 300, new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                SLog.d("showArrow:onAnimationStart");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                SLog.d("showArrow:onAnimationEnd");
                mHandler.postDelayed(arrowHideRunnable, 533);
            }
        }));

    }

    /**
     * Fill-after keeps the end alpha once the animation finishes, so an arrow stays lit or dark
     * until the next animation replaces this one.
     */
    AlphaAnimation getAlphaAnim(float fromVal, float toVal, int startoffset, int duration, AnimationListener anim)
    {
        AlphaAnimation alphaAnim = new AlphaAnimation(fromVal, toVal);
        alphaAnim.setInterpolator(new android.view.animation.LinearInterpolator());
        alphaAnim.setDuration(duration);
        alphaAnim.setStartOffset(startoffset);
        alphaAnim.setFillEnabled(true);
        alphaAnim.setFillAfter(true);
        if (anim != null)
        {
            alphaAnim.setAnimationListener(anim);
        }
        return alphaAnim;
    }

    private void hideArrow()
    {
        SLog.d("hideArrow");
        mLayout.findViewById(R.id.arrow1).startAnimation(getAlphaAnim(1, 0, 0, 400, null));
        mLayout.findViewById(R.id.arrow2).startAnimation(getAlphaAnim(1, 0, 0, 400, null));
        mLayout.findViewById(R.id.arrow3).startAnimation(getAlphaAnim(1, 0, 0, 400, new AnimationListener() {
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

	/**
	 * The show set fades from 0.5 to 1 while sliding. TO_DOWN starts two of its own heights above
	 * its place, or does not move vertically when mStatusBar is true. TO_UP starts two heights
	 * below.
	 */
	private void initAnims() {
		mShowAnimSet = new AnimationSet(false);
		mShowAnimSet.setInterpolator(new android.view.animation.LinearInterpolator());
		mAlphaShowAnim = new AlphaAnimation(0.5f, 1.0f);
		mAlphaShowAnim.setDuration(mMovingDuration);

        if (mDirection == TOAST_DIRECTION.TO_DOWN)
        {
            mTransShowAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, mStatusBar ? 0.0f : -2.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
        } else {
            mTransShowAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 2.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);

        }
		mTransShowAnim.setDuration(mMovingDuration);
		mTransShowAnim.setFillEnabled(true);
		mTransShowAnim.setFillAfter(true);
		// At the end of the show slide, either the reserved hide runs at once or the hide set is
		// scheduled mDuration ms later. For example, a duration of 3000 starts the hide 3500 ms
		// after the show began.
		mTransShowAnim.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {}

			@Override
			public void onAnimationRepeat(Animation animation) {}

			@Override
			public void onAnimationEnd(Animation animation) {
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
		});
		
		mShowAnimSet.addAnimation(mAlphaShowAnim);
		mShowAnimSet.addAnimation(mTransShowAnim);
		
		mHideAnimSet = new AnimationSet(false);
		mHideAnimSet.setInterpolator(new android.view.animation.LinearInterpolator());
		mAlphaHideAnim = new AlphaAnimation(1.0f, 0.0f);
		mAlphaHideAnim.setDuration(mMovingDuration);

		if (mDirection == TOAST_DIRECTION.TO_DOWN)
        {
            // The hide slide mirrors the show slide: it ends where the show started, two heights
            // above or below, or with no vertical move when mStatusBar is true.
            mTransHideAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, mStatusBar ? 0.0f : -2.0f);
        } else {
            mTransHideAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 2.0f);
        }
		mTransHideAnim.setDuration(mMovingDuration);
		mTransHideAnim.setFillBefore(true);
		mTransHideAnim.setFillAfter(true);
		// When hiding starts, all handler callbacks are cleared, which stops the arrow loop and
		// any pending auto-hide. mIsHiding is set so that later hideImmediately calls do nothing.
		// For TO_DOWN, the background fades out as well.
		mTransHideAnim.setAnimationListener(new AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation)
					{
					    SLog.d("mTransHideAnim:onAnimationStart");
						mHandler.removeCallbacksAndMessages(null);
						mIsHiding = true;
						if(mDirection == TOAST_DIRECTION.TO_DOWN)
                        mLayout.findViewById(R.id.background)
                                .animate()
                                .alpha(0f)
                                .setDuration(500)
                                .setInterpolator(new AccelerateDecelerateInterpolator());
					}

					@Override
					public void onAnimationRepeat(Animation animation) {}

					@Override
					public void onAnimationEnd(Animation animation) {
					}
				});
		mHideAnimSet.addAnimation(mAlphaHideAnim);
		mHideAnimSet.addAnimation(mTransHideAnim);

		// The window is removed only after the whole hide set has finished, so the slide-out is
		// seen in full.
		mHideAnimSet.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {}

			@Override
			public void onAnimationRepeat(Animation animation) {}

			@Override
			public void onAnimationEnd(Animation animation) {
				SLog.d("mHideAnimSet:onAnimationEnd");
				mIsShown = false;
				removeViewFromWindow();
			}
		});
		
	}

	/**
	 * Three cases: a hide already under way is ignored; before the show slide ends, the request is
	 * only reserved; otherwise the current animation and the pending posts are dropped and the
	 * hide set starts now.
	 */
	public void hideImmediately() {
		SLog.d("hideImmediately");
		if (mIsHiding)
			return;
		if (!mIsShown) {
			mHideReservation = true;
			return;
		}
        mCoreView.clearAnimation();
        mHandler.removeCallbacksAndMessages(null);

        // The arrows are cleared and hidden at once, because their loop has just been stopped
        // partway through a cycle.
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

	public int getOrientation() {
		return mOrientation;
	}

	/**
	 * Only stores the value; the views and the window are not rebuilt.
	 */
	public void setOrientation(int mOrientation) {
		this.mOrientation = mOrientation;
	}

	public View getLayout() {
		return mLayout;
	}

    public View getView() {
        return mView;
    }

    /**
     * TO_DOWN uses the top banner at 128dp high; TO_UP uses the bottom layout at 60dp, with its
     * arrow background set to auto-mirror for right-to-left locales. mCoreView is the part that
     * animates and receives clicks.
     */
    public void inflate() {
		mLayout = new LinearLayout(mContext);
		
		LinearLayout.LayoutParams lp = null;
		if(mDirection == TOAST_DIRECTION.TO_DOWN){
            mView = mInflater.inflate(R.layout.layout_floating_toast, null);
            ((TextView) mView.findViewById(R.id.tv_text)).setText(mContent);
            mView.setVisibility(View.INVISIBLE);
            lp = new LinearLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, CommonUiUtil.getDpToPix(mContext, 128));
        }else{
            mView = mInflater.inflate(R.layout.layout_floating_toast_bottomup, null);
            ((TextView)mView.findViewById(R.id.tv_text)).setText(mContent);
            mView.findViewById(R.id.iv_arrow).getBackground().setAutoMirrored(true);
            mView.setVisibility(View.INVISIBLE);
            lp = new LinearLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, CommonUiUtil.getDpToPix(mContext, 60));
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

	/**
	 * WRAP_CONTENT height keeps the window only as tall as the banner, and the gravity pins it to
	 * the top or the bottom edge according to the direction.
	 */
	public void setParams() {
        mToastParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
        		WindowManager.LayoutParams.WRAP_CONTENT,
        		WindowManager.LayoutParams.TYPE_PHONE,
				WindowManager.LayoutParams.FLAG_FULLSCREEN |
						WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
				WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED |
						WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
						WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);

            if(mDirection == TOAST_DIRECTION.TO_DOWN){
                mToastParams.gravity = Gravity.LEFT|Gravity.TOP;
            }else{
                mToastParams.gravity = Gravity.LEFT|Gravity.BOTTOM;
            }
	}

	public int getVisibility(){
		return mLayout.getVisibility();
	}

	public void setVisibility(int _visible){
        if (mLayout != null)
		    mLayout.setVisibility(_visible);
	}

	public void addViewToWindow(){
        SLog.d("FloatingToast : addViewToWindow");
		FloatingWindowManager.getInstance(mContext).addView(mLayout, mToastParams, "Floating Toast");
	}
	
	/**
	 * Exceptions are logged and swallowed, so removing the layout a second time, for example
	 * through destroy after the hide has ended, does not throw.
	 */
	public void removeViewFromWindow(){
	    try{
            SLog.d("FloatingToast : removeViewFromWindow");
            FloatingWindowManager.getInstance(mContext).removeView(mLayout);
	    }catch(Exception e){
            SLog.d("FloatingToast : removeViewFromWindow exception");
	    }
	}
	
	/**
	 * Stops the arrow loop and the pending posts, cancels both animation sets and removes the
	 * window, whatever state the toast is in.
	 */
	public void destroy(){
		mHandler.removeCallbacksAndMessages(null);
		mShowAnimSet.cancel();
		mHideAnimSet.cancel();
		removeViewFromWindow();
	}	
}
