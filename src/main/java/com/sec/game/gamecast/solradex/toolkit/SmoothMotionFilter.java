/*
 * Smooths a dragged position: callers push raw points, and while a value animation runs getPoint
 * returns the animated position instead of the newest pushed point. startValueAnimation eases from
 * the last pushed point to a target over 300ms and writes each frame into one shared Point. The
 * queue needs at least one point, from reset or putPoint, before getPoint is called.
 */
package com.sec.game.gamecast.solradex.toolkit;

import android.animation.Animator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.animation.PathInterpolator;

import java.util.LinkedList;

public class SmoothMotionFilter {
    
    /**
     * Bounded FIFO: each offer appends and, once more than size points are held, drops the oldest,
     * so with size 3 a fourth point pushes out the first.
     */
    static class PointQueue extends LinkedList<PointF> {
        int size;
        PointQueue(int size) {
            this.size = size;
        }
        @Override
        public boolean offer(PointF p) {
            super.offer(p);
            if (this.size() > size) {
                this.poll();
            }
            return true;
        }
    }
    
    PointQueue mPointTracker;
    ValueAnimator mAnimator;
    Point mAnimResult;
    Animator.AnimatorListener mListener = null;

    final int mQueueSize = 3;
    
    public SmoothMotionFilter() {
        instantiateFilters();
    }
    
    void instantiateFilters() {
        mPointTracker = new PointQueue(mQueueSize);
        mAnimResult = new Point();
    }
    
    void instantiateFilters(int x, int y) {
        mPointTracker = new PointQueue(mQueueSize);
        mPointTracker.offer(new PointF(x, y));
        mAnimResult = new Point(x, y);
    }
    
    public void putPoint(int x, int y) {
        mPointTracker.offer(new PointF(x, y));
    }
    
    public Point getPoint() {
        if(mAnimator != null) {
            if(mAnimator.isRunning()) {
                // Returns the same mutable Point that the update listener keeps overwriting, not a
                // copy.
                return mAnimResult;
            } else {
                // Coordinates are truncated by the int cast, so 12.7 becomes 12; getLast throws
                // NoSuchElementException on an empty queue.
                return new Point((int)mPointTracker.getLast().x, (int)mPointTracker.getLast().y);
            }
        } else {
            return new Point((int)mPointTracker.getLast().x, (int)mPointTracker.getLast().y);
        }
    }

    public void reset(float _startX, float _startY) {
        instantiateFilters((int)_startX, (int)_startY);
    }
    
    public void startValueAnimation(PointF dst) {
        try {
            // Starts from the newest pushed point; on an empty queue the exception is only printed
            // and no animation starts.
            startValueAnimation(mPointTracker.getLast(), dst, 300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void startValueAnimation(final PointF startPosition, final PointF endPosition, int duration) {
        // One animator is reused: a running one is cancelled, which can fire the old listener's
        // cancel and end callbacks, and then every listener is removed so nothing gets attached
        // twice.
        if (mAnimator != null) {
            mAnimator.cancel();
        } else {
            mAnimator = new ValueAnimator();
        }

        mAnimator.removeAllListeners();
        mAnimator.removeAllUpdateListeners();
        
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Values are read back under the property names given in setValues below.
                mAnimResult.set((Integer) animation.getAnimatedValue("x"), (Integer) animation.getAnimatedValue("y"));
            }
        });

        // Ease-out curve: a fast start and a slow arrival at the target.
        mAnimator.setInterpolator(new PathInterpolator(0.33f, 0, 0.2f, 1f));
        mAnimator.setDuration(duration);
        mAnimator.setValues(
                PropertyValuesHolder.ofInt("x", (int) startPosition.x, (int) endPosition.x),
                PropertyValuesHolder.ofInt("y", (int) startPosition.y, (int) endPosition.y)
        );
        if (mListener != null) {
            mAnimator.addListener(mListener);
        }
        mAnimator.start();
    }

    public void setAnimatorListener(Animator.AnimatorListener _listener) {
        mListener = _listener;
    }

}
