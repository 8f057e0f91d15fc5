@file:JvmName("ColorAlpha")

package app.theme.tokens

import androidx.compose.ui.graphics.Color

/** The packed Compose colour [color] with its alpha set to [alpha] (Color.copy, for the Java callers). */
fun withAlpha(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
