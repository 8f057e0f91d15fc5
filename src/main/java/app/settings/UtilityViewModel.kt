/*
 * Builds the settings screen's state once, at construction, from device environment flows, shared
 * preferences and repository settings, and exposes it mostly as LiveData. Property initializers
 * and init blocks run in declaration order, so later blocks can rely on talkbackEnabled and
 * screenRecordingSupported being set already. One init block checks the saved hot-key option
 * against what the device offers and writes a fallback of 0 or 1, chosen by talkbackEnabled. The
 * last init block launches two flow collectors on the supplied context and keeps their jobs in
 * jobs.
 */
package app.settings

import app.device.DeviceEnvironments
import app.device.LocalRepository
import app.device.SepPlatformStatus
import app.dalrovel.flow.StateCollector
import app.livedata.DefaultValueLiveData
import app.log.GameLog
import app.navigationbar.ScreenRecordingHelper
import app.uistate.InitialState
import app.uistate.TipCardSetting
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class UtilityViewModel(
    val deviceEnvironments: DeviceEnvironments,
    @JvmField val platformStatusManager: SepPlatformStatus,
    val localRepository: LocalRepository,
    screenRecordingHelper: ScreenRecordingHelper,
    coroutineContext: CoroutineContext
) : ViewModel() {

    /**
     * Filled by the last init block in launch order: first the gesture collector, then the
     * talkback collector.
     */
    @JvmField
    val jobs: ArrayList<Job> = ArrayList()

    companion object {
        private const val TAG = "SettingUtilityViewModel"
        // 100 matches the default read for pref_setting_screen_shot_resolution.
        val RESOLUTION_SCALES = intArrayOf(100, 50, 25)
        val DEFAULT_OPTIONS = arrayListOf(0, 1)
    }

    // 提示卡片状态，读取偏好设置后更新
    private val tipCardState = DefaultValueLiveData(InitialState)

    init {
        GameLog.debugWithTag("SettingUtilityViewModel", "init: +")
    }

    /**
     * Each value is seeded once from the current value of its environment flow. talkbackEnabled
     * takes the value of gestureEnabledState.
     */
    val talkbackEnabled = DefaultValueLiveData(deviceEnvironments.gestureEnabledState.value)
    val freeformSupported = DefaultValueLiveData(deviceEnvironments.freeformSupportedState.value)
    val vocInstalled = DefaultValueLiveData(deviceEnvironments.vocInstalledState.value)

    /**
     * Always the inverse of talkbackEnabled, both at start and on each change: false while
     * talkbackEnabled is true.
     */
    val settingsMediator = MediatorLiveData<Boolean>().apply {
        setValue(!(talkbackEnabled.getValue() as Boolean))
        addSource(talkbackEnabled) { value = !(it as Boolean) }
    }

    /**
     * True only when isAtLeastVersion121 is false and freeformSupported is true. The version check
     * runs again on every freeformSupported change.
     */
    val featureMediator = MediatorLiveData<Boolean>().apply {
        setValue(!platformStatusManager.isAtLeastVersion121() && (freeformSupported.getValue() as Boolean))
        addSource(freeformSupported) {
            value = !platformStatusManager.isAtLeastVersion121() && (it as Boolean)
        }
    }

    // 其他属性
    val screenShotFormat = localRepository.run {
        // Without screen recording only jpg is offered, so a stored png is reset to jpg before it is read.
        if (!screenRecordingHelper.isAvailable()) putSharedPrefsInt("setting_screen_shot_format", 0)
        getSharedPrefsInt("setting_screen_shot_format", 0)
    }
    /**
     * Defaults to 100 when unset.
     */
    val screenShotResolution = localRepository.getSharedPrefsInt("pref_setting_screen_shot_resolution", 100)

    /** Whether the device records the screen; the screenshot format offers png and is enabled only then. */
    @JvmField var screenRecordingSupported = false

    init {
        screenRecordingSupported = screenRecordingHelper.isAvailable()
        localRepository.getSharedPrefsInt("pref_setting_auto_screen_touch_lock_time", 180)
        // The value is read as a Number and converted, so any numeric type held by the flow gives
        // the same Int.
        val savedHotKey = (localRepository.getSettings().hotKeyFlow.value as Number).toInt()

        // A saved 2 needs screen recording and a saved 4 needs freeform support; if the device
        // lacks it, the option is replaced. Example: saved 2, no screen recording, talkbackEnabled
        // true → setHotKey(1).
        if (if (savedHotKey != 2) {
                if (savedHotKey != 4) {
                    false
                } else {
                    !(deviceEnvironments.freeformSupportedState.value as Boolean)
                }
            } else {
                !screenRecordingHelper.isAvailable()
            }
        ) {
            localRepository.setHotKey(if (talkbackEnabled.getValue() as Boolean) 1 else 0)
        } else {
            // A saved 3 is also replaced while navigationBarGestureHidden is true. A saved 0
            // becomes 1 when talkbackEnabled is true. Any other saved value is left as it is.
            if (savedHotKey == 3 && (deviceEnvironments.navigationBarGestureHidden.value as Boolean)) {
                localRepository.setHotKey(if (talkbackEnabled.getValue() as Boolean) 1 else 0)
            } else {
                if (savedHotKey == 0 && (talkbackEnabled.getValue() as Boolean)) {
                    localRepository.setHotKey(1)
                }
            }
        }
    }

    /**
     * Defaults to true when the preference is unset.
     */
    var fpsControlEnabled = localRepository.getSharedPrefsBoolean("pref_fps_control_enable2", true)
    /**
     * Read after the hot-key check above, because initializers run in declaration order.
     */
    val featureOneState = DefaultValueLiveData(localRepository.hotKeyLazy.value.value)

    init {
        localRepository.getSharedPrefsBoolean("pref_setting_popup_window_panel_on", true)
    }

    /** Whether the app icon was added to the home launcher, as the add-icon switch stores it. */
    // Unset reads as not added.
    val addIconState = MutableLiveData(localRepository.getSharedPrefsBoolean("pref_icon_added_to_home_launcher", false))

    val featureTwoState = DefaultValueLiveData(localRepository.touchLockLazy.value.value)
    val featureThreeState = DefaultValueLiveData(localRepository.floatingMenuLazy.value.value)

    init {
        // Options are built in a fixed order. With talkbackEnabled false and
        // navigationBarGestureHidden false the list is [0, 3, 1, 2, 9]; with both true it is [1,
        // 2, 9].
        val mutableList = arrayListOf<Int>()
        if (!(talkbackEnabled.getValue() as Boolean)) {
            mutableList.add(0)
        }
        if (!(deviceEnvironments.navigationBarGestureHidden.value as Boolean)) {
            mutableList.add(3)
        }
        mutableList.add(1)
        mutableList.add(2)
        mutableList.add(9)
        DefaultValueLiveData(mutableList)
    }

    init {
        // Unset reads as false, so the tip card is shown by default.
        val hideTipCard = localRepository.getSharedPrefsBoolean("pref_hide_settings_tip_card_for_game_mode", false)
        GameLog.debugWithTag("SettingUtilityViewModel", "KEY_HIDE_SETTINGS_TIP_CARD_FOR_GAME_MODE: hide=$hideTipCard")

        DefaultValueLiveData(hideTipCard)
        // Replaces InitialState, so observers of tipCardState only see InitialState before this
        // block runs.
        tipCardState.setValue(TipCardSetting(hideTipCard))
    }

    // 协程初始化块
    init {
        jobs.add(
            CoroutineScope(coroutineContext).launch {
                GameLog.debugWithTag(
                    TAG,
                    "DeviceConditions: isGestureEnabled: ${deviceEnvironments.navigationBarGestureHidden.value}"
                )
                // The log shows the value at launch time, and each later emission is passed to
                // GestureLogCollector.
                deviceEnvironments.navigationBarGestureHidden.collect(GestureLogCollector)
            }
        )

        jobs.add(
            CoroutineScope(coroutineContext).launch {
                GameLog.debugWithTag(
                    TAG,
                    "DeviceConditions: isTalkbackEnabled: ${deviceEnvironments.gestureEnabledState.value}"
                )
                // collect suspends for as long as the flow emits, so this job stays active until
                // it is cancelled.
                deviceEnvironments.gestureEnabledState.collect(StateCollector(8, this@UtilityViewModel))
            }
        )
    }
}
