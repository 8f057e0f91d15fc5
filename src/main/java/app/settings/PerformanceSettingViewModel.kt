/*
 * Exposes the performance settings screen's state as LiveData fields, read from shared
 * preferences, a secure settings table and device state flows during construction. The constructor
 * first seeds each field from storage or from fixed starting values. It then registers a settings
 * observer and starts collectors that keep the fields current while the ViewModel lives. The
 * observer is held in a field so that `onCleared` can unregister it. Screen events reach
 * `handleIntent`, which posts snapshot states to `stateFlow`.
 */
package app.settings

import android.database.ContentObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.device.DeviceEnvironments
import app.device.FeatureFlags
import app.device.GameManagerWrapper
import app.device.LocalRepository
import app.device.RemoteRepository
import app.device.SecureSettingsScope
import app.model.PerformanceState
import app.model.SettingIntent
import app.log.GameLog
import app.livedata.DefaultValueLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import app.soltezo.feature.PassThroughManager

class PerformanceSettingViewModel(
    val deviceEnvironments: DeviceEnvironments,
    @JvmField val localRepository: LocalRepository,
    val remoteRepository: RemoteRepository,
    val semGameManager: GameManagerWrapper,
) : ViewModel() {

    /**
     * Read once at construction, so a later change to the flag is not seen by this instance.
     */
    val isSupported = FeatureFlags.isBatteryPassThrough()

    private val _stateFlowLiveData = DefaultValueLiveData(PerformanceState.Idle)
    /**
     * The same object as the private field, starting at `PerformanceState.Idle`; only
     * `handleIntent` posts new states to it.
     */
    val stateFlow = _stateFlowLiveData

    val versionCodeFlow: DefaultValueLiveData
    @JvmField val closeUpdateCardFlow: DefaultValueLiveData
    val autoControlsFlow: DefaultValueLiveData
    @JvmField val performanceModeFlow: DefaultValueLiveData
    @JvmField val frameRateFlow: DefaultValueLiveData
    @JvmField val enabledFlow: DefaultValueLiveData
    val disabledFlow: DefaultValueLiveData
    @JvmField val customizeEachGameFlow: DefaultValueLiveData
    val initialState: DefaultValueLiveData

    var passThroughEnabled: Boolean

    /** Whether the settings screen was opened from XCloud (the fragment's setting_called_by_xcloud argument). */
    val xCloudConnection = java.util.concurrent.atomic.AtomicBoolean(false)

    /** Whether the pass-through switch can be used: only with a PD charger connected. */
    val passThroughEnableState = DefaultValueLiveData(false)

    private val customizeEachGameObserver: ContentObserver

    init {
        GameLog.debugWithTag(
            "SettingPerformanceViewModel",
            "init:"
        )

        // Reads the prefs directly instead of through a repository helper; a `RuntimeException`
        // from the read is logged and turns into 0L, so construction continues.
        val versionCode = try {
            GameLog.debugWithTag(
                "LocalRepository",
                "getSharedPrefsLong: key: ${"last_received_version_code_long"} default: ${0L}"
            )
            localRepository.prefsManager.getPrefs().getLong("last_received_version_code_long", 0L)
        } catch (e: RuntimeException) {
            GameLog.errorWithThrowable(
                "SharedPreferencesManager",
                e
            )
            0L
        }
        versionCodeFlow = DefaultValueLiveData(versionCode)
        // Holds whether the update card shows (closing it sets false), so the stored close flag is negated.
        closeUpdateCardFlow = DefaultValueLiveData(
            !localRepository.getSharedPrefsBoolean("is_close_update_card", true)
        )
        // When the key was never stored, the starting value is whether the device supports auto
        // controls.
        autoControlsFlow = DefaultValueLiveData(
            localRepository.getSharedPrefsBoolean(
                "pref_gb_auto_controls",
                app.boost.DeviceInfo.isAutoControlSupported
            )
        )
        // Falls back to 1 when no performance mode has been stored.
        performanceModeFlow = DefaultValueLiveData(
            localRepository.getSharedPrefsInt("pref_setting_performance", 1)
        )
        // These four start from fixed values rather than from storage; the last is overwritten a
        // few lines below.
        frameRateFlow = DefaultValueLiveData(1000)
        enabledFlow = DefaultValueLiveData(true)
        disabledFlow = DefaultValueLiveData(false)
        customizeEachGameFlow = DefaultValueLiveData(false)

        // 读取“为每个游戏自定义”开关的初始值，并监听其后续变化
        val settingValue = remoteRepository.settingsDb.getSetting(
            SecureSettingsScope.INSTANCE,
            "setting_customize_each_game_enabled"
        )
        // Only the exact text "1" counts as on: "0", "true" or a missing setting (null) all give
        // false.
        customizeEachGameFlow.value = settingValue?.equals("1") ?: false

        // The returned observer must be kept, because unregistering in `onCleared` needs this same
        // instance.
        customizeEachGameObserver = remoteRepository.registerObserver(
            SecureSettingsScope.INSTANCE,
            "setting_customize_each_game_enabled"
        ) {
            // The observer hands on the setting's text; the row's observer reads a Boolean.
            customizeEachGameFlow.value = it == "1"
        }

        initialState = DefaultValueLiveData(false)

        // Runs on a background dispatcher; the flow emits a single value and then completes, so
        // the charger check happens once per construction.
        CoroutineScope(Dispatchers.Default).launch {
            // Each collector gets a distinct number (0, 1, 2) matching the flow it is attached to.
            // Whether a PD charger is connected now.
            flow { emit(PassThroughManager.isPdChargerConnected(deviceEnvironments.context, null)) }.collect(
                PerformanceFlowCollector(this@PerformanceSettingViewModel, 0)
            )
        }

        // 穿透功能
        val isEnabled = localRepository.getSharedPrefsBoolean(
            "pref_pass_through"
            , false
        )
        // Defaults to false when the pass-through preference was never saved.
        passThroughEnabled = isEnabled

        // Runs in `viewModelScope`, so this collection lasts until the ViewModel is cleared.
        viewModelScope.launch {
            deviceEnvironments.refreshRateModeState.collect(
                PerformanceFlowCollector(this@PerformanceSettingViewModel, 1)
            )
        }

        viewModelScope.launch {
            deviceEnvironments.coverRefreshRateModeState.collect(
                PerformanceFlowCollector(this@PerformanceSettingViewModel, 2)
            )
        }
    }

    override fun onCleared() {
        // Uses the same key as the registration in `init`.
        remoteRepository.unregisterObserver("setting_customize_each_game_enabled", customizeEachGameObserver)
    }

    /**
     * Intents other than the two handled here are ignored.
     */
    fun handleIntent(intent: SettingIntent) {
        if (intent is SettingIntent.OnStart) {
            GameLog.infoWithTag(
                "SettingPerformanceViewModel",
                "handle SettingIntent.OnStart: ${deviceEnvironments.multiWindowState.value}: " +
                    "${deviceEnvironments.refreshRateModeState.value}: " +
                    "${deviceEnvironments.deviceConditions.getRefreshRateSet()}"
            )
            // Each `as Boolean` requires the state value to be a non-null Boolean, or the cast
            // throws. The last argument is the highest refresh rate in the set, for example {60,
            // 120} gives 120, and it is null when the set is empty. `postValue` hands the state to
            // the main thread, and if two posts arrive before delivery, only the later one is
            // seen.
            _stateFlowLiveData.postValue(
                PerformanceState.Start(
                    deviceEnvironments.multiWindowState.value as Boolean,
                    deviceEnvironments.refreshRateModeState.value as Boolean,
                    deviceEnvironments.coverRefreshRateModeState.value as Boolean,
                    semGameManager.isGameDefaultFrameRateDisabled(),
                    (deviceEnvironments.deviceConditions.getRefreshRateSet() as Set<Int>).maxOrNull()
                )
            )
        } else if (intent is SettingIntent.OnClickDefaultFrameRate) {
            GameLog.infoWithTag(
                "SettingPerformanceViewModel",
                "handle SettingIntent.OnClickDefaultFrameRate:"
            )
            _stateFlowLiveData.postValue(PerformanceState.DefaultFrameRate)
        }
    }

}
