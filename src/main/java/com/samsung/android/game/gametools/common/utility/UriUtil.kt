/*
 * Converts between MediaStore URIs and file paths, and adds screenshots and screen recordings to
 * MediaStore. queryAbsolutePath reads the DATA column for content URIs and takes the path directly
 * for file URIs; isExist and isEmpty build on its result. Each insert adds a row marked pending,
 * and the matching update writes the same fields again and clears the flag. Callers therefore
 * insert, write the file, then update. delete reports whether any row was removed.
 */
package com.samsung.android.game.gametools.common.utility

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.provider.MediaStore.MediaColumns
import com.samsung.android.game.gametools.common.extenstions.equalsIgnoreCase
import com.samsung.android.game.gametools.common.functions.isFileExist
import com.samsung.android.game.gametools.common.logger.TLog
import java.nio.file.Paths
import kotlin.jvm.JvmStatic

object UriUtil {
    private const val TAG = "UriUtil"

    /**
     * Returns false both when the URI resolves to no path and when the file at that path is
     * missing.
     */
    fun isExist(context: Context?, uri: Uri?) = queryAbsolutePath(context, uri)?.let { isFileExist(it) } ?: false

    fun isEmpty(context: Context?, uri: Uri?) = !isExist(context, uri)

    fun queryAbsolutePath(context: Context?, uri: Uri?): String? {
        var result: String? = null
        uri?.let {
            // Scheme checks ignore case. Any other scheme, or a content URI with a null context,
            // returns null.
            if ("content".equalsIgnoreCase(it.scheme)) {
                context?.let {
                    try {
                        // Only the DATA column is requested, and if several rows match, the first
                        // row is used.
                        val cursor: Cursor? = context.contentResolver?.query(uri, arrayOf(MediaColumns.DATA), null, null, null)
                        result = cursor?.use {
                            if (it.moveToFirst()) {
                                it.getString(it.getColumnIndexOrThrow(MediaColumns.DATA))
                            } else {
                                null
                            }
                        }
                    } catch (e: Exception) {
                        // Query failures leave the path unresolved.
                    }
                }
            } else if ("file".equalsIgnoreCase(it.scheme)) {
                // For file URIs the path is returned without checking that the file exists.
                result = it.path
            }
            TLog.u(TAG, "$uri >> $result")
        }
        return result
    }

    fun insertScreenshot(context: Context, relativePath: String, fileName: String, format: Int): Uri? {
        val contentResolver = context.contentResolver
        val imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val contentValues = getScreenshotContentValues(relativePath, fileName, format)
        // A pending item stays hidden from other apps until updateScreenshot sets the flag back to
        // 0.
        contentValues.put(MediaStore.Images.Media.IS_PENDING, 1)
        return contentResolver.insert(imageUri, contentValues)
    }

    fun updateScreenshot(context: Context, uri: Uri?, relativePath: String, fileName: String, format: Int) {
        if (uri != null) {
            val contentResolver = context.contentResolver
            val contentValues = getScreenshotContentValues(relativePath, fileName, format)
            // Clearing the pending flag publishes the item, and the name, MIME type and relative
            // path are written again from the arguments.
            contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
            contentResolver.update(uri, contentValues, null, null)
        }
    }

    /**
     * JvmStatic lets Java callers call UriUtil.insertRecordingFile directly, without INSTANCE.
     */
    @JvmStatic
    fun insertRecordingFile(context: Context, relativeOutputFilePath: String): Uri? {
        val contentResolver = context.contentResolver
        val videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        val contentValues = getVideoContentValues(relativeOutputFilePath)
        contentValues.put(MediaStore.Video.Media.IS_PENDING, 1)
        return contentResolver.insert(videoUri, contentValues)
    }

    @JvmStatic
    fun updateRecordingFile(context: Context?, uri: Uri?, relativeOutputFilePath: String) {
        // A null uri, context or resolver skips the update with no error, so the row stays
        // pending.
        if (uri != null) {
            context?.let {
                it.contentResolver?.let { contentResolver ->
                    val contentValues = getVideoContentValues(relativeOutputFilePath)
                    contentValues.put(MediaStore.Video.Media.IS_PENDING, 0)
                    contentResolver.update(uri, contentValues, null, null)
                }
            }
        }
    }

    /**
     * Returns true only when the resolver reports at least one deleted row; any null along the way
     * gives false.
     */
    fun delete(context: Context?, uri: Uri?): Boolean = uri?.let {
        context?.let {
            it.contentResolver?.delete(uri, null, null)?.let { result ->
                result > 0
            }
        }
    } ?: false

    private fun getScreenshotContentValues(relativePath: String, fileName: String, screenshotFormat: Int): ContentValues {
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
        // A format of 1 selects HEIC; every other value gives JPEG.
        if (screenshotFormat != 1) {
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        } else {
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/heic")
        }
        values.put(MediaStore.Images.Media.RELATIVE_PATH, relativePath)
        return values
    }

    private fun getVideoContentValues(relativeOutputFilePath: String): ContentValues {
        // Example: "Movies/Game/clip.mp4" becomes relative path "Movies/Game" and display name
        // "clip.mp4". The path needs a directory part, because parent is null without one.
        val path = Paths.get(relativeOutputFilePath)
        val relativePath = path.parent.toString()
        val fileName = path.fileName.toString()
        TLog.d(TAG, "relativePath : $relativePath")
        TLog.d(TAG, "fileName : $fileName")
        val values = ContentValues()
        values.put(MediaStore.Video.Media.DISPLAY_NAME, fileName)
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
        values.put(MediaStore.Video.Media.RELATIVE_PATH, relativePath)
        return values
    }
}
