package app.floatingmenu2

import kotlinx.coroutines.flow.FlowCollector

class FloatingStateCollector2(
    private val presenter: IgnitePresenter,
    private val mode: Int,
) : FlowCollector<Boolean> {

    /**
     * Mode 0 sets isExpanded, 1 sets isLocked and any other mode sets isVisible. The other fields
     * are copied unchanged.
     */
    override suspend fun emit(value: Boolean) {
        val shortcutBarFlow = presenter.shortcutBarFlow
        when (mode) {
            0 -> shortcutBarFlow.emit(shortcutBarFlow.value.copy(isExpanded = value))
            1 -> shortcutBarFlow.emit(shortcutBarFlow.value.copy(isLocked = value))
            else -> shortcutBarFlow.emit(shortcutBarFlow.value.copy(isVisible = value))
        }
    }
}
