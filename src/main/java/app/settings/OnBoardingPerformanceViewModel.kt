/*
 * Applies the choices of the onboarding performance step. On start it asks the remote repository
 * for the global data. On a setting it changes the game default frame rate, sends the chosen mode
 * with its feature flags to the remote repository and stores the mode locally. On hide it records
 * a preference that the step was dismissed.
 */
package app.settings

import app.device.RemoteRepository
import app.device.LocalRepository
import app.device.GameManagerWrapper
import app.device.DeviceEnvironments
import app.livedata.DefaultValueLiveData
import app.log.GameLog
import app.model.PerformanceState
import app.model.SettingIntent
import app.performance.PerformanceMode
import app.log.LogUtil
import androidx.lifecycle.ViewModel
import org.json.JSONObject

private const val TAG = "OnBoardingPerformanceSettingViewModel"

class OnBoardingPerformanceViewModel(
    val deviceEnv: DeviceEnvironments,
    val localRepository: LocalRepository,
    val remoteRepository: RemoteRepository,
    val semGameManager: GameManagerWrapper
) : ViewModel() {

    init {
        GameLog.debugWithTag(TAG, "init: +")
    }

    val state = DefaultValueLiveData(PerformanceState.Idle)

    fun handleIntent(intent: SettingIntent) {
        GameLog.infoWithTag(TAG, "process: EachGameModeIntent.${intent.javaClass.simpleName}")
        when (intent) {
            is SettingIntent.OnStart -> {
                GameLog.debugWithTag(TAG, "handle SettingIntent.OnStart:")
                // Sends an empty JSON object, and both callbacks are empty, so nothing from the
                // reply reaches this view model.
                this@OnBoardingPerformanceViewModel.remoteRepository.requestToGos("get_global_data", JSONObject(), {}, {})
            }

            is SettingIntent.SetPerformanceSetting -> {
                val disableDefaultFrameRate = intent.disableDefaultFrameRate
                LogUtil.logBoolean("handleDisableDefaultFrameRate: ", TAG, disableDefaultFrameRate)
                // The flag is inverted: disableDefaultFrameRate true calls
                // toggleGameDefaultFrameRate(false), and false calls it with true.
                semGameManager.toggleGameDefaultFrameRate(!disableDefaultFrameRate)

                val performanceMode = intent.performanceMode
                val mode = PerformanceMode.fromValue(performanceMode)
                GameLog.infoWithTag(TAG, "handleSetGamePerformanceMode: ${mode.value}")

                // The mode fixes performance_mode, siop_mode and allow_more_heat_value, while
                // feature_flags always marks both siop_mode and allow_more_heat as
                // enabled_by_user, whatever mode was chosen.
                val json = JSONObject().apply {
                    put("performance_mode", mode.value)
                    put("siop_mode", mode.siopMode)
                    put("allow_more_heat_value", mode.allowMoreHeatValue)

                    val featureFlagsJson = JSONObject().apply {
                        put("siop_mode", JSONObject().apply {
                            put("enabled_by_user", true)
                        })
                        put("allow_more_heat", JSONObject().apply {
                            put("enabled_by_user", true)
                        })
                    }
                    put("feature_flags", featureFlagsJson)
                }
                remoteRepository.requestToGos("set_global_data", json, {}, {})
                // Stores mode.value as it comes back from fromValue, not the raw intent value, so
                // the stored number matches the performance_mode that was sent.
                localRepository.putSharedPrefsInt("pref_setting_performance", mode.value)
            }

            is SettingIntent.HideOnBoardingPerformanceSetting -> {
                GameLog.infoWithTag(TAG, "handleHideOnBoardingPerformanceSetting")
                // Nothing in this view model sets the preference back to false.
                localRepository.putSharedPrefsBoolean("pref_hide_dialog_on_boarding_performance_setting", true)
            }
        }
    }
}
