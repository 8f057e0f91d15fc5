package app.floatingmenu2

import app.dalrovel.task.MultiTaskCoroutine
import app.model.FeatureStatus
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
            // The events are the running game's performance settings, so each game re-applies the
            // floating-menu switch.
            0 -> owner.controller.remoteSettings.collectLatest { IgnitePresenter.collectFirstSource(owner) }
            // Waits until both flows have emitted once; each new status or options value then
            // restarts launchMultiTask with the latest pair (the features' statuses, and the tools'
            // stored order as (key, index) pairs).
            1 -> combine(owner.resources.featureStatusFlow, owner.source.popupAppsState) { status, options ->
                status to options
            }.collectLatest { MultiTaskCoroutine(null, null, 0).collectFeatureStatuses(owner, it.first as List<FeatureStatus>, it.second) }
            2 -> IgnitePresenter.collectFirstSource(owner)
            3 -> IgnitePresenter.collectSecondSource(owner)
            // Plain collect, so every combined settings value is emitted to uiState in order.
            // The shortcut-bar switch is combined into the UI state, as kinds 2 and 3 do for the
            // floating-menu and performance-monitor switches.
            4 -> combine(owner.source.floatingMenuLazy.value, owner.shortcutBarFlow) { enabled, state ->
                MainUIState.copy(state, enabled, false, false, 0, 14)
            }.collect { owner.shortcutBarFlow.emit(it) }
            5 -> owner.controller.remoteSettings.collectLatest { IgnitePresenter.collectSecondSource(owner) }
            6, 7, 8, 9, 10, 11 -> owner.performanceStateFlow.emit(owner.cachedState.build(true))
            12, 14 -> owner.emitPopupData()
            13, 15 -> IgnitePresenter.emitToolsData(owner)
            else -> owner.performanceStateFlow.emit(owner.cachedState.build(true))
        }
    }
}
