package app.performance

/**
 * The device performance modes that GOS knows: [value] is its performance_mode (and the stored
 * "pref_setting_performance"), [siopMode] its siop_mode (-1 only for power saving, as GosQuery
 * sends it) and [allowMoreHeatValue] whether more heat is allowed (only the high mode).
 */
enum class PerformanceMode(@JvmField val value: Int, @JvmField val siopMode: Int, @JvmField val allowMoreHeatValue: Int) {
    PERFORMANCE_HIGH(0, 1, 1),
    PERFORMANCE_STANDARD(1, 1, 0),
    PERFORMANCE_POWER_SAVING(2, -1, 0);

    companion object {
        /** The mode with [value]; an unknown value gives the standard mode (GOS's default). */
        @JvmStatic
        fun fromValue(value: Int): PerformanceMode = entries.firstOrNull { it.value == value } ?: PERFORMANCE_STANDARD
    }
}
