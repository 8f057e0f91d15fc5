/*
 * Rotates a bitmap by whole degrees about a pivot, which defaults to its centre. It returns a new
 * bitmap and recycles the source. A zero angle returns the source untouched, and an out-of-memory
 * error becomes RotateImageFailException.
 */
package com.samsung.android.game.gametools.common.extenstions

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import com.samsung.android.game.gametools.common.exception.RotateImageFailException

@Throws(RotateImageFailException::class)
fun Bitmap.rotateImageWithPivot(
    degrees: Int,
    pivot: PointF = PointF(width * 0.5f, height * 0.5f)
): Bitmap {
    if (degrees == 0) {
        return this
    }
    val matrix = Matrix()
    matrix.setRotate(degrees.toFloat(), pivot.x, pivot.y)
    val result: Bitmap
    try {
        // The output takes the rotated bounds, so 90 degrees on a 200x100 bitmap yields 100x200.
        result = Bitmap.createBitmap(
            this,
            0,
            0,
            width,
            height,
            matrix,
            false
        )
        if (!isRecycled) {
            recycle()
        }
        return result
    } catch (e: OutOfMemoryError) {
        throw RotateImageFailException("out of memory")
    }
}
