/*
 * Forwards each onScale event's factor and focus point to the callback. Because the default
 * listener returns false, the detector keeps accumulating, so factors are measured from the
 * gesture start.
 */
package com.samsung.android.game.gametools.gamekeypad.actionkey.common

import android.content.Context
import android.view.ScaleGestureDetector

class KeyScaleGestureDetector(context: Context, private val scale: (Float, Float, Float) -> Unit) :
    ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            scale(detector.scaleFactor, detector.focusX, detector.focusY)
            return super.onScale(detector)
        }
    })
