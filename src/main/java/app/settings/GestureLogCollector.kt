package app.settings

import app.log.GameLog
import kotlinx.coroutines.flow.FlowCollector

/** Logs each navigation-bar gesture state that UtilityViewModel collects. */
object GestureLogCollector : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        GameLog.debugWithTag("SettingUtilityViewModel", "DeviceConditions: isGestureEnabled: collect: $value")
    }
}
