/*
 * Fills in the battery text of a GameSirSettingView each time it is attached to a window, reading
 * the current status from the GTouchDeviceManager singleton. Detaching does nothing, so the text
 * is refreshed only on attach.
 */
package com.samsung.android.game.dalrovel.gamesir

import com.samsung.android.game.dalrovel.R.string as ResourceIds

import android.view.View
import android.widget.TextView

import com.zenverex.gtouch.sdk.GTouchDeviceManager

class GameSirSettingViewAttachListener(private val gameSirSettingView: GameSirSettingView) :
    View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        GTouchDeviceManager.getInstance().deviceStatusInfo?.also {
            // A null or blank slaveBatteryStr selects the string that shows battery2 alone.
            // Otherwise both values are formatted.
            if (it.slaveBatteryStr.isNullOrBlank()) {
                (gameSirSettingView.titleViews.batteryInfoText as TextView).text = gameSirSettingView.context.getString(
                    ResourceIds.cnf_game_sir_setting_title_game_sir_battery_info_one, it.battery2
                )
            } else {
                (gameSirSettingView.titleViews.batteryInfoText as TextView).text = gameSirSettingView.context.getString(
                    ResourceIds.cnf_game_sir_setting_title_game_sir_battery_info, it.battery2, it.slaveBatteryStr
                )
            }
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
    }
}
