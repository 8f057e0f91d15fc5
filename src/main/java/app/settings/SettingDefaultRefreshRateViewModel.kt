/*
 * Reads and changes whether the game default frame rate is disabled: OnStart publishes a Loaded
 * state with that flag and a refresh rate, and DisableDefaultFrameRate passes the inverse flag to
 * the game manager.
 */
package app.settings

import app.device.GameManagerWrapper
import app.device.DeviceEnvironments
import app.livedata.DefaultValueLiveData
import app.log.GameLog
import app.model.PerformanceState
import app.model.SettingIntent
import app.log.LogUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

private const val TAG = "SettingDefaultRefreshRateViewModel"

class SettingDefaultRefreshRateViewModel(
    val semGameManager: GameManagerWrapper,
    val deviceEnv: DeviceEnvironments
) : ViewModel() {

    private val refreshRateState = DefaultValueLiveData(PerformanceState.Idle)
    val refreshRateLiveData: LiveData<PerformanceState> = refreshRateState as LiveData<PerformanceState>

    fun handleIntent(intent: SettingIntent) {
        val cur = semGameManager
        when (intent) {
            is SettingIntent.OnStart -> {
                GameLog.infoWithTag(TAG, "SettingIntent.OnStart:")
                val loaded = PerformanceState.Loaded(
                    cur.isGameDefaultFrameRateDisabled(),
                    (deviceEnv.deviceConditions.getRefreshRateSet() as Set<Int>).firstOrNull()
                )
                refreshRateState.setValue(loaded)
            }
            is SettingIntent.DisableDefaultFrameRate -> {
                val disabled = intent.disabled
                LogUtil.logBoolean("SettingIntent.DisableDefaultFrameRate: ", TAG, disabled)
                // disabled true calls toggleGameDefaultFrameRate(false); the state is not
                // republished here, so it shows the new flag only after the next OnStart.
                cur.toggleGameDefaultFrameRate(!disabled)
            }
        }
    }
}
