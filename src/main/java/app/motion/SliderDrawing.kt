package app.motion

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ui.switches.SliderThumbScope
import ui.switches.SliderTrackScope

// The slider's Thumb and Track (SwitchSectionLambda kinds 0 and 1) in their plainest drawing. ControlsKt.Slider fills the eight colours in this order: thumb fill, thumb
// stroke, active track, inactive track, then the same four when disabled (SwitchColors' field names are the switch's).
// value is the thumb's fraction of the track (IndicationHolder). The range and interactionSource are not drawn.

@Composable
fun SliderThumbScope.drawSlider(value: Float, enabled: Boolean, interactionSource: MutableInteractionSource,
    colors: SwitchColors, range: ClosedFloatingPointRange<Float>) {
    val fill = if (enabled) colors.thumbOnColor else colors.trackOnColor
    val stroke = if (enabled) colors.thumbOffColor else colors.trackOffColor
    Box(Modifier.size(SliderDefaults.DefaultThumbSize.dp).background(Color(fill.toULong()), CircleShape)
        .border(2.dp, Color(stroke.toULong()), CircleShape))
}

@Composable
fun SliderTrackScope.drawSlider(value: Float, enabled: Boolean, interactionSource: MutableInteractionSource,
    colors: SwitchColors, range: ClosedFloatingPointRange<Float>) {
    val active = Color((if (enabled) colors.thumbOnDisabledColor else colors.trackOnDisabledColor).toULong())
    val inactive = Color((if (enabled) colors.thumbOffDisabledColor else colors.trackOffDisabledColor).toULong())
    Canvas(Modifier.fillMaxWidth().height(8.dp)) {
        drawRect(inactive)
        drawRect(active, size = Size(size.width * value.coerceIn(0f, 1f), size.height))
    }
}
