package app.performance.status

/**
 * What the per-game customisation screen holds for one game: its feature status
 * ([FeatureStatusWrapper]) or its GPU settings ([GpuSetting]); [Empty] until they are loaded.
 */
sealed class GameFeatureState {
    /** Nothing loaded yet (the view model's start value). */
    object Empty : GameFeatureState()
}
