package com.samsung.android.game.gametools.common.utility

import android.graphics.Bitmap
import com.samsung.android.game.gametools.common.logger.TLog

object BitmapUtil {
    fun isEmpty(bitmap: Bitmap?): Boolean {
        return bitmap == null || bitmap.width <= 0 || bitmap.height <= 0
    }

    /**
     * Null or already recycled bitmaps are skipped. Any error from recycle is only logged.
     */
    fun recycle(bitmap: Bitmap?) {
        try {
            if (bitmap != null && !bitmap.isRecycled) {
                bitmap.recycle()
            }
        } catch (t: Throwable) {
            TLog.e(t)
        }
    }

    /** The file extension for the format the bitmap is saved in: "jpg", "png" or "webp". */
    @JvmStatic
    fun convertBitmapCompressFormatToExtension(format: Bitmap.CompressFormat): String = when (format) {
        Bitmap.CompressFormat.JPEG -> "jpg"
        Bitmap.CompressFormat.PNG -> "png"
        else -> "webp"
    }
}
