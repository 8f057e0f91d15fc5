package app.border

import app.dalrovel.flow.StateCollector
import app.device.DeviceConditionManager
import kotlinx.coroutines.CoroutineScope

/**
 * DeviceConditionManager's start task (kind 6, the only one built): collects the refresh-rate mode
 * index into StateCollector's DeviceConditionManager case (3), which emits the refresh-rate set again.
 */
class ConditionTask(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val manager: DeviceConditionManager,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manager.refreshRateModeIndexState.collect(StateCollector(3, manager))
    }
}
