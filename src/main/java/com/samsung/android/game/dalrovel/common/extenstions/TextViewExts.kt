package com.samsung.android.game.dalrovel.common.extenstions

import android.content.Context
import android.util.TypedValue
import android.widget.TextView

/** Caps the text at the large font scale (1.2): a bigger system font scale does not grow it further. */
fun TextView.setMaxFontScaleToLarge(context: Context) {
    val resources = context.resources
    if (resources.configuration.fontScale > 1.2f) {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize / resources.displayMetrics.scaledDensity * 1.2f)
    }
}

/** Keeps the words together: spaces become non-breaking spaces. */
fun TextView.setNoBreakStrategy() {
    text = text.toString().replace(" ", "\u00A0")
}
