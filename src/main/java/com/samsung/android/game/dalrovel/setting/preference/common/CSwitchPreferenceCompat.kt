/*
 * Switch preference whose row is adjusted on bind and whose changes can be handed to an outside
 * listener. On bind, the base class runs first, then the BasePreferenceController stored by
 * onResult, then the attached PreferenceController. A change request is forwarded to
 * changeListener and accepted only when no such listener is set. Every listener is optional and
 * can be replaced at any time.
 */
package com.samsung.android.game.dalrovel.setting.preference.common

import android.content.Context
import android.util.AttributeSet
import androidx.preference.PreferenceViewHolder
import androidx.preference.SwitchPreferenceCompat
import app.events.callback.ResultListener
import app.game.setting.BasePreferenceController
import binding.ControllerAware
import com.samsung.android.game.dalrovel.setting.preference.controller.PreferenceController
import app.preference.OnPreferenceChangedListener

class CSwitchPreferenceCompat(context: Context, attrs: AttributeSet?) : SwitchPreferenceCompat(context, attrs), ResultListener, ControllerAware {
    var bindListener : BasePreferenceController?=null
    var controller: PreferenceController<*>? = null
    var changeListener: OnPreferenceChangedListener? = null

    // With a change listener the controller sets the checked state, so the switch's own toggle is refused.
    init {
        // The listener is called first, then the result is computed. True lets the switch flip and
        // persist the value. False leaves the stored value and the checked state unchanged until
        // someone else sets them.
        setOnPreferenceChangeListener { pref, newValue -> changeListener?.onPreferenceChange(pref, newValue); changeListener == null }
    }

    override fun onResult(controller: BasePreferenceController?){
        this.bindListener = controller
    }

    override fun attachController(controller: PreferenceController<*>) {
        this.controller = controller
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        bindListener?.onBind(holder)
        controller?.bindView(holder)
    }
}
