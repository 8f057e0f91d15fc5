// Stand-in for the platform set-up run at process start (nothing in the tree says what it sets up).
package com.samsung.android.game.dalrovel.common.utility

import android.content.Context

/**
 * Platform set-up that SolteZoCHNInitProvider runs at process start, before the Application. Nothing
 * in the tree says what it sets up; this is the smallest form the caller needs, as on a platform with
 * nothing to prepare.
 */
object PlatformInitializer {
    /** The context the provider sets first thing at process start, before the Application exists. */
    @JvmField
    var appContext: Context? = null

    @JvmStatic
    fun initialize(context: Context) {
    }
}
