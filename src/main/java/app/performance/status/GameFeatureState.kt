package app.performance.status

/**
 * What the per-game customisation screen holds for one game: its feature status
 * ([FeatureStatusWrapper]) or its GPU settings ([GpuSetting]).
 */
sealed class GameFeatureState
