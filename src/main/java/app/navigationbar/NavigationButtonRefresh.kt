package app.navigationbar

class NavigationButtonRefresh(
    private val host: NavigationBarIconHelper,
    private val kind: Int,
) {
    /**
     * Each branch suspends while its flow is collected, and kind picks the matching
     * NavigationButtonUpdater mode.
     */
    suspend fun refresh() {
        when (kind) {
            0 -> {
                host.prefs.settings.navigationType.collect(
                    NavigationButtonUpdater(host, 0)
                )
            }
            1 -> {
                host.service.jobs.collect(
                    NavigationButtonUpdater(host, 1)
                )
            }
            else -> {
                // Any kind other than 0 or 1 feeds mode 2.
                host.service.featureSettings.collect(
                    NavigationButtonUpdater(host, 2)
                )
            }
        }
    }
}
