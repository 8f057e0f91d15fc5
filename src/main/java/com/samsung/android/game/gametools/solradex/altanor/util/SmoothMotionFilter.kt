/*
 * Keeps the latest few positions and animates a point from the newest one to a target. Callers
 * feed positions with putPoint or reset, start a glide with startValueAnimation, and read getPoint
 * each frame: while the animation runs it returns the animator-updated animResult, and otherwise
 * the newest queued position. A listener from setAnimatorListener is attached only when the next
 * animation starts.
 */
package com.samsung.android.game.gametools.solradex.altanor.util

import android.animation.Animator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.graphics.Point
import android.graphics.PointF
import android.view.animation.PathInterpolator

import com.samsung.android.game.gametools.common.logger.TLog

import java.util.LinkedList

class SmoothMotionFilter() {
    companion object {
        private const val QUEUE_SIZE = 3
    }
    private var animator: ValueAnimator? = null
    private var listener: Animator.AnimatorListener? = null
    private lateinit var pointTracker: PointQueue
    private lateinit var animResult: Point

    init {
        instantiateFilters()
    }

    private fun instantiateFilters() {
        pointTracker = PointQueue(QUEUE_SIZE)
        animResult = Point()
    }

    private fun instantiateFilters(data1: Int, data2: Int) {
        pointTracker = PointQueue(QUEUE_SIZE)
        pointTracker.offer(PointF(data1.toFloat(), data2.toFloat()))
        animResult = Point(data1, data2)
    }

    fun putPoint(x: Int, y: Int) {
        pointTracker.offer(PointF(x.toFloat(), y.toFloat()))
    }

    /**
     * While animating, this hands out the animResult instance itself, which keeps changing;
     * otherwise it returns a new Point truncated toward zero, so the queue needs a point from
     * putPoint or reset first or last throws.
     */
    fun getPoint(): Point {
        animator?.let { result ->
            if(result.isRunning) {
                return animResult
            }
        }
        return Point(pointTracker.last.x.toInt(), pointTracker.last.y.toInt())
    }

    fun reset(startX: Float, startY: Float) {
        instantiateFilters(startX.toInt(), startY.toInt())
    }

    /**
     * Runs for 300 ms from the newest queued point; an empty queue throws and the error is only
     * logged.
     */
    fun startValueAnimation(destination: PointF) {
        try {
            startValueAnimation(pointTracker.last, destination, 300)
        } catch (e: Throwable) {
            TLog.e(e)
        }
    }

    private fun startValueAnimation(startPosition: PointF, endPosition: PointF, duration: Int) {
        // Cancelling before the listeners are removed lets the previous run's listener see the
        // cancel.
        animator?.let {
            it.cancel()
        }?: run {
            animator = ValueAnimator()
        }

        animator?.run {
            removeAllListeners()
            removeAllUpdateListeners()
            addUpdateListener { animation ->
                animResult.set(animation.getAnimatedValue("x") as Int,
                    animation.getAnimatedValue("y") as Int)
            }
            // Flat tangents at both ends ease the motion in and out, e.g. a move from (0,0) to
            // (100,50) starts slowly and settles on (100,50) at 300 ms.
            interpolator = PathInterpolator(0.33f, 0f, 0.2f, 1f)
            setDuration(duration.toLong())
            setValues(
                PropertyValuesHolder.ofInt("x", startPosition.x.toInt(), endPosition.x.toInt()),
                PropertyValuesHolder.ofInt("y", startPosition.y.toInt(), endPosition.y.toInt())
            )
            listener?.let { addListener(it) }
            start()
        }
    }

    fun setAnimatorListener(listener: Animator.AnimatorListener?) {
        this.listener = listener
    }

    class PointQueue(private var capacity: Int) : LinkedList<PointF>() {
        override fun contains(element: PointF): Boolean {
            return super.contains(element)
        }
        // Reports the configured capacity rather than the element count
        override val size: Int
            get() = capacity
        override fun indexOf(element: PointF): Int {
            return super.indexOf(element)
        }
        override fun lastIndexOf(element: PointF): Int {
            return super.lastIndexOf(element)
        }
        override fun remove(element: PointF): Boolean {
            return super.remove(element)
        }
        override fun removeAt(index: Int): PointF {
            return super.removeAt(index)
        }
        /**
         * Takes effect at the next offer; existing entries are not cut back.
         */
        fun setSize(newSize: Int) {
            capacity = newSize
        }

        // When a LinkedList is used as a Queue
        override fun offer(pointF: PointF): Boolean {
            super.offer(pointF)

            if(super.size > this.size) {
                super.poll()
            }

            return true
        }
    }
}
