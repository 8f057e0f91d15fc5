/*
 * Sets a TextView's text size in pixels from a dimension resource, scaled by the system font scale
 * but never above the given ratio.
 */
package com.google.android.material.util

import android.util.TypedValue
import android.widget.TextView

fun TextView.checkMaxFontScale(baseSizeDp: Int, maxFontScale: MaxFontScaleRatio) {
    var fontScale = resources.configuration.fontScale
    // Example: a font scale of 1.5 with a ratio of 1.3 scales the size by 1.3.
    if (fontScale > maxFontScale.ratio) fontScale = maxFontScale.ratio
    this.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(baseSizeDp) * fontScale)
}
