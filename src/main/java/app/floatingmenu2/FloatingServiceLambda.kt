package app.floatingmenu2

import app.log.GameLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine

internal class FloatingServiceLambda(
    private val caseIndex: Int,
    private val owner: FloatingPresenterModel
) {
    suspend fun run(scope: CoroutineScope) {
        when (caseIndex) {
            0 -> {
                // combine emits only after all nine flows have emitted once; after that, a change
                // in any one of them reruns initFeatureOrder.
                val keys = listOf(
                    "game_feature_block_bixby", "game_feature_block_edge_panel",
                    "game_feature_block_auto_brightness", "game_feature_block_navigation_bar",
                    "game_feature_screen_recording", "game_feature_clear_bg_process",
                    "game_feature_fast_response", "game_feature_performance_monitor",
                    "game_feature_floating_menu"
                )
                // One state flow per key, in the same order as the keys
                combine(
                    owner.blockBixbyFlow,
                    owner.blockEdgePanelFlow,
                    owner.blockAutoBrightnessFlow,
                    owner.blockNavigationBarFlow,
                    owner.screenRecordingFlow,
                    owner.clearBgProcessFlow,
                    owner.fastResponseFlow,
                    owner.performanceMonitorFlow,
                    owner.floatingMenuFlow
                ) { values -> keys.zip(values.toList()).toMap() }
                    .collect { owner.initFeatureOrder() }
            }
            // Plain collect, so a slow handleIntent holds back the next feature order until it
            // returns.
            1 -> owner.featureSource.featureOrderFlow.collect { owner.handleIntent(it) }
            2 -> owner.routineSource.routines.collect { owner.initManualRoutineList() }
            3 -> owner.popupSource.popupApps.collect { owner.initPopupApps() }
            4 -> {
                // Logged before initFeatureOrder, so the entry appears even if the reload throws.
                GameLog.infoWithTagDirect(
                    "SolraDexService",
                    "STATE_CHANGED_TOOL_FEATURE_AVAILABLE_CHANGED received"
                )
                owner.initFeatureOrder()
            }
            5 -> owner.waitForSettings()
            6 -> owner.initFeatureOrder()
            7 -> owner.isFeatureEnabledAll()
            else -> owner.initPopupApps()
        }
    }
}
