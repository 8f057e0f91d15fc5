package app.floatingmenu2

import app.log.GameLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

internal class FloatingServiceLambda(
    private val caseIndex: Int,
    private val owner: FloatingPresenterModel
) : suspend (CoroutineScope) -> Unit {
    constructor(owner: FloatingPresenterModel, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?, caseIndex: Int) : this(caseIndex, owner)

    override suspend fun invoke(scope: CoroutineScope) = run(scope)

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
                // One state flow per key, in the same order as the keys (the features' flags in
                // GuiFeatures)
                val flags = owner.featureSettings
                combine<Any?, Map<String, Any?>>(
                    flags.bixbylckFlag as Flow<Any?>,
                    flags.edgelckFlag as Flow<Any?>,
                    flags.brightlckFlag as Flow<Any?>,
                    flags.navilockFlag as Flow<Any?>,
                    flags.recFlag as Flow<Any?>,
                    flags.clearbgFlag as Flow<Any?>,
                    flags.fastresFlag as Flow<Any?>,
                    flags.perfmonFlag as Flow<Any?>,
                    flags.fmenuFlag as Flow<Any?>
                ) { values -> keys.zip(values.toList()).toMap() }
                    // The combined (key, on) pairs are what FloatingStateCollector kind 2 ("collect: combined") posts to the floating menu
                    .collect { owner.initFeatureOrder(); FloatingStateCollector(owner, 2).emit(it.toList()) }
            }
            // Plain collect, so a slow handleIntent holds back the next feature order until it
            // returns.
            // The feature store's readiness is the source whose changes rebuild the order.
            1 -> owner.featureRegistry.readyState.collect { owner.initFeatureOrder() }
            2 -> owner.preferenceStore.dispatcherForRoutines.collect { owner.initManualRoutineList() }
            3 -> owner.preferences.popupAppsState.collect { owner.initPopupApps() }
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
            // The features' enabled flags are watched as in kind 0 (isFeatureEnabledAll).
            7 -> FloatingServiceLambda(0, owner).run(scope)
            else -> owner.initPopupApps()
        }
    }
}
