/*
 * Builds a full-size frame of strips for an unlock animation: ten strips whose widths follow
 * weights that shrink toward pointX, plus one last strip that fills the rest of the frame. isRight
 * chooses whether the ten strips sit left of the last strip or right of it. The constructor lays
 * out the strips and builds one ValueAnimator per strip. animationStart() then runs them, and each
 * one scales its strip's width from 0 to full, staggered so the last strip finishes at the whole
 * duration. When the last animator ends it cancels any that are still running. destroy() drops all
 * references, so animationStart() must not follow it.
 */
package com.samsung.android.visualeffect.blind.blindmask;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.interpolator.CubicEaseIn;
import android.widget.FrameLayout;

import com.samsung.android.visualeffect.IEffect;

public class BlindMaskEffect extends FrameLayout implements IEffect {

	private final String TAG = "BlindEffect";

	private Context mContext;

	private boolean isRight = false;

	/**
	 * Number of staggered strips; both the layout weights and the start delays divide by it.
	 */
	private int blindCount = 10;
	private BlindMask[] unlockBlind;
	/**
	 * Scratch width shared by both layout methods while they place strips.
	 */
	private int blindWidth;
	
	private ValueAnimator[] unlockAnimator;
	private ValueAnimator unlockLastAnimator;
	private BlindMask unlockLastBlind;
	
	private float pointX = 0;
	private int unlockAnimationDelay;
	private int unlockWholeAnimationDuration;
	private final int UNLOCK_ANIMATION_DURATION = 400;	
	private int width;
	private int height;

	public BlindMaskEffect(Context context, int width, int height, float pointX, boolean isRight, 
							int unlockDelayDuration) {
		super(context);
		Log.d(TAG, "BlindMaskEffect : Constructor");
		this.width = width;
		this.height = height;
		this.mContext = context;
		this.pointX = pointX;
		this.isRight = isRight;
		this.unlockWholeAnimationDuration = unlockDelayDuration;
		// Spreads the time before the last strip's 400 ms run across the strips, e.g. 1400 ms
		// gives (1400 - 400) / 10 = 100 ms between starts.
		this.unlockAnimationDelay = (unlockWholeAnimationDuration - UNLOCK_ANIMATION_DURATION ) / blindCount;
		
		initUnLock();
	}
	
	private void initUnLock() {
		unlockLastAnimator = new ValueAnimator();
		unlockBlind = new BlindMask[blindCount];
		unlockAnimator = new ValueAnimator[blindCount];
		for (int i = 0; i < blindCount; i++)
			unlockAnimator[i] = new ValueAnimator();
		setunlockBlind();
		setAnimation();
	}
	
	private void setunlockBlind() {
		if (isRight == true) {
			setRightUnlockBlind();
		} else {
			setLeftUnlockLastBlind();
		}
	}

	private void setRightUnlockBlind() {
		int point = 0;
		int pointXplus = (int)pointX; 
		pointXplus += width/10;

		for (int i = 0; i < blindCount; i++) {
			// Strip i gets (10 - i) / 55 of pointX plus a tenth of the width; e.g. width 1080 and
			// pointX 540 give 648, so strip 0 is 6480 / 55 = 117 px and strip 1 is 5832 / 55 = 106
			// px.
			blindWidth = ((blindCount - i ) * (pointXplus)) / fac(blindCount);
			unlockBlind[i] = new BlindMask(mContext, point, blindWidth);
			addView(unlockBlind[i], LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			unlockBlind[i].setHeight(height);
			point = point + blindWidth;
		}
		// The last strip takes whatever is left, which also absorbs pixels lost to integer
		// division.
		blindWidth = width - point;

		unlockLastBlind = new BlindMask(mContext, point, blindWidth);
		addView(unlockLastBlind, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		unlockLastBlind.setHeight(height);
		point += blindWidth;
	}
	
	private void setLeftUnlockLastBlind() {
		int point = 0;
		int pointXplus = (int)pointX;
		// Left mode begins with the last strip from x = 0 to pointX minus a tenth of the width,
		// e.g. 540 - 108 = 432 px.
		pointXplus -= width/10;
		
		// start - lastBlind
		blindWidth = pointXplus;
		unlockLastBlind = new BlindMask(mContext, point, blindWidth);
		addView(unlockLastBlind, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		unlockLastBlind.setHeight(height);
		point += blindWidth;
		
		// unlockBlind
		for (int i = 0; i < blindCount; i++) {
			// Widths here grow with i as (i + 1) / 55 of the remaining width, and the final strip
			// takes the remainder so the strips end exactly at width.
			if (i == (blindCount - 1))
				blindWidth = width - point;
			else
				blindWidth = (((i + 1) * (width - (pointXplus))) / fac(blindCount));
			unlockBlind[i] = new BlindMask(mContext, point, blindWidth);
			addView(unlockBlind[i], LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			unlockBlind[i].setHeight(height);
			point = point + blindWidth;
		}
		
	}
	
	private void setAnimation() {

		for (int i = 0; i < blindCount; i++) {
			// Start delays follow i, so reversing the index in left mode makes the rightmost strip
			// start first; in both modes the sequence begins at the edge away from the last strip.
			final int blindIndex;
			if (isRight == true)
				blindIndex = i;
			else
				blindIndex = blindCount - i - 1;
			
			unlockAnimator[blindIndex] = ValueAnimator.ofFloat(0, 1);
			unlockAnimator[blindIndex].setInterpolator(new CubicEaseIn());
			unlockAnimator[blindIndex].setDuration(UNLOCK_ANIMATION_DURATION);
			unlockAnimator[blindIndex].setStartDelay(unlockAnimationDelay * i);
			
			unlockAnimator[blindIndex].addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					float v = (Float) animation.getAnimatedValue();
					if (unlockBlind != null) {
						// Scales the strip's full width by the eased 0..1 value; the null check
						// skips updates once destroy() has cleared the array.
						unlockBlind[blindIndex].setWidth((int) (unlockBlind[blindIndex].getBlindWidth() * v), isRight);
					}
				}
			});
		}

		unlockLastAnimator = ValueAnimator.ofFloat(0, 1);
		unlockLastAnimator.setInterpolator(new CubicEaseIn());
		unlockLastAnimator.setDuration(UNLOCK_ANIMATION_DURATION);
		// Delays the last strip so that it ends exactly at the whole duration.
		unlockLastAnimator.setStartDelay(unlockWholeAnimationDuration - UNLOCK_ANIMATION_DURATION);

		unlockLastAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float v = (Float) animation.getAnimatedValue();

				if (unlockLastBlind != null) {
					unlockLastBlind.setWidth((int) (unlockLastBlind.getBlindWidth() * v), isRight);
				}
			}
		});

		unlockLastAnimator.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// Stops any strip animators still running once the sequence is over.
				cancelAllMaskAnimator();
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});
	}
	
	/**
	 * Returns 1 + 2 + ... + count, which is 55 for 10, the sum of the weights used for strip
	 * widths.
	 */
	private int fac(int count) {
		int fac = 0;
		for (int i = 1; i <= count; i++)
			fac += i;

		return fac;

	}
	
	/**
	 * Starts every animator at once; the stagger comes only from the start delays set in
	 * setAnimation().
	 */
	public void animationStart() {
		for (int i = 0; i < blindCount; i++) {
			unlockAnimator[i].start();
		}
		unlockLastAnimator.start();
	}
	
	private void cancelAllMaskAnimator() {
		Log.d(TAG, "BlindMaskEffect : cancelAllMaskAnimator");
		
		for (int i = 0; i < blindCount; i++) {
			if (unlockBlind != null)
				cancelAnimator(unlockAnimator[i]);
		}
		if (unlockLastBlind != null)
			cancelAnimator(unlockLastAnimator);
	}
	
	/**
	 * Cancels only a running animator, so finished or null ones are left alone.
	 */
	private void cancelAnimator(Animator animator) {
		if (animator != null) {
			if (animator.isRunning() == true)
				animator.cancel();
		}
	}
	
	@Override
	public boolean handleTouchEvent(View view, MotionEvent event) {
		// This effect never consumes touch events.
		return false;
	}

	@Override
	public void clearEffect() {
		
	}

	public void destroy() {
		Log.d(TAG, "BlindMaskEffect : destroy");
		// Cancels before clearing the fields, because cancelAllMaskAnimator() reads them; a repeat
		// call finds them null and cancels nothing.
		cancelAllMaskAnimator();
		removeAllViews();
		unlockBlind = null;
		unlockLastBlind = null;
		unlockAnimator = null;
		unlockLastAnimator = null;
	}
}
