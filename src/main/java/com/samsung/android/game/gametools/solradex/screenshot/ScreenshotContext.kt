/*
 * Carries one screenshot bitmap, with the album name, package name, preview size and finisher
 * callback that the save task needs.
 */
package com.samsung.android.game.gametools.solradex.screenshot

import android.graphics.Bitmap
import com.samsung.android.game.gametools.common.utility.BitmapUtil

class ScreenshotContext (
    val image : Bitmap,
    val albumName : String,
    val packageName : String,
    val finisher : Runnable,
    val previewWidth : Int,
    val previewHeight : Int
) {
    /**
     * Starts as FAILED until the saving code sets it to SUCCEED.
     */
    var result : Int = FAILED

    companion object {
        const val SUCCEED = 0
        const val FAILED = 1
    }

    fun clearImage() {
        BitmapUtil.recycle(image)
    }
}
