/*
 * Stateless helpers that a main view calls to refresh its monitor widgets and to toggle an
 * edge-panel lock. Each update function takes a layout root and does nothing unless that root is
 * visible. It then looks up child views by id and skips any that are absent. The memory,
 * temperature and learning functions, and the learning tip, read the same published
 * performance-monitor event, so a null event or missing gp data falls back to a neutral monitoring
 * or learning state. Battery and network functions query system values at call time, and some
 * memory and temperature branches send an analytics event on every call that reaches them.
 */
package com.samsung.android.game.gametools.common.functions

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.samsung.android.game.gametools.R
import com.samsung.android.game.gametools.common.extenstions.getMobileDataUsageOfThisMonth
import com.samsung.android.game.gametools.common.extenstions.getMobileDataUsageOfToday
import com.samsung.android.game.gametools.common.extenstions.isDataSimStateReady
import com.samsung.android.game.gametools.common.extenstions.setUsageText
import com.samsung.android.game.gametools.common.logger.TLog
import com.samsung.android.game.gametools.common.monitor.GamePerformanceMonitor
import com.samsung.android.game.gametools.common.recorder.RecordSetting
import com.samsung.android.game.gametools.common.recorder.external.ScreenRecorder
import com.samsung.android.game.gametools.common.utility.DeviceInfo
import com.samsung.android.game.gametools.common.utility.GosQueryUtil
import com.samsung.android.game.dalrovel.common.utility.SAToolsUtil
import com.samsung.android.game.gametools.common.utility.SettingData
import com.samsung.android.game.gametools.common.view.BatteryGaugeView
import com.samsung.android.game.gametools.solradex.altanor.AltaNor
import com.samsung.android.game.gametools.solradex.altanor.model.AltaNorEvent
import com.samsung.android.game.gametools.solradex.altanor.model.XCloud
import java.time.Duration
import kotlin.math.roundToInt

/**
 * Does nothing unless edge blocking is supported and the edge panel is enabled. Locking always
 * turns the runtime lock on. Unlocking restores the saved lock setting, except that priority mode
 * keeps it locked, so lock=false under priority mode still writes true.
 */
fun setEdgeLock(context: Context, lock: Boolean) {
    if (AltaNor.SUPPORT_EDGE_BLOCK && SettingData.isEdgePanelEnabled(context)) {
        if (lock) {
            SettingData.setEdgePanelLockOnRuntime(context, true)
        } else {
            SettingData.setEdgePanelLockOnRuntime(
                context,
                if (SettingData.isPriorityMode(context)) true
                else SettingData.isEdgePanelLockOn(context)
            )
        }
    }
}

/**
 * Picks the optimized tip only when weight info exists, is available and is not unknown. Every
 * other case, including a null event, gp or weightInfo, yields the learns-your-usage-patterns tip.
 */
fun getLearningInfoTipMessage(
    context: Context,
    event: AltaNorEvent.EVENT_PUBLISH_PERFORMANCE_MONITOR_DATA_ON_CHANGE?
): String {
    val gp = event?.gp
    val weightInfo = gp?.weightInfo
    return (if (weightInfo != null) {
        if (weightInfo.isAvailable && !weightInfo.isUnknown) {
            context.getString(R.string.DREAM_GH_BODY_THIS_GAME_IS_OPTIMIZED_FOR_THE_BEST_BALANCE_OF_BATTERY_LIFE_PERFORMANCE_AND_TEMPERATURE)
        } else {
            context.getString(R.string.DREAM_GH_BODY_GAME_BOOSTER_LEARNS_YOUR_USAGE_PATTERNS_FOR_EACH_GAME_YOU_PLAY_THIS_GAME_WILL_BE_OPTIMIZED_FOR_THE_BEST_BALANCE_OF_BATTERY_LIFE_PERFORMANCE_AND_TEMPERATURE)
        }
    } else {
        // Null marks missing weight info only; the elvis below turns it into the same learning tip
        // as the unavailable branch.
        null
    })
        ?: context.getString(R.string.DREAM_GH_BODY_GAME_BOOSTER_LEARNS_YOUR_USAGE_PATTERNS_FOR_EACH_GAME_YOU_PLAY_THIS_GAME_WILL_BE_OPTIMIZED_FOR_THE_BEST_BALANCE_OF_BATTERY_LIFE_PERFORMANCE_AND_TEMPERATURE)
}

fun getBatteryInfoTipMessage(context: Context): String =
    context.getString(R.string.DREAM_GH_BODY_GAME_BOOSTER_MEASURES_BATTERY_CONSUMPTION_AND_ESTIMATES_HOW_MUCH_BATTERY_TIME_YOULL_HAVE_TO_PLAY_THIS_GAME)

/**
 * Shows one of three states. Charging shows the charging label with its icon, a non-positive
 * prediction shows measuring with the icon hidden, and a positive prediction shows only the
 * remaining hours and minutes. The percent text and gauge are set after whichever state runs.
 */
fun updateBatteryInfo(layout: View?, isCharging: Boolean, percent: Int) {
    if (layout?.isVisible == true) {
        val batteryTextTv = layout.findViewById<TextView>(R.id.tv_battery_text)
        val timeContainer = layout.findViewById<RelativeLayout>(R.id.rl_battery_time_container)
        val timeTextTv = layout.findViewById<TextView>(R.id.tv_battery_time_text)
        val iconTv = layout.findViewById<ImageView>(R.id.iv_battery_icon)
        try {
            when {
                isCharging -> {
                    // The time row is hidden through its container when one exists, otherwise
                    // through the text view alone; invisible rather than gone keeps its space in
                    // the layout.
                    if (timeContainer != null) timeContainer.isInvisible = true
                    else if (timeTextTv != null) timeTextTv.isInvisible = true
                    if (batteryTextTv != null) batteryTextTv.isVisible = true
                    if (iconTv != null) iconTv.isVisible = true
                    batteryTextTv?.setText(R.string.DREAM_GH_BODY_CHARGING_ING)
                }

                else -> {
                    // Prediction is queried only when not charging; zero or a negative value means
                    // no estimate is available yet.
                    val predictionSecond = GosQueryUtil.getBatteryPredictionSeconds()
                    when {
                        predictionSecond <= 0L -> {
                            if (timeContainer != null) timeContainer.isInvisible = true
                            else if (timeTextTv != null) timeTextTv.isInvisible = true
                            if (batteryTextTv != null) batteryTextTv.isVisible = true
                            if (iconTv != null) iconTv.isInvisible = true
                            batteryTextTv?.setText(R.string.DREAM_GH_BODY_MEASURING_ING)
                        }

                        else -> {
                            if (timeContainer != null) timeContainer.isVisible = true
                            else if (timeTextTv != null) timeTextTv.isVisible = true
                            if (batteryTextTv != null) batteryTextTv.isInvisible = true
                            if (iconTv != null) iconTv.isInvisible = true
                            // Example: 5400 seconds gives toHours 1 and toMinutes 90, and 90 % 60
                            // = 30, so the two placeholders receive 1 and 30.
                            val duration = Duration.ofSeconds(predictionSecond)
                            timeTextTv?.text = String.format(
                                layout.context.getString(R.string.IDS_XTAG_BODY_P1SDU00A0H_P2SDU00A0M),
                                duration.toHours(),
                                duration.toMinutes() % 60
                            )
                        }
                    }
                }
            }
            // Reached by both the charging and the discharging paths, so the percent and gauge
            // always follow the passed value unless an exception occurs.
            layout.findViewById<TextView>(R.id.tv_battery_percent_text)?.text =
                layout.context.getPercentageAddedString(percent)
            layout.findViewById<BatteryGaugeView>(R.id.battery_gauge_view)?.setPercent(percent)
        } catch (e: IllegalStateException) {
            if (timeContainer != null) timeContainer.isInvisible = true
            else if (timeTextTv != null) timeTextTv.isInvisible = true
            if (batteryTextTv != null) batteryTextTv.isVisible = true
            if (iconTv != null) iconTv.isInvisible = true
            batteryTextTv?.setText(R.string.DREAM_GH_BODY_MEASURING_ING)
            layout.findViewById<TextView>(R.id.tv_battery_percent_text)?.text = "--"
            layout.findViewById<BatteryGaugeView>(R.id.battery_gauge_view)?.setPercent(0)
        }
    }
}

/**
 * Uses three tints. Good is used when memory was cleaned and the reading is bad or good. Bad is
 * used when memory was not cleaned and the reading is bad. Normal covers everything else,
 * including missing or unavailable info.
 */
fun updateMemoryInfo(layout: View?, event: AltaNorEvent.EVENT_PUBLISH_PERFORMANCE_MONITOR_DATA_ON_CHANGE?) {
    if (layout?.isVisible == true) {
        val memoryIcon = layout.findViewById<ImageView>(R.id.iv_memory_icon)
        val memoryText = layout.findViewById<TextView>(R.id.tv_memory_text)
        val memoryInfo = event?.gp?.memoryInfo
        // Shared fallback so every neutral path resets the tint and the label together.
        val letMemoryIconColorNormal = {
            memoryIcon?.backgroundTintList =
                ColorStateList.valueOf(layout.context.getColor(R.color.mainview_monitor_normal_color))
            memoryText?.setText(R.string.DREAM_GH_TMBODY_MONITORING_MEMORY)
        }
        if (memoryInfo?.isAvailable == true) {
            // After cleaning, even a bad reading is shown as freed up in the good tint, because
            // isBad and isGood both lead here.
            if (GamePerformanceMonitor.isMemoryCleaned()) {
                if (memoryInfo.isBad || memoryInfo.isGood) {
                    memoryIcon?.backgroundTintList =
                        ColorStateList.valueOf(layout.context.getColor(R.color.mainview_monitor_good_color))
                    memoryText?.setText(R.string.DREAM_GH_OPT_MEMORY_FREED_UP)
                    // Sent on every refresh that lands in this branch, not once per state change.
                    SAToolsUtil.sendEventToSA("500", "500P5")
                } else {
                    letMemoryIconColorNormal.invoke()
                }
            } else {
                if (memoryInfo.isBad) {
                    memoryIcon?.backgroundTintList =
                        ColorStateList.valueOf(layout.context.getColor(R.color.mainview_monitor_bad_color))
                    memoryText?.setText(R.string.DREAM_GH_HEADER_LOW_MEMORY)
                    SAToolsUtil.sendEventToSA("500", "500P2")
                } else {
                    letMemoryIconColorNormal.invoke()
                }
            }
        } else {
            letMemoryIconColorNormal.invoke()
        }
    }
}

/**
 * Mirrors updateMemoryInfo. While temperature control is active, a bad or good reading shows the
 * being-managed label in the good tint. Otherwise only a bad reading shows high temperature in the
 * bad tint, and the rest falls back to the neutral monitoring label.
 */
fun updateTemperatureInfo(
    layout: View?,
    event: AltaNorEvent.EVENT_PUBLISH_PERFORMANCE_MONITOR_DATA_ON_CHANGE?
) {
    if (layout?.isVisible == true) {
        val temperatureIcon = layout.findViewById<ImageView>(R.id.iv_temperature_icon)
        val temperatureText = layout.findViewById<TextView>(R.id.tv_temperature_text)
        val temperatureInfo = event?.gp?.temperatureInfo
        val letTemperatureIconColorNormal = {
            temperatureIcon?.backgroundTintList =
                ColorStateList.valueOf(layout.context.getColor(R.color.mainview_monitor_normal_color))
            temperatureText?.setText(R.string.DREAM_GH_TMBODY_MONITORING_TEMPERATURE)
        }
        if (temperatureInfo?.isAvailable == true) {
            // The control-active check decides whether a bad reading counts as handled (good tint)
            // or as a warning (bad tint).
            if (GamePerformanceMonitor.isTemperatureControlActivated()) {
                if (temperatureInfo.isBad || temperatureInfo.isGood) {
                    temperatureIcon?.backgroundTintList =
                        ColorStateList.valueOf(layout.context.getColor(R.color.mainview_monitor_good_color))
                    temperatureText?.setText(R.string.DREAM_GH_OPT_TEMPERATURE_IS_BEING_MANAGED)
                    SAToolsUtil.sendEventToSA("500", "500P4")
                } else {
                    letTemperatureIconColorNormal.invoke()
                }
            } else {
                if (temperatureInfo.isBad) {
                    temperatureIcon?.backgroundTintList =
                        ColorStateList.valueOf(layout.context.getColor(R.color.mainview_monitor_bad_color))
                    temperatureText?.setText(R.string.DREAM_GH_HEADER_HIGH_TEMPERATURE)
                    SAToolsUtil.sendEventToSA("500", "500P1")
                } else {
                    letTemperatureIconColorNormal.invoke()
                }
            }
        } else {
            letTemperatureIconColorNormal.invoke()
        }
    }
}

/**
 * Writes the learning label and the accessibility description of the info icon. With usable weight
 * info, a light weight shows the playtime benefit and a heavy one shows the fps benefit, each as a
 * whole percent. If the weight is neither light nor heavy, the label keeps its previous text while
 * the icon description still switches to optimized.
 */
fun updateAIInfo(
    layout: View?,
    learningInfoIcon: ImageView?,
    event: AltaNorEvent.EVENT_PUBLISH_PERFORMANCE_MONITOR_DATA_ON_CHANGE?
) {
    if (layout?.isVisible == true) {
        val aiText = layout.findViewById<TextView>(R.id.tv_learning_text)
        // Everything depends on the label existing; without it the icon description is not updated
        // either.
        aiText?.let {
            val weightInfo = event?.gp?.weightInfo
            if (weightInfo != null && weightInfo.isAvailable && !weightInfo.isUnknown) {
                when {
                    weightInfo.isLight -> {
                        // Benefit is a fraction: 0.127 × 100 = 12.7, which rounds to 13 for the
                        // placeholder.
                        aiText.text = String.format(
                            it.context.getString(R.string.DREAM_GH_SBODY_BATTERY_LIFE_INCREASED_BY_PDP),
                            (weightInfo.playtimeBenefit * 100f).roundToInt()
                        )
                    }

                    weightInfo.isHeavy -> {
                        aiText.text = String.format(
                            it.context.getString(R.string.DREAM_GH_SBODY_PERFORMANCE_IMPROVED_BY_PDP),
                            (weightInfo.fpsBenefit * 100f).roundToInt()
                        )
                    }
                }
                learningInfoIcon?.contentDescription =
                    it.context.getString(R.string.DREAM_GH_BODY_THIS_GAME_IS_OPTIMIZED_FOR_THE_BEST_BALANCE_OF_BATTERY_LIFE_PERFORMANCE_AND_TEMPERATURE)
            } else {
                aiText.text = it.context.getString(R.string.DREAM_GH_BODY_LEARNING_YOUR_USAGE_PATTERNS_ING)
                learningInfoIcon?.contentDescription =
                    it.context.getString(R.string.DREAM_GH_BODY_GAME_BOOSTER_LEARNS_YOUR_USAGE_PATTERNS_FOR_EACH_GAME_YOU_PLAY_THIS_GAME_WILL_BE_OPTIMIZED_FOR_THE_BEST_BALANCE_OF_BATTERY_LIFE_PERFORMANCE_AND_TEMPERATURE)
            }
        }
    }
}

/**
 * Reads both usage values before checking anything, so the queries run on every visible refresh.
 */
fun updateNetworkUsageInfo(layout: View?) {
    val context = layout?.context
    if (layout?.isVisible == true && context != null) {
        val todayUsage = context.getMobileDataUsageOfToday()
        val monthlyUsage = context.getMobileDataUsageOfThisMonth()
        val isSimStateReady = context.isDataSimStateReady
        val isMobileDataEnabled = SettingData.isMobileDataEnabled(context)
        TLog.d("simReady:$isSimStateReady mobileData:$isMobileDataEnabled today:$todayUsage monthly:$monthlyUsage")
        // Both fields are shown only when the data SIM is ready, mobile data is on and both
        // readings differ from -1. One unmeasured reading blanks both fields to "-".
        val isMobileDataMeasured =
            isSimStateReady && isMobileDataEnabled && todayUsage != -1L && monthlyUsage != -1L
        layout.findViewById<TextView>(R.id.tv_network_usage_today)?.apply {
            if (isMobileDataMeasured) {
                setUsageText(todayUsage)
            } else {
                text = "-"
            }
        }

        layout.findViewById<TextView>(R.id.tv_network_usage_monthly)?.apply {
            if (isMobileDataMeasured) {
                setUsageText(monthlyUsage)
            } else {
                text = "-"
            }
        }
    }
}

/**
 * Skips everything when the bottom icon layout is null. The navigation-lock button and its spacer
 * are always hidden. The record and screen-lock buttons are shown or hidden together with their
 * own spacer views, so the gaps match the visible buttons.
 */
fun updateBottomIconStatus(
    context: Context,
    bottomIconsLayout: View?,
    naviLockView: View?,
    screenLockView: View?,
    recordView: View?
) {
    if (bottomIconsLayout != null) {
        naviLockView?.isGone = true
        bottomIconsLayout.findViewById<View>(R.id.main_menu_large_button_space_navi_lock_touch_lock)?.isGone =
            true

        // The record button shows if built-in recording is supported, or if an external recorder
        // is registered and idle. An external recorder that is currently recording hides it unless
        // built-in recording is supported.
        if (RecordSetting.isRecordingSupported(context) || (ScreenRecorder.isRegistered() && !ScreenRecorder.isRecording())) {
            recordView?.isVisible = true
            bottomIconsLayout.findViewById<View>(R.id.main_menu_large_button_space_screenshot_record)?.isVisible =
                true
        } else {
            recordView?.isGone = true
            bottomIconsLayout.findViewById<View>(R.id.main_menu_large_button_space_screenshot_record)?.isGone =
                true
        }

        // An enabled voice assistant hides the screen-lock button and its spacer; otherwise both
        // are shown.
        if (AltaNor.isVoiceAssistantEnabled()) {
            screenLockView?.isGone = true
            bottomIconsLayout.findViewById<View>(R.id.main_menu_large_button_space_touch_lock_screenshot)?.isGone =
                true
        } else {
            screenLockView?.isVisible = true
            bottomIconsLayout.findViewById<View>(R.id.main_menu_large_button_space_touch_lock_screenshot)?.isVisible =
                true
        }
    }
}

/**
 * True whenever the SW controller game has started; a plain started game counts only on tablet or
 * foldable devices.
 */
fun needShowXCloudMainView(): Boolean = XCloud.isSWControllerGameStarted ||
        (XCloud.isGameStarted && (DeviceInfo.TABLET || DeviceInfo.FOLDABLE))
