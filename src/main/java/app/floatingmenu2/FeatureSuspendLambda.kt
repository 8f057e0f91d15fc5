package app.floatingmenu2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

// Suspend bodies of the presenter, merged into one class and selected by caseIndex.
internal class FeatureSuspendLambda(
    private val caseIndex: Int,
    private val owner: IgnitePresenter
) {
    suspend fun run(scope: CoroutineScope) {
        when (caseIndex) {
            // collectLatest cancels an unfinished collectFirstSource when the next event arrives.
            0 -> owner.controller.firstEvents.collectLatest { IgnitePresenter.collectFirstSource(owner) }
            // Waits until both flows have emitted once; each new status or options value then
            // restarts launchMultiTask with the latest pair.
            1 -> combine(owner.repository.statusFlow, owner.optionsHolder.optionsFlow) { status, options ->
                status to options
            }.collectLatest { owner.launchMultiTask(it) }
            2 -> IgnitePresenter.collectFirstSource(owner)
            3 -> IgnitePresenter.collectSecondSource(owner)
            // Plain collect, so every combined settings value is emitted to uiState in order.
            4 -> combine(owner.repository.primaryFlow, owner.repository.secondaryFlow) { values ->
                owner.combineSettings(values)
            }.collect { owner.uiState.emit(it) }
            5 -> owner.controller.secondEvents.collectLatest { IgnitePresenter.collectSecondSource(owner) }
            6, 7, 8, 9, 10, 11 -> owner.performanceStateFlow.emit(owner.cachedState.build(true))
            12, 14 -> owner.emitPopupData()
            13, 15 -> IgnitePresenter.emitToolsData(owner)
            else -> owner.performanceStateFlow.emit(owner.cachedState.build(true))
        }
    }
}
