// Stand-in for the device's C2B-model check (the maker's device classification; nothing in the tree says how a model is recognised).
package com.samsung.android.game.dalrovel.setting

import android.content.Context

/**
 * Tells whether the device is a C2B model, the models whose settings search lists the screenshot and
 * recording entries (SolteZoSettingSearchProvider). Nothing in the tree says how a model is recognised;
 * this is the smallest form the caller needs, and it answers as a model that is not C2B.
 */
object C2BDetector {
    @JvmStatic
    fun isC2BModel(context: Context): Boolean = false
}
