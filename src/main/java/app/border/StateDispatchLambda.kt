/*
 * A suspending lambda that emits one press-related interaction for delayEvent on the view model's
 * interactionSource, chosen by caseIndex. It does nothing when that source is null.
 */
package app.border

import androidx.compose.foundation.interaction.PressInteraction

import kotlinx.coroutines.CoroutineScope

class StateDispatchLambda(
    private val viewModel: PanelViewModel,
    private val delayEvent: PressInteraction.Press,
    private val caseIndex: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val source = viewModel.interactionSource ?: return
        // Case 0 releases delayEvent, case 1 emits delayEvent itself, and every other value, such
        // as 2 or -1, cancels it.
        if (caseIndex == 0) {
            source.emit(PressInteraction.Release(delayEvent))
        } else if (caseIndex == 1) {
            source.emit(delayEvent)
        } else {
            source.emit(PressInteraction.Cancel(delayEvent))
        }
    }
}
