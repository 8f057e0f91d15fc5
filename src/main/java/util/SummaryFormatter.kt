package util

import android.content.Context

/**
 * A drop-down row's summary is a format that the list preference fills with its chosen entry, so a
 * literal percent sign in the text is doubled to show as it is ("100%" stays "100%").
 */
object SummaryFormatter {
    @JvmStatic
    fun format(context: Context, text: String): String = text.replace("%", "%%")
}
