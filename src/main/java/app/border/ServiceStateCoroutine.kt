package app.border

import app.state.AddToolEvent
import app.state.InteractionSource
import app.state.RemoveOverlayEvent
import app.state.RemoveToolEvent

private suspend fun InteractionSource.emitRemoveTool(stateMachine: AddToolEvent) {
    emit(RemoveToolEvent(stateMachine))
}

private suspend fun InteractionSource.emitRemoveOverlay(stateMachine: AddToolEvent) {
    emit(RemoveOverlayEvent(stateMachine))
}

/**
 * The AddToolEvent itself is emitted; both removal helpers wrap that same instance to pair with
 * it.
 */
private suspend fun InteractionSource.emitAddTool(stateMachine: AddToolEvent) {
    emit(stateMachine)
}
