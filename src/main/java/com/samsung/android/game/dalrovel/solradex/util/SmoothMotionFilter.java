/*
 * Smooths a pointer position by keeping the most recent three reported points and, on request,
 * animating from the latest one to a destination over 300 ms along an eased curve. Callers feed
 * positions through putPoint or reset and read them back with getPoint. While an animation runs,
 * getPoint returns the animated position; otherwise it returns the latest queued point. The
 * ValueAnimator is created on first use and reused, with its listeners rebuilt on each start.
 */
package com.samsung.android.game.dalrovel.solradex.util;

import android.animation.Animator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.animation.PathInterpolator;

import java.util.LinkedList;

public class SmoothMotionFilter {
    /**
     * The update listener writes into this object in place, and getPoint returns this same
     * instance while the animation runs.
     */
    Point mAnimResult;
    ValueAnimator mAnimator;
    Animator.AnimatorListener mListener = null;

    PointQueue mPointTracker;
    final int mQueueSize = 3;

    /**
     * After this constructor the queue is empty, so getPoint throws NoSuchElementException from
     * getLast until putPoint or reset is called. The public startValueAnimation catches and prints
     * that exception.
     */
    public SmoothMotionFilter() {
        instantiateFilters();
    }

    void instantiateFilters(int x, int y) {
        mPointTracker = new PointQueue(mQueueSize);
        mPointTracker.offer(new PointF(x, y));
        mAnimResult = new Point(x, y);
    }

    void instantiateFilters() {
        mPointTracker = new PointQueue(mQueueSize);
        mAnimResult = new Point();
    }

    public void putPoint(int px, int py) {
        mPointTracker.offer(new PointF(px, py));
    }

    public Point getPoint() {
        if (mAnimator != null) {
            if (mAnimator.isRunning()) {
                return mAnimResult;
            } else {
                return new Point((int)mPointTracker.getLast().x, (int)mPointTracker.getLast().y);
            }
        } else {
            return new Point((int)mPointTracker.getLast().x, (int)mPointTracker.getLast().y);
        }
    }

    /**
     * Coordinates are cast to int, which truncates toward zero: 12.9 becomes 12.
     */
    public void reset(float _startX, float _startY) {
        instantiateFilters((int)_startX, (int)_startY);
    }

    public void startValueAnimation(PointF dst) {
        try{
            startValueAnimation(mPointTracker.getLast(), dst, 300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void startValueAnimation(PointF startPosition, PointF endPosition, int duration) {
        // Cancelling notifies the listeners added for the previous run before they are removed.
        // The new run starts from the latest queued point, not from the position the previous
        // animation had reached.
        if (mAnimator != null){
            mAnimator.cancel();
        } else {
            mAnimator = new ValueAnimator();
        }

        mAnimator.removeAllListeners();
        mAnimator.removeAllUpdateListeners();

        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mAnimResult.set(
                        (int) animation.getAnimatedValue("x"),
                        (int) animation.getAnimatedValue("y"));
            }
        });

        // Cubic Bezier easing from (0,0) to (1,1) through the two given control points.
        mAnimator.setInterpolator(new PathInterpolator(0.33f, 0.0f, 0.2f, 1.0f));
        mAnimator.setDuration(duration);
        mAnimator.setValues(
                PropertyValuesHolder.ofInt("x", (int)startPosition.x, (int)endPosition.x),
                PropertyValuesHolder.ofInt("y", (int)startPosition.y, (int)endPosition.y));

        // The listener is read when an animation starts, so setAnimatorListener only affects later
        // starts.
        if (mListener != null) {
            mAnimator.addListener(mListener);
        }
        mAnimator.start();
    }

    public void setAnimatorListener(Animator.AnimatorListener _listener) {
        mListener = _listener;
    }

    static class PointQueue extends LinkedList<PointF> {
        int size;

        PointQueue(int size) {
            this.size = size;
        }

        /**
         * Keeps at most size elements by dropping the oldest after each insert. With size 3,
         * offering a fourth point removes the first. Always returns true.
         */
        @Override
        public boolean offer(PointF p) {
            super.offer(p);
            if (size() > this.size) {
                poll();
            }
            return true;
        }
    }
}
