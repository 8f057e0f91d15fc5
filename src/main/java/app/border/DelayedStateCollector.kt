/*
 * A suspending lambda that first deals with any job the panel view model holds. It then emits a
 * press on the interaction source and at once cancels that same press, so collectors see a press
 * start and end without a release.
 */
package app.border

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset

import kotlinx.coroutines.CoroutineScope

class DelayedStateCollector(
    private val viewModel: PanelViewModel,
    private val delayMillis: Long,
    private val stateCollector: MutableInteractionSource,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val job = viewModel.job
        if (job != null) {
            // cancel the pending job and wait until it has finished
            job.f(null)
            job.z()
        }
        val addToolEvent = PressInteraction.Press(Offset(delayMillis))
        // The cancel wraps the very Press instance just built, because Compose interaction
        // collectors match a Cancel to its Press by identity; a new Press here would leave the
        // first one open.
        val removeOverlayEvent = PressInteraction.Cancel(addToolEvent)
        stateCollector.emit(addToolEvent)
        stateCollector.emit(removeOverlayEvent)
    }
}
