/*
 * Drop-down preference whose row can be adjusted by two outside objects each time it is bound. A
 * BasePreferenceController arrives through onResult and a PreferenceController through
 * attachController. On each bind the base class fills the row first, then the bind listener runs,
 * then the controller, so the controller's changes win. Either may be absent.
 */
package com.samsung.android.game.dalrovel.setting.preference.common

import android.content.Context
import android.util.AttributeSet
import androidx.preference.DropDownPreference
import androidx.preference.PreferenceViewHolder
import app.events.callback.ResultListener
import app.game.setting.BasePreferenceController
import binding.ControllerAware
import com.samsung.android.game.dalrovel.setting.preference.controller.PreferenceController

class CDropDownPreference(context: Context, attrs: AttributeSet?) : DropDownPreference(context, attrs), ResultListener, ControllerAware {
    var bindListener : BasePreferenceController?=null
    var controller: PreferenceController<*>? = null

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
