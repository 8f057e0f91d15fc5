package app.floatingmenu2

import kotlinx.coroutines.flow.FlowCollector

/**
 * Keeps the panel model's UI state in step with the repository's switches: kind 0 collects the
 * floating-menu switch, any other kind the performance-monitor switch.
 */
class SourceCollector(private val presenter: IgnitePresenter, private val kind: Int) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val current = presenter.shortcutBarFlow.value
        presenter.shortcutBarFlow.value = if (kind == 0) {
            MainUIState(current.shortcutBarEnabled, value, current.perfMonitorEnabled, current.shortcutBarGravity)
        } else {
            MainUIState(current.shortcutBarEnabled, current.floatingMenuEnabled, value, current.shortcutBarGravity)
        }
    }
}
