/*
 * Holds the tool order as a state flow that starts empty and is filled from the feature store in
 * the background. writeList is the only public entry point. It re-indexes the submitted list for
 * observers, hands the feature keys in the same order to a coroutine on the repository's
 * dispatcher, then sends one logger event. Both state writes run in launched coroutines, so
 * observers see the new value after the call returns, not during it.
 */
package app.settings

import app.dalrovel.task.MultiTaskCoroutine
import app.device.LocalRepository
import app.device.SaLogger
import app.log.GameLog
import app.settings2.SettingToolsData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ReorderToolsViewModel(
    val localRepository: LocalRepository,
    val featureStore: FeatureStore,
    val saLogger: SaLogger
) : ViewModel() {
    /**
     * Collectors first see an empty list and only get the stored order once the coroutine in
     * loadTools has assigned it.
     */
    val tools = MutableStateFlow<List<SettingToolsData>>(ArrayList())

    /**
     * SupervisorJob keeps one failing launch from cancelling later launches in this scope.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    init {
        GameLog.debugWithTag(TAG, "init:")
        loadTools()
    }

    private fun loadTools() {
        GameLog.debugWithTag(TAG, "loadTools: loading feature order list")

        scope.launch {
            tools.value = featureStore.getFeatures()
        }
    }

    /**
     * The UI state is updated first. The stored order is then rebuilt in list order on the
     * repository context.
     */
    fun writeList(list: List<SettingToolsData>) {
        GameLog.debugWithTag(TAG, "writeList: updating ${list.size} tools")

        // 更新 UI 状态
        updateStateWithNewOrder(list)

        // 更新数据库：在仓库的协程上下文中按列表顺序重建功能顺序
        CoroutineScope(localRepository.ioDispatcher).launch {
            // Only the feature keys are passed, so the stored order comes from each entry's
            // position in the list, not from its index field.
            MultiTaskCoroutine(localRepository, list.map { it.featureKey }, null, 2).invoke(this)
        }

        // 日志记录
        val event = "1005"
        val pageId = "GE0017"
        val args = emptyArray<String>()
        saLogger.sendEvent(pageId, event, *args)

        GameLog.debugWithTag(TAG, "writeList: completed data save and state update")
    }

    /**
     * Indexes come from position alone: [A(index 5), B(index 0)] becomes [A(0), B(1)].
     */
    private fun updateStateWithNewOrder(list: List<SettingToolsData>) {
        // 更新索引
        val newList = list.mapIndexed { index, tool ->
            SettingToolsData(tool.featureKey, index)
        }

        GameLog.debugWithTag(TAG, "updateStateWithNewOrder: updating state with ${newList.size} tools")

        // 日志：确保更新后的顺序是正确的
        newList.forEach { tool ->
            GameLog.debugWithTag(TAG, "updateStateWithNewOrder: [${tool.index}] ${tool.featureKey}")
        }

        // 更新状态 - Flow 会自动通知所有收集器
        scope.launch {
            // This runs on Dispatchers.Default after the method returns, so the "completed" log in
            // writeList can be printed before the flow changes.
            tools.value = newList
        }
    }

    companion object {
        private const val TAG = "SettingReorderToolsViewModel"
    }
}
