package app.settings;

/** Base of the intents that GpuControlViewModel.handleIntent takes for one game's settings. */
public abstract class CustomizeGameIntent {
}
