package app.settings

/** The per-game screen's state before anything is known about the game. */
object UnknownDataState : CustomizeEachGameUiState()
