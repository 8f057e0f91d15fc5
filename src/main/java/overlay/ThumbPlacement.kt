package overlay

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.layout.Placeable
import kotlin.math.roundToInt

/**
 * Places a switch's parts for app.fade.ThumbTrackMeasurePolicy: the track at the start and the thumb
 * over it, both centred in height; the thumb sits at the offset fraction (0 off, 1 on) of the travel
 * (track width minus thumb width) that the policy wrote into travel.
 */
class ThumbPlacement(
    private val track: Placeable,
    private val height: Int,
    private val thumb: Placeable,
    private val offset: State<*>,
    private val travel: MutableFloatState,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) = with(scope) {
        track.place(0, (height - track.height) / 2)
        thumb.place(((offset.value as Number).toFloat() * travel.floatValue).roundToInt(), (height - thumb.height) / 2)
    }
}
