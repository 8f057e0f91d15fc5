package app.border

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction

private suspend fun MutableInteractionSource.emitRemoveTool(stateMachine: PressInteraction.Press) {
    emit(PressInteraction.Release(stateMachine))
}

private suspend fun MutableInteractionSource.emitRemoveOverlay(stateMachine: PressInteraction.Press) {
    emit(PressInteraction.Cancel(stateMachine))
}

/**
 * The PressInteraction.Press itself is emitted; both removal helpers wrap that same instance to pair with
 * it.
 */
private suspend fun MutableInteractionSource.emitAddTool(stateMachine: PressInteraction.Press) {
    emit(stateMachine)
}
