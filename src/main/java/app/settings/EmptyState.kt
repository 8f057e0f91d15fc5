package app.settings

/** The per-game screen has nothing left to show: the screen closes. */
class EmptyState : CustomizeEachGameUiState()
