/*
 * Backs a performance settings screen by holding its state in ValueLiveData holders, most of them
 * filled from stored preferences when the object is built. Construction starts one coroutine on
 * its own Dispatchers.Default scope and two on viewModelScope, and each block is handed this
 * ViewModel. Kotlin runs property initializers and init blocks in declaration order, so those
 * launches see every property declared before them. After that, handleIntent turns UI intents into
 * values for frameRateState: OnStart gathers device and frame rate facts into a PerformanceInfo,
 * and OnClickDefaultFrameRate sends a fixed marker.
 */
package com.samsung.android.game.dalrovel.domain


import base.UiIntent

import app.device.DeviceEnvironments
import data.FeatureSupport
import app.device.LocalRepository
import app.device.RemoteRepository
import data.SemGameManager

import tasks.PerformanceBackgroundBlock
import tasks.PerformanceCollectBlock
import tasks.PerformanceObserveBlock

import setting.DefaultFrameRateClicked
import setting.Idle
import setting.OnClickDefaultFrameRate
import setting.OnStart
import setting.PerformanceInfo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope


import livedata.ValueLiveData

import log.Logger
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope

class SettingPerformanceViewModel(
    val deviceEnvironments: DeviceEnvironments,
    val localRepository: LocalRepository,
    val remoteRepository: RemoteRepository,
    val semGameManager: SemGameManager,
) : ViewModel() {

    /**
     * Read once at construction and never re-checked by this class.
     */
    val isSupported = FeatureSupport.isSupported()

    /**
     * Starts at Idle. handleIntent passes it either a PerformanceInfo or DefaultFrameRateClicked,
     * and the type parameter is Any so that it can hold both.
     */
    val frameRateState =
        ValueLiveData<Any>(Idle, 0)

    /**
     * Refers to the very same holder as frameRateState, so anything given to one is visible
     * through the other.
     */
    val frameRateStateAlias = frameRateState

    init {
        Logger.debug("SettingPerformanceViewModel", "init:")
    }

    /**
     * Reads the preference store directly rather than through a repository getter. A
     * RuntimeException from the store is logged and leaves the value at 0.
     */
    val lastReceivedVersionCodeState =
        run {
            Logger.debug("LocalRepository", "getSharedPrefsLong: key: last_received_version_code_long default: 0")
            val sharedPreferencesManager = localRepository.sharedPreferencesManager
            var lastReceivedVersionCode = 0L
            try {
                lastReceivedVersionCode =
                    sharedPreferencesManager.getPreferences().getLong("last_received_version_code_long", 0L)
            } catch (e: RuntimeException) {
                Logger.error("SharedPreferencesManager", e)
            }
            // The holder is built only after the read, so it carries either the stored long or the
            // 0 fallback.
            ValueLiveData(lastReceivedVersionCode, 0)
        }

    val isCloseUpdateCardState =
        ValueLiveData(localRepository.getSharedPrefsBoolean("is_close_update_card", true), 0)

    val autoControlsState =
        ValueLiveData(
            localRepository.getSharedPrefsBoolean(
                "pref_gb_auto_controls",
                deviceEnvironments.deviceConfig.isAutoControlsDefault
            ),
            0
        )

    val performanceSettingState =
        ValueLiveData(localRepository.getSharedPrefsInt("pref_setting_performance", 1), 0)

    val maxFrameRateState =
        ValueLiveData(1000, 0)

    val trueState =
        ValueLiveData(true, 0)

    val falseState =
        ValueLiveData(false, 0)

    val passThroughState =
        ValueLiveData(false, 0)

    /**
     * The scope here is a fresh Dispatchers.Default scope rather than viewModelScope, so the
     * returned Job in stateJob is the only handle this class keeps to stop the block.
     */
    val stateJob = CoroutineScope(Dispatchers.Default).launch(block = PerformanceBackgroundBlock(this, null))

    var passThroughEnabled = localRepository.getSharedPrefsBoolean("pref_pass_through", false)

    /**
     * Runs after every property above it, including stateJob and passThroughEnabled. Both blocks
     * run in viewModelScope and end when that scope is cancelled.
     */
    init {
        viewModelScope.launch(block = PerformanceCollectBlock(this, null))
        viewModelScope.launch(block = PerformanceObserveBlock(this, null))
    }

    fun handleIntent(intent: UiIntent) {
        when (intent) {
            is OnStart -> {
                val environments = deviceEnvironments
                val isWmgl = environments.isWmgl.value
                val autoFpsFlow = environments.isAutoFps
                val isAutoFps = autoFpsFlow.value
                val frameRateProvider = environments.frameRateProvider
                val frameRates = frameRateProvider.getSupportedFrameRates()
                Logger.info(
                    "SettingPerformanceViewModel",
                    "handle SettingIntent.OnStart: $isWmgl: $isAutoFps: $frameRates"
                )
                // maxOrNull yields null when no frame rates are supported. With supported rates
                // [60, 90, 120], PerformanceInfo gets 120.
                frameRateState.i(
                    PerformanceInfo(
                        environments.isWmgl.value,
                        autoFpsFlow.value,
                        environments.isOnGbView.value,
                        semGameManager.isSupported(),
                        frameRateProvider.getSupportedFrameRates().maxOrNull()
                    )
                )
            }

            is OnClickDefaultFrameRate -> {
                Logger.info("SettingPerformanceViewModel", "handle SettingIntent.OnClickDefaultFrameRate:")
                // Sent with no payload. Every click produces the same marker value.
                frameRateState.i(DefaultFrameRateClicked)
            }
        }
    }
}
