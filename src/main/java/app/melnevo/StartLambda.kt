package app.melnevo

import app.log.GameLog
import org.orbitmvi.orbit.syntax.Syntax

// Start actions of the panel's flows; both put the panel state into loading.
class StartLambda(
    private val syntax: Syntax<GameListState, Any>,
    private val kind: Int,
) {
    suspend fun invoke() {
        // Kind 0 only sets loading. Any other kind also logs "OnStart" first.
        when (kind) {
            0 -> syntax.reduce { GameListState(state.packageList, true) }
            else -> {
                GameLog.debugWithTag("PelleLorPanelViewModel", "OnStart")
                syntax.reduce { GameListState(state.packageList, true) }
            }
        }
    }
}
