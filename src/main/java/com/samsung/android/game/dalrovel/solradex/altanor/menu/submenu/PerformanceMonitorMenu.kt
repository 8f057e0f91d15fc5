/*
 * Shows the performance monitor submenu: a temperature line, a memory line, an auto-controls row
 * and an app-interruptions row. showMenu takes one PerfMonitor status snapshot into
 * initialGamePerformance. updateStatus and the switch handler both draw the two readings from that
 * snapshot rather than asking for a fresh one. inflateContents stores the root and the row views
 * in nullable fields, which bindListener and the invalidate methods read, so those calls do
 * nothing until inflation has happened. Clicking a row opens a further submenu through addSubMenu.
 */
package com.samsung.android.game.dalrovel.solradex.altanor.menu.submenu

import com.samsung.android.game.dalrovel.R.color as ColorIds
import com.samsung.android.game.dalrovel.R.layout as LayoutIds
import com.samsung.android.game.dalrovel.R.id as ResourceIds
import com.samsung.android.game.dalrovel.R.string as StringIds

import app.perf.PerfMonitor
import app.perf.PerfStatus

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView

import app.intent.DeviceUtils
import com.samsung.android.game.dalrovel.common.utility.DeviceSettings
import app.boost.EventPublisher
import com.samsung.android.game.dalrovel.solradex.altanor.menu.AbstractAltaNorMenu
import com.samsung.android.game.dalrovel.solradex.altanor.menu.AbstractAltaNorSubMenu
import com.samsung.android.game.dalrovel.solradex.altanor.menu.setPerformanceTemperatureControl

import log.Logger

import databinding.PerformanceMonitorBinding

import databinding.RowBinding

import databinding.AutoControlsRowBinding


import com.samsung.android.game.dalrovel.common.extenstions.setChecked


import app.events.EventManager

import app.events.Event as EventRecord // The hub's event
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater

class PerformanceMonitorMenu(
        eventMgr: EventManager,
        parent: AbstractAltaNorMenu?,
        type_submenu: Int,
) : AbstractAltaNorSubMenu(eventMgr, parent, type_submenu), CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    /**
     * All view fields stay null until inflateContents or the invalidate methods fill them in. Code
     * that reads them uses safe calls, so it skips its work while they are null.
     */
    private var appInterruptions: RelativeLayout? = null
    private var appInterruptionsText: TextView? = null
    private var autoControls: RelativeLayout? = null
    private var autoControlsSwitch: Switch? = null
    private var autoControlsText: TextView? = null
    /**
     * Stays null until showMenu runs; the invalidate methods treat null as neither cleaned nor
     * throttled.
     */
    private var initialGamePerformance: PerfStatus? = null
    private var newestEvent: EventRecord? = null
    private var performanceMonitorLayout: LinearLayout? = null

    /**
     * Inflates with the event manager's context and checks each required id in turn, with
     * missingId tracking the last id tried for the final error. The app-interruptions row also
     * needs a tv_title inside it, and its absence throws its own message naming that inner id.
     * Only the root and the two row bindings are kept; the other views are found again by id
     * later.
     */
    private val binding: PerformanceMonitorBinding by lazy {
        val view = LayoutInflater.from(eventMgr.context)
                .inflate(LayoutIds.layout_submenu_performance_monitor, null, false)
        var missingId = ResourceIds.iv_memory_icon
        if (ViewBindings.findChildViewById<View>(view, missingId) as ImageView? != null) {
            missingId = ResourceIds.iv_temperature_icon
            if (ViewBindings.findChildViewById<View>(view, missingId) as ImageView? != null) {
                missingId = ResourceIds.rl_app_interruptions
                val appInterruptionsView = ViewBindings.findChildViewById<View>(view, missingId)
                if (appInterruptionsView != null) {
                    val titleId = ResourceIds.tv_title
                    if (ViewBindings.findChildViewById<View>(appInterruptionsView, titleId) as TextView? == null) {
                        val resourceName = appInterruptionsView.resources.getResourceName(titleId)
                        throw NullPointerException("Missing required view with ID: $resourceName")
                    }
                    val appInterruptionsRow = RowBinding(appInterruptionsView as RelativeLayout)
                    missingId = ResourceIds.rl_auto_controls
                    val autoControlsView = ViewBindings.findChildViewById<View>(view, missingId)
                    if (autoControlsView != null) {
                        val autoControlsRow = AutoControlsRowBinding.bind(autoControlsView)
                        missingId = ResourceIds.tv_memory_ac_detail
                        if (ViewBindings.findChildViewById<View>(view, missingId) as TextView? != null) {
                            missingId = ResourceIds.tv_memory_ac_text
                            if (ViewBindings.findChildViewById<View>(view, missingId) as TextView? != null) {
                                missingId = ResourceIds.tv_memory_text
                                if (ViewBindings.findChildViewById<View>(view, missingId) as TextView? != null) {
                                    missingId = ResourceIds.tv_temperature_ac_detail
                                    if (ViewBindings.findChildViewById<View>(view, missingId) as TextView? != null) {
                                        missingId = ResourceIds.tv_temperature_ac_text
                                        if (ViewBindings.findChildViewById<View>(view, missingId) as TextView? != null) {
                                            missingId = ResourceIds.tv_temperature_text
                                            if (ViewBindings.findChildViewById<View>(view, missingId) as TextView? != null) {
                                                return@lazy PerformanceMonitorBinding(view as LinearLayout, appInterruptionsRow, autoControlsRow)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private fun invalidateAppInterruptions() {
        // Holds the row's title view, or null if the row has not been inflated yet.
        this.appInterruptionsText = appInterruptions?.findViewById<TextView?>(ResourceIds.tv_title)?.apply {
            setText(StringIds.DREAM_GH_TMBODY_INTERRUPTIONS_FROM_APPS)
        }
    }

    private fun invalidateAutoControls() {
        this.autoControlsText = autoControls?.findViewById<TextView>(ResourceIds.tv_title)?.apply {
            setText(StringIds.DREAM_GH_TMBODY_AUTO_MANAGE_PERFORMANCE)
        }
        // autoControlsSwitch is assigned only here, so onCheckedChanged ignores switch changes
        // until updateStatus has run once.
        this.autoControlsSwitch = autoControls?.findViewById<Switch>(ResourceIds.sw_switch)?.apply {
            setChecked(this, DeviceSettings.isPerformanceTemperatureControl(context), this@PerformanceMonitorMenu)
        }
    }

    private fun invalidateMemory(gp: PerfStatus?) {
        performanceMonitorLayout?.let {
            val ivMemoryIcon = it.findViewById<ImageView?>(ResourceIds.iv_memory_icon)
            val tvMemoryText = it.findViewById<TextView?>(ResourceIds.tv_memory_text)
            val tvMemoryNormalText = it.findViewById<TextView?>(ResourceIds.tv_memory_ac_text)
            val tvMemoryNormalDetailText = it.findViewById<TextView?>(ResourceIds.tv_memory_ac_detail)
            val autoControlled = gp?.memoryCleaned == true // The memory reading is the status's cleaned flag
            // The monitoring line is shown unless memory was cleaned, in which case the
            // auto-control text and its detail are shown instead. The icon takes the normal tint.
            tvMemoryText?.visibility = if (autoControlled) View.GONE else View.VISIBLE
            tvMemoryNormalText?.visibility = if (autoControlled) View.VISIBLE else View.GONE
            tvMemoryNormalDetailText?.visibility = if (autoControlled) View.VISIBLE else View.GONE
            // The tint is the normal colour whatever the reading, so only text visibility shows
            // the state.
            ivMemoryIcon?.backgroundTintList = ColorStateList.valueOf(
                    it.context.getColor(ColorIds.mainview_monitor_normal_color))
            tvMemoryText?.setText(StringIds.DREAM_GH_TMBODY_MONITORING_MEMORY)
        }
    }

    private fun invalidateTemperature(gp: PerfStatus?) {
        performanceMonitorLayout?.let {
            val ivTemperatureIcon = it.findViewById<ImageView?>(ResourceIds.iv_temperature_icon)
            val tvTemperatureText = it.findViewById<TextView?>(ResourceIds.tv_temperature_text)
            val tvTemperatureNormalText = it.findViewById<TextView?>(ResourceIds.tv_temperature_ac_text)
            val tvTemperatureNormalDetailText = it.findViewById<TextView?>(ResourceIds.tv_temperature_ac_detail)
            // On tablets the detail text is replaced; on other devices it keeps the text from the
            // layout.
            if (DeviceUtils.isTablet()) {
                tvTemperatureNormalDetailText
                        ?.setText(StringIds.DREAM_GH_BODY_VOLUME_IS_LIMITED_UNTIL_YOUR_TABLET_COOLS_DOWN)
            }
            val throttled = gp?.thermalThrottled == true // The temperature reading is the status's throttled flag
            // For example, thermalThrottled = true hides the monitoring text and shows the
            // auto-control text and its detail.
            tvTemperatureText?.visibility = if (throttled) View.GONE else View.VISIBLE
            tvTemperatureNormalText?.visibility = if (throttled) View.VISIBLE else View.GONE
            tvTemperatureNormalDetailText?.visibility = if (throttled) View.VISIBLE else View.GONE
            ivTemperatureIcon?.backgroundTintList = ColorStateList.valueOf(
                    it.context.getColor(ColorIds.mainview_monitor_normal_color))
            tvTemperatureText?.setText(StringIds.DREAM_GH_TMBODY_MONITORING_TEMPERATURE)
        }
    }

    private fun onPerformanceMonitorDataChange(gp: PerfStatus?) {
        // Both invalidate methods check the layout themselves, so this check only avoids two calls
        // that would do nothing.
        if (performanceMonitorLayout != null) {
            invalidateTemperature(gp)
            invalidateMemory(gp)
        }
    }

    override fun bindListener() {
        super.bindListener()
        // If the rows are not inflated yet, these safe calls bind nothing.
        autoControls?.setOnClickListener(this)
        appInterruptions?.setOnClickListener(this)
    }

    @SuppressLint("InflateParams")
    override fun inflateContents(): LinearLayout {
        // binding is lazy, so repeated calls return the same root and reassign the same row views
        // to the fields.
        return binding.root.also {
            performanceMonitorLayout = it
            autoControls = binding.rlAutoControls.root as RelativeLayout
            appInterruptions = binding.rlAppInterruptions.root as RelativeLayout
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The identity check limits the handler to the auto-controls switch found in
        // invalidateAutoControls.
        if (autoControlsSwitch === buttonView) {
            setPerformanceTemperatureControl(isChecked)
            // The readings are redrawn from the snapshot taken in showMenu, not from a new status.
            invalidateTemperature(initialGamePerformance)
            invalidateMemory(initialGamePerformance)
            // Logs 1 when the switch is on and 0 when it is off.
            Logger.d(
                    "SAToolsUtil",
                    "strScreenID = P50, strEventID = P501, value = " + (if (isChecked) 1 else 0).toLong())
        }
    }

    override fun onClick(view: View) {
        when (view) {
            autoControls -> {
                // Row clicks open submenus by type number: 11 for the auto-controls row and 12 for
                // the app-interruptions row. The switch inside the auto-controls row still reports
                // changes through onCheckedChanged.
                addSubMenu(11)
            }

            appInterruptions -> {
                addSubMenu(12)
            }
        }
    }

    override fun showMenu() {
        // The snapshot is taken before delegating to the base class. The readings therefore
        // reflect the status when the menu opens, and nothing in this class refreshes them
        // afterwards.
        initialGamePerformance = PerfMonitor.getStatus()
        super.showMenu()
    }

    /**
     * Published events are ignored here, so they do not change the displayed readings.
     */
    override fun subscribe(publisher: EventPublisher, eventObject: Any) {
    }

    override fun updateStatus() {
        layout?.findViewById<TextView>(ResourceIds.tv_submenu_title)?.apply {
            this.setText(StringIds.DREAM_GH_HEADER_PERFORMANCE_MONITOR)
        }
        // The readings are drawn before the rows, and the rows' texts and switch state are set
        // again on every status update.
        invalidateTemperature(initialGamePerformance)
        invalidateMemory(initialGamePerformance)
        invalidateAutoControls()
        invalidateAppInterruptions()
    }
}
