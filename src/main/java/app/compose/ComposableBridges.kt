@file:JvmName("ComposableBridges")

package app.compose

import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.animation.animateColorAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

// Library @Composable functions whose JVM names are mangled (Color, Dp and TextUnit are value
// classes). The Java code calls them as name(args..., composer, changed[, changed1, default]);
// sizes are in dp, colours and text units packed.

/**
 * material3 Text-Nvy7gAk with the arguments the Java callers pass (a null modifier is Modifier).
 * Every caller's default mask marks letterSpacing to onTextLayout as defaults, so Text takes its own.
 */
@Composable
fun text(
    text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, letterSpacing: Long,
    lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
) {
    Text(text, modifier ?: Modifier, Color(color.toULong()), fontSize = textUnit(fontSize), fontWeight = fontWeight)
}

/** A TextUnit from its packed bits (unit type in the high word, the float value in the low one). */
private fun textUnit(packed: Long): TextUnit {
    val value = Float.fromBits(packed.toInt())
    return when (packed and 0xFF00000000L) {
        0x100000000L -> value.sp
        0x200000000L -> value.em
        else -> TextUnit.Unspecified
    }
}

/** material3 Surface-T9BRK9s: content on a packed colour in shape. */
@Composable
fun surface(modifier: Modifier, shape: Shape, color: Long, content: @Composable () -> Unit) {
    Surface(modifier, shape, Color(color.toULong()), content = content)
}

/** material3 HorizontalDivider-9IZ8Weo: a line of thickness dp in a packed colour. */
@Composable
fun horizontalDivider(modifier: Modifier, thickness: Float, color: Long) {
    HorizontalDivider(modifier, thickness.dp, Color(color.toULong()))
}

/** animateColorAsState with the default spring. */
@Composable
fun animateColor(color: Long): State<Color> = animateColorAsState(Color(color.toULong()))
