/*
 * Shows a submenu with one on/off row for the performance-temperature-control setting, plus a
 * description that differs between tablets and other devices. The layout is inflated lazily on
 * first use, and each required child view is checked. updateStatus reads the stored setting into
 * the switch. A click on the row flips the switch, and the switch's change listener stores the new
 * value and relabels the row. Both the row click and a programmatic change of the switch go
 * through that one listener, so it is the only place the setting is written.
 */
package com.samsung.android.game.dalrovel.solradex.altanor.menu.submenu

import com.samsung.android.game.dalrovel.R.layout as LayoutIds
import com.samsung.android.game.dalrovel.R.id as ResourceIds
import com.samsung.android.game.dalrovel.R.string as StringIds

import databinding.SwitchRowBinding

import android.annotation.SuppressLint
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView

import app.intent.DeviceUtils
import com.samsung.android.game.dalrovel.common.utility.DeviceSettings
import com.samsung.android.game.dalrovel.solradex.altanor.menu.AbstractAltaNorMenu
import com.samsung.android.game.dalrovel.solradex.altanor.menu.AbstractAltaNorSubMenu
import com.samsung.android.game.dalrovel.solradex.altanor.menu.setPerformanceTemperatureControl

import databinding.AutoControlsBinding



import app.events.EventManager
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater

@SuppressLint("InflateParams")
class NGBAutoControlsMenu(
    eventMgr: EventManager,
    parent: AbstractAltaNorMenu,
    type_submenu: Int,
) : AbstractAltaNorSubMenu(eventMgr, parent, type_submenu),
    CompoundButton.OnCheckedChangeListener,
    View.OnClickListener {
    /**
     * Inflates without a parent and checks for rl_switch, then tv_description. missingId always
     * holds the id looked up last, so the exception names the first one absent. For example, if
     * rl_switch is found but tv_description is not, the message names tv_description.
     */
    private val submenuPerformanceMonitorAutoControlsBinding: AutoControlsBinding by lazy {
        val view = LayoutInflater.from(context).inflate(
            LayoutIds.layout_submenu_performance_monitor_auto_controls,
            null,
            false)
        var missingId = ResourceIds.rl_switch
        val switchView = ViewBindings.findChildViewById<View>(view, missingId)
        if (switchView != null) {
            val switchRow = SwitchRowBinding.bind(switchView)
            missingId = ResourceIds.tv_description
            val description = ViewBindings.findChildViewById<View>(view, missingId) as TextView?
            if (description != null) {
                return@lazy AutoControlsBinding(view as LinearLayout, switchRow, description)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * container and textSwitch both read the same lazy binding, so whichever is accessed first
     * triggers the inflation.
     */
    private val container: LinearLayout by lazy { submenuPerformanceMonitorAutoControlsBinding.root }
    private val textSwitch: RelativeLayout by lazy { submenuPerformanceMonitorAutoControlsBinding.rlSwitch.root as RelativeLayout }

    override fun bindListener() {
        super.bindListener()
        textSwitch.setOnClickListener(this)
        // The checked-change listener goes on the inner Switch and the click listener on the whole
        // row, so a tap anywhere on the row also reaches onCheckedChanged through onClick.
        textSwitch.findViewById<Switch>(ResourceIds.sw_switch).setOnCheckedChangeListener(this)
    }

    override fun inflateContents(): LinearLayout {
        val container = container
        val tvDesc = submenuPerformanceMonitorAutoControlsBinding.tvDescription
        // Only the description text depends on the device type; the layout and the switch behave
        // the same on both.
        if (DeviceUtils.isTablet()) {
            tvDesc.setText(StringIds.DREAM_GH_BODY_AUTOMATICALLY_REDUCE_AUDIO_VOLUME_AND_VIDEO_FRAME_RATE_WHEN_THE_TABLETS_TEMPERATURE_GETS_TOO_HIGH_AND_CLOSE_BACKGROUND_APPS_WHEN_MEMORY_IS_LOW)
        } else {
            tvDesc.setText(StringIds.DREAM_GH_BODY_AUTOMATICALLY_REDUCE_AUDIO_VOLUME_AND_VIDEO_FRAME_RATE_MSG)
        }
        return container
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The setting is stored before the label changes, so the label always matches what was
        // just written.
        setPerformanceTemperatureControl(isChecked)
        invalidateSwitchText(isChecked)
    }

    override fun onClick(v: View) {
        val swSwitch = textSwitch.findViewById<Switch>(ResourceIds.sw_switch)
        // Setting isChecked fires onCheckedChanged only when the state actually changes, and this
        // flip always changes it, so every row click stores the new value through that listener.
        swSwitch.isChecked = !swSwitch.isChecked
    }

    override fun updateStatus() {
        this.layout?.findViewById<TextView>(ResourceIds.tv_submenu_title)?.setText(StringIds.DREAM_GH_TMBODY_AUTO_MANAGE_PERFORMANCE)
        val flag = DeviceSettings.isPerformanceTemperatureControl(context)
        // If bindListener has already run and the stored value differs from the switch's current
        // state, this assignment fires onCheckedChanged. That writes back the same value just read
        // and updates the label.
        textSwitch.findViewById<Switch>(ResourceIds.sw_switch).isChecked = flag
        invalidateSwitchText(flag)
    }

    private fun invalidateSwitchText(value: Boolean) {
        textSwitch.findViewById<TextView>(ResourceIds.tv_title).setText(if (value) StringIds.MIDS_GH_SBODY_ON else StringIds.MIDS_GH_SBODY_OFF)
    }
}
