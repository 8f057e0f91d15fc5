package app.floatingmenu2

import kotlinx.coroutines.flow.FlowCollector

class FloatingStateCollector2(
    private val presenter: IgnitePresenter,
    private val mode: Int,
) : FlowCollector<Boolean> {

    /**
     * Mode 0 sets shortcutBarEnabled, 1 sets floatingMenuEnabled and any other mode sets
     * perfMonitorEnabled. The other fields are copied unchanged (the set mask bits keep them).
     */
    override suspend fun emit(value: Boolean) {
        val shortcutBarFlow = presenter.shortcutBarFlow
        when (mode) {
            0 -> shortcutBarFlow.emit(MainUIState.copy(shortcutBarFlow.value, value, false, false, 0, 14))
            1 -> shortcutBarFlow.emit(MainUIState.copy(shortcutBarFlow.value, false, value, false, 0, 13))
            else -> shortcutBarFlow.emit(MainUIState.copy(shortcutBarFlow.value, false, false, value, 0, 11))
        }
    }
}
