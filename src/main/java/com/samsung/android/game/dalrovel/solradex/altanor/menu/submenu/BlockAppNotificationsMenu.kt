/*
 * Submenu with a single switch row that turns the no-alerts setting on or off. The layout and its
 * binding are built lazily on first access, and inflateContents returns their root. updateStatus
 * copies the current value from DeviceSettings into the switch and its label. A tap on the row
 * flips the switch, and the switch's change listener passes the new value to setNoAlerts and
 * relabels the row.
 */
package com.samsung.android.game.dalrovel.solradex.altanor.menu.submenu

import com.samsung.android.game.dalrovel.R.layout as LayoutRes
import com.samsung.android.game.dalrovel.R.id as ResourceIds
import com.samsung.android.game.dalrovel.R.string as StringRes

import android.annotation.SuppressLint
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView

import databinding.SwitchRowBinding

import com.samsung.android.game.dalrovel.common.utility.DeviceSettings
import com.samsung.android.game.dalrovel.solradex.altanor.menu.AbstractAltaNorMenu
import com.samsung.android.game.dalrovel.solradex.altanor.menu.AbstractAltaNorSubMenu
import com.samsung.android.game.dalrovel.solradex.altanor.menu.setNoAlerts

import databinding.BlockNotificationsBinding

import app.events.EventManager

import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater


@SuppressLint("InflateParams")
class BlockAppNotificationsMenu(eventMgr: EventManager, parent: AbstractAltaNorMenu, type_submenu: Int) :
    AbstractAltaNorSubMenu(eventMgr, parent, type_submenu),
    View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Inflates the layout once, on first access through container or textSwitch. It throws naming
     * the first required view that is absent; tv_description is only checked for presence.
     */
    private val binding: BlockNotificationsBinding by lazy {
        val layout = LayoutInflater.from(this.context)
            .inflate(LayoutRes.layout_submenu_block_app_notifications, null, false)
        var missingId = ResourceIds.rl_switch
        val ll_switchView = ViewBindings.findChildViewById<View>(layout, missingId)
        if (ll_switchView != null) {
            val actAddNewPositionBtnRl = SwitchRowBinding.bind(ll_switchView)
            missingId = ResourceIds.tv_description
            if (ViewBindings.findChildViewById<View>(layout, missingId) as TextView? != null) {
                return@lazy BlockNotificationsBinding(layout as LinearLayout, actAddNewPositionBtnRl)
            }
        }
        val resourceName = layout.getResources().getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    private val container: LinearLayout by lazy {
        this.binding.root
    }
    private val textSwitch: RelativeLayout by lazy {
        this.binding.rlSwitch.root as RelativeLayout
    }

    /**
     * Flipping the switch fires onCheckedChanged, so row taps and direct switch toggles both go
     * through the same handler.
     */
    override fun onClick(v: View) {
        val switch = textSwitch.findViewById<Switch>(ResourceIds.sw_switch)
        switch.setChecked(!switch.isChecked())
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        setNoAlerts(isChecked)
        invalidateSwitchText(isChecked)
    }

    /**
     * The row's click listener and the switch's change listener are attached here; without this
     * call, taps change nothing.
     */
    override fun bindListener() {
        super.bindListener()
        (binding.rlSwitch.root as RelativeLayout).setOnClickListener(this)
        textSwitch.findViewById<Switch>(ResourceIds.sw_switch)
            .setOnCheckedChangeListener(this)
    }

    override fun inflateContents(): LinearLayout {
        return container
    }

    override fun updateStatus() {
        val menuFloatingItem = this.subMenuLayout
        menuFloatingItem.tvSubmenuTitle.setText(StringRes.DREAM_GH_TMBODY_NOTIFICATIONS)
        // The switch and label show the stored value each time the submenu refreshes.
        val noAlerts = DeviceSettings.isNoAlertsEnabled(this.context)
        textSwitch.findViewById<Switch>(ResourceIds.sw_switch).setChecked(noAlerts)
        invalidateSwitchText(noAlerts)
    }

    /**
     * Changes only the label text to on or off; the switch's state is left untouched.
     */
    private fun invalidateSwitchText(isEnabled: Boolean) {
        textSwitch.findViewById<TextView>(ResourceIds.tv_title).setText(
            if (isEnabled) StringRes.MIDS_GH_SBODY_ON else StringRes.MIDS_GH_SBODY_OFF
        )
    }
}
