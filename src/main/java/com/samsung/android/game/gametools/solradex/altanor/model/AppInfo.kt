/*
 * Holds the package name of the current app and lazily caches its application label.
 */
package com.samsung.android.game.gametools.solradex.altanor.model

import android.content.Context
import com.samsung.android.game.gametools.common.extenstions.getSafeApplicationLabel

data class AppInfo(
    @Volatile
    var packageName: String = ""
) {
    /**
     * Declared in the class body, so this field is left out of the data class equals, hashCode and
     * copy.
     */
    private var albumName: String? = null

    fun isEmpty() = packageName.isEmpty()

    /**
     * The label is fetched once and then reused. Later changes to packageName do not refresh the
     * cached value.
     */
    fun getAlbumName(context: Context): String {
        if (albumName == null) {
            albumName = context.packageManager.getSafeApplicationLabel(packageName)
        }
        return albumName as String
    }
}
