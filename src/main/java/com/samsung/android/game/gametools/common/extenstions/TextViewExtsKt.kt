/*
 * TextView helpers that cap font scaling, format a byte count as MB or GB, keep spaces from
 * breaking lines and apply the button-shape setting.
 */
package com.samsung.android.game.gametools.common.extenstions

import android.content.Context
import android.util.TypedValue
import android.widget.TextView

import com.samsung.android.game.gametools.R
import com.samsung.android.game.gametools.common.functions.getDecimalFormattedString
import com.samsung.android.game.gametools.common.logger.TLog

/**
 * TextView's extension
 *
 */

fun TextView.setButtonShapeEnabled(context: Context) {
    try {
        sem.TextViewSem.semSetButtonShapeEnabled(this, context.isShowButtonBackground())
    } catch (e: Throwable) {
        TLog.e(e)
    }
}

fun TextView.setMaxFontScaleToLarge(context: Context) {
    try {
        // textSize in pixels divided by scaledDensity gives back the size in sp. Example: 42 px at
        // a scaledDensity of 3.5 gives 12.
        val defaultTextSize = textSize / context.resources.displayMetrics.scaledDensity
        if (context.resources.configuration.fontScale > 1.2f) {
            // DIP units are not scaled by the font setting, so 12 becomes 14.4 dip, the size the
            // text would have at a font scale of 1.2.
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultTextSize * 1.2f)
        }
    } catch (e: Throwable) {
        TLog.e(e)
    }
}

fun TextView.setUsageText(usageByte: Long) {
    // Decimal units are used. For example, 1,500,000,000 bytes passes 1.5 to the GB string, and
    // 250,000,000 passes 250 to the MB string.
    text = if (usageByte >= 1000000000L) {
        String.format(context.getString(R.string.DREAM_GH_OPT_PS_GB), getDecimalFormattedString(usageByte.toFloat() / 1000000000L))
    } else {
        String.format(context.getString(R.string.DREAM_GH_OPT_PS_MB), getDecimalFormattedString(usageByte.toFloat() / 1000000L))
    }
}

fun TextView.setNoBreakStrategy() {
    // Each space becomes a no-break space, so lines are not broken there. Converting to String
    // also drops any styling spans.
    text = text.toString().replace(" ", "\u00A0")
}
