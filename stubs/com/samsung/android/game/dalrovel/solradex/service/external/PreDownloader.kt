// Stand-in for the device's game-data pre-download engine (the platform's MARS pre-download filter,
// sys.config.mars.predl_filter.enabled); nothing in the tree holds it.
package com.samsung.android.game.dalrovel.solradex.service.external

import android.content.Context

/** As on a device without the pre-download engine: there is nothing to fetch. */
class PreDownloader(private val context: Context) {
    fun download() {
    }
}
