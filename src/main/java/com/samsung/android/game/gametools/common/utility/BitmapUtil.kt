package com.samsung.android.game.gametools.common.utility

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import com.samsung.android.game.gametools.common.exception.RotateImageFailException
import com.samsung.android.game.gametools.common.extenstions.rotateImageWithPivot
import com.samsung.android.game.gametools.common.logger.TLog
import com.samsung.android.game.gametools.common.view.RoundedImageDrawable
import java.io.File
import java.io.FileOutputStream

object BitmapUtil {
    fun isEmpty(bitmap: Bitmap?): Boolean {
        return bitmap == null || bitmap.width <= 0 || bitmap.height <= 0
    }

    /**
     * Null or already recycled bitmaps are skipped. Any error from recycle is only logged.
     */
    @JvmStatic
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

    @JvmStatic
    fun loadBitmapFromFile(file: File): Bitmap? = BitmapFactory.decodeFile(file.absolutePath)

    /** The image at path, its longer side scaled to size pixels; null when the file cannot be decoded. */
    @JvmStatic
    fun loadBitmapFromFile(path: String, size: Int): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        val options = BitmapFactory.Options().apply { inSampleSize = 1 }
        while (maxOf(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= size) {
            options.inSampleSize *= 2
        }
        val bitmap = BitmapFactory.decodeFile(path, options) ?: return null
        // The size is the longer side in pixels, keeping the aspect ratio
        val scale = size.toFloat() / maxOf(bitmap.width, bitmap.height)
        val scaled = Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt().coerceAtLeast(1),
            (bitmap.height * scale).toInt().coerceAtLeast(1), true)
        if (scaled !== bitmap) recycle(bitmap)
        return scaled
    }

    /** Rotated about its centre; the source is recycled unless degrees is 0. */
    @JvmStatic
    @Throws(RotateImageFailException::class)
    fun rotateImageAtCenter(bitmap: Bitmap, degrees: Int): Bitmap = bitmap.rotateImageWithPivot(degrees)

    /** Writes the bitmap to path in format; false when writing fails. */
    @JvmStatic
    fun saveBitmapToFile(bitmap: Bitmap, path: String, format: Bitmap.CompressFormat, quality: Int): Boolean = try {
        FileOutputStream(path).use { bitmap.compress(format, quality, it) }
    } catch (e: Exception) {
        TLog.e(e)
        false
    }

    @JvmStatic
    fun displayImage(context: Context, view: ImageView, resId: Int, circular: Boolean) {
        context.getDrawable(resId)?.let { displayImage(context, view, it, circular) }
    }

    /** Shows the drawable in view, cut to a circle when circular. */
    @JvmStatic
    fun displayImage(context: Context, view: ImageView, drawable: Drawable, circular: Boolean) {
        view.setImageDrawable(if (circular) circle(context, drawable.toBitmap()) else drawable)
    }

    /** The image at path scaled to size pixels as a drawable (a circle when circular), or null when it cannot be read. */
    @JvmStatic
    fun createFromPath(context: Context, path: String?, size: Int, circular: Boolean): Drawable? {
        val bitmap = path?.let { loadBitmapFromFile(it, size) } ?: return null
        return if (circular) circle(context, bitmap) else BitmapDrawable(context.resources, bitmap)
    }

    private fun circle(context: Context, bitmap: Bitmap): Drawable =
        RoundedImageDrawable(context.resources, BitmapDrawable(context.resources, bitmap))
}
