package com.samsung.android.game.dalrovel.common.utility

import android.view.View
import android.view.ViewGroup
import com.samsung.android.game.dalrovel.common.extenstions.enableViewRecursively

/**
 * View helpers of the in-game menus.
 */
object ViewUtil {
    /** Start and end margins change; top and bottom stay. Views without margin params are left alone. */
    @JvmStatic
    fun setHorizontalMargins(view: View, start: Int, end: Int) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.marginStart = start
        params.marginEnd = end
        view.layoutParams = params
    }

    /** A disabled row is also dimmed; enabling it again restores full opacity. */
    @JvmStatic
    fun setEnabledDimmed(view: View, enabled: Boolean) {
        view.enableViewRecursively(enabled)
        view.alpha = if (enabled) 1.0f else 0.4f // The dim level
    }
}
