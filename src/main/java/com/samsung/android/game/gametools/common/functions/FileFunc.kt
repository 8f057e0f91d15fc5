/*
 * Builds save file names and relative paths for game recordings and screenshots, and queries file
 * existence, file size and free storage space. Save names join the album name with a timestamp
 * formatted in the context's locale. Each query catches exceptions, logs them, and returns 0 or
 * false.
 */
package com.samsung.android.game.gametools.common.functions

import android.content.Context
import android.os.Environment
import android.os.StatFs
import com.samsung.android.game.gametools.common.constant.Define
import com.samsung.android.game.gametools.common.extenstions.firstLocale
import com.samsung.android.game.gametools.common.logger.TLog
import java.io.File
import java.util.Date
import org.apache.commons.lang3.time.FastDateFormat

/**
 * Decimal units (powers of 1000) for data usage, unlike the SIZE_ constants below, which use
 * binary units (powers of 1024).
 */
const val DATA_USAGE_GB = (1000 * 1000 * 1000).toLong()
const val DATA_USAGE_MB = (1000 * 1000).toLong() // 1MB (1000KB)
const val DATA_USAGE_KB = 1000L // 1KB

const val SIZE_GB = (1024 * 1024 * 1024).toLong()
const val SIZE_MB = (1024 * 1024).toLong() // 1MB (1024KB)
const val SIZE_KB = 1024L // 1KB

/**
 * Line separators become spaces, slashes become underscores, and the listed symbols are removed,
 * so "A/B: C" becomes "A_B C".
 */
fun getProperFileName(gameName: String) = gameName
    .replace(System.getProperty("line.separator") ?: "\n", " ")
    .replace("/", "_")
    .replace("""[\n\t#<$+%>!:;`'&*|{?"=^@\[\]]""".toRegex(), "")

fun getPublicAbsolutePath(): String? {
    val publicStorageDirectory: File = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
    // Returns the directory that contains DCIM, or null if DCIM has no parent;
    // getAvailableSpacePath reports null as 0 bytes.
    return publicStorageDirectory.parent
}

fun getPublicStorageAvailableSpaceMB(): Long {
    return try {
        getAvailableSpacePathMB(getPublicAbsolutePath())
    } catch (e: Exception) {
        TLog.e(e)
        0L
    }
}

fun getFileSize(filePath: String): Long {
    return try {
        File(filePath).run {
            if (exists()) length() else 0
        }
    } catch (e: Exception) {
        TLog.e(e)
        0L
    }
}

fun isFileExist(filePath: String): Boolean {
    return try {
        File(filePath).exists()
    } catch (e: Exception) {
        TLog.e(e)
        false
    }
}

/**
 * Integer division by SIZE_MB rounds down: 1,572,864 bytes gives 1.
 */
private fun getAvailableSpacePathMB(path: String?) = getAvailableSpacePath(path) / SIZE_MB

fun getAvailableSpacePath(path: String?): Long {
    var availableBytes: Long = 0
    try {
        // A null path skips StatFs and leaves the result at 0; a StatFs failure is logged and also
        // returns 0.
        path?.let {
            availableBytes = StatFs(it).availableBytes
        }
    } catch (e: Exception) {
        TLog.e(e)
    }
    TLog.u("getAvailableBytes : $availableBytes")
    return availableBytes
}

fun getGameRecordingSavedDirectoryRelativePath(albumName: String): String =
    Define.VIDEO_STORAGE_RELATIVE_PATH + "/" + albumName

fun getGameRecordingSavedFileRelativePath(context: Context?, albumName: String?): String {
    // Throws IllegalArgumentException if either argument is null.
    require(context != null && albumName != null)

    val savedDirectoryPath = getGameRecordingSavedDirectoryRelativePath(albumName)
    // Recordings pass an empty extension, so the name ends with the timestamp, as in
    // albumName_yyyy-MM-dd-HH-mm-ss.
    val savedFileName      = albumName + getFileNamePostFix(context, "")

    return "$savedDirectoryPath/$savedFileName"
}

fun getGameScreenShotSavedDirectoryRelativePath(albumName: String): String =
        Define.SCREENSHOT_STORAGE_RELATIVE_PATH + "/" + albumName

fun getGameScreenShotSavedFileName(context: Context, albumName: String, format: Int): String {
    // Format 1 is HEIF, anything else is saved as JPEG
    val extension = if (format == 1) ".heic" else ".jpg"
    return albumName + getFileNamePostFix(context, extension)
}

/**
 * The suffix is an underscore, then the current time in the first locale of the context's
 * configuration, then the extension.
 */
private fun getFileNamePostFix(context: Context, extension: String): String =
    "_" + FastDateFormat.getInstance("yyyy-MM-dd-HH-mm-ss", context.resources.configuration.firstLocale)
        .format(Date()) + extension
