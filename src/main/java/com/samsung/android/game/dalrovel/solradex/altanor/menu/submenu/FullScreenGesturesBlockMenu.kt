/*
 * Shows one switch row for the double-swipe gesture setting, with an on/off label on the switch.
 * The layout inflates lazily on the first use of container or textSwitch, and inflateContents
 * hands the container to the base class. updateStatus loads the saved state from shared
 * preferences. A row click flips the switch, and onCheckedChanged passes the change to
 * setDoubleSwipe and relabels the switch.
 */
package com.samsung.android.game.dalrovel.solradex.altanor.menu.submenu

import com.samsung.android.game.dalrovel.R.id as ResourceIds
import com.samsung.android.game.dalrovel.R.layout as LayoutRes
import com.samsung.android.game.dalrovel.R.string as StringRes


import databinding.SwitchRowBinding

import android.annotation.SuppressLint
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch

import app.boost.SharedPrefs as PrefUtil
import com.samsung.android.game.dalrovel.solradex.altanor.menu.AbstractAltaNorMenu
import com.samsung.android.game.dalrovel.solradex.altanor.menu.AbstractAltaNorSubMenu
import com.samsung.android.game.dalrovel.solradex.altanor.menu.setDoubleSwipe

import databinding.GestureBlockBinding

import app.events.EventManager
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater


@SuppressLint("InflateParams")
class FullScreenGesturesBlockMenu(eventMgr: EventManager, parent: AbstractAltaNorMenu, typeSubmenu: Int) :
    AbstractAltaNorSubMenu(eventMgr, parent, typeSubmenu), View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Inflation requires rl_switch and tv_description and throws NullPointerException naming a
     * missing id; tv_description is only checked, not kept.
     */
    private val binding: GestureBlockBinding by lazy {
        val view = LayoutInflater.from(context)
            .inflate(LayoutRes.layout_submenu_full_screen_gestures_block, null, false)

        // A missing required child fails like generated view binding.
        fun requireChild(id: Int): View = ViewBindings.findChildViewById<View>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val switchRow = SwitchRowBinding.bind(requireChild(ResourceIds.rl_switch))
        requireChild(ResourceIds.tv_description)
        GestureBlockBinding(view as LinearLayout, switchRow)
    }

    private val container: LinearLayout by lazy { binding.root }

    private val textSwitch: RelativeLayout by lazy {
        binding.switchRow.root as RelativeLayout
    }

    /**
     * The switch's own text carries the on or off string.
     */
    private fun invalidateSwitchText(value: Boolean) {
        textSwitch.findViewById<Switch>(ResourceIds.sw_switch)
            .setText(if (value) StringRes.MIDS_GH_SBODY_ON else StringRes.MIDS_GH_SBODY_OFF)
    }

    override fun bindListener() {
        super.bindListener()
        textSwitch.setOnClickListener(this)
        textSwitch.findViewById<Switch>(ResourceIds.sw_switch)
            .setOnCheckedChangeListener(this)
    }

    override fun inflateContents(): LinearLayout {
        return container
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        setDoubleSwipe(isChecked)
        invalidateSwitchText(isChecked)
    }

    /**
     * Flipping the switch fires onCheckedChanged once bindListener has attached it, which saves
     * the value and relabels.
     */
    override fun onClick(view: View) {
        textSwitch.findViewById<Switch>(ResourceIds.sw_switch).let {
            it.isChecked = !it.isChecked
        }
    }

    /**
     * Setting isChecked fires the listener only when the value changes, so the label is also set
     * here directly. For example, a saved true with the switch already on gives no callback, yet
     * invalidateSwitchText(true) still runs.
     */
    override fun updateStatus() {
        subMenuLayout.tvSubmenuTitle.setText(StringRes.DREAM_GH_TMBODY_NAVIGATION_GESTURES)
        val on = PrefUtil.getBoolean(context, "pref_setting_double_swipe_on", false)
        textSwitch.findViewById<Switch>(ResourceIds.sw_switch).let {
            it.isChecked = on
        }
        invalidateSwitchText(on)
    }
}
