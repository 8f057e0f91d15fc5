@file:JvmName("MediaPath")

package app.intent

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/**
 * The file path MediaStore holds for a media uri, or null when the uri has no row or no path.
 */
fun pathOf(context: Context, uri: Uri): String? =
    context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
        if (cursor.moveToFirst()) cursor.getString(0) else null
    }
