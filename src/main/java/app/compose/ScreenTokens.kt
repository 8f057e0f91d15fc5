package app.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ExperimentalComposeApi
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.staticCompositionLocalOf
import app.motion.SwitchColors

/** The colour roles the panel's Compose controls ask the theme for. */
enum class ColorToken {
    Ripple, TrackOnColor, TrackOffColor, ThumbOnColor, ThumbOffColor,
    ThumbFillColor, ThumbStrokeColor, ActivateTrackColor, InactivateTrackColor,
    DisabledThumbStrokeColor, DisabledActiveTrackColor, DisabledInactiveTrackColor,
}

/** The colours of the current screen theme, as packed Compose colour values, one per token. */
class ScreenTokens(@JvmField val accentColor: Long, private val colors: Map<ColorToken, Long>) {
    fun colorOf(token: ColorToken): Long = colors.getValue(token)

    companion object {
        /** The switch colours built from the theme, cached per composition tree (SwitchColorsDefaults). */
        @JvmField
        val LocalColorCache = staticCompositionLocalOf { ColorCache() }

        // A plain light scheme with a blue accent
        @JvmStatic
        fun create(): ScreenTokens {
            val accent = 0xFF3E91FF
            val grey = 0xFFB0B0B0
            val white = 0xFFFAFAFA
            val disabled = 0x66B0B0B0L
            return ScreenTokens(packed(accent), mapOf(
                ColorToken.Ripple to packed(0x1F000000L), ColorToken.TrackOnColor to packed(accent),
                ColorToken.TrackOffColor to packed(grey), ColorToken.ThumbOnColor to packed(white),
                ColorToken.ThumbOffColor to packed(white), ColorToken.ThumbFillColor to packed(white),
                ColorToken.ThumbStrokeColor to packed(accent), ColorToken.ActivateTrackColor to packed(accent),
                ColorToken.InactivateTrackColor to packed(grey), ColorToken.DisabledThumbStrokeColor to packed(disabled),
                ColorToken.DisabledActiveTrackColor to packed(disabled), ColorToken.DisabledInactiveTrackColor to packed(disabled),
            ))
        }

        private fun packed(argb: Long): Long = androidx.compose.ui.graphics.Color(argb.toInt()).value.toLong()
    }
}

/** Holds what is built once from the theme: the switch colours. */
class ColorCache {
    @JvmField
    var switchColors: SwitchColors? = null
}

/** The alpha the controls draw their disabled state with. */
class ThemeAlphas(@JvmField val disabledAlpha: Float)

/** The composition locals of the screen theme. */
object ThemeLocals {
    @JvmField
    val localScreenTokens = staticCompositionLocalOf { ScreenTokens.create() }

    @JvmField
    val localThemeAlphas = staticCompositionLocalOf { ThemeAlphas(0.4f) }
}

/** Reads a token's colour from the theme in the current composition. */
object ThemeColors {
    @OptIn(InternalComposeApi::class, ExperimentalComposeApi::class)
    @JvmStatic
    fun resolve(token: ColorToken, composer: Composer): Long =
        (composer.consume(ThemeLocals.localScreenTokens) as ScreenTokens).colorOf(token)
}
