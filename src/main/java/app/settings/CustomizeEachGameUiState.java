package app.settings;

/** Base of the states that the per-game customisation screen receives from its view model. */
public abstract class CustomizeEachGameUiState {
}
