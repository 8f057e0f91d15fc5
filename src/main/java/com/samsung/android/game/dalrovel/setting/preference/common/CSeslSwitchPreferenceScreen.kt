/*
 * Samsung switch-screen preference that calls the BasePreferenceController stored by onResult with
 * the view holder on every bind. The base class binds first, so the controller sees a fully bound
 * row. With no controller stored, it binds exactly like its parent.
 */
package com.samsung.android.game.dalrovel.setting.preference.common

import android.content.Context
import android.util.AttributeSet
import androidx.preference.PreferenceViewHolder
import androidx.preference.SeslSwitchPreferenceScreen
import app.events.callback.ResultListener
import app.game.setting.BasePreferenceController

class CSeslSwitchPreferenceScreen(context: Context, attrs: AttributeSet?) : SeslSwitchPreferenceScreen(context, attrs), ResultListener {
    var bindListener : BasePreferenceController?=null

    override fun onResult(controller: BasePreferenceController?){
        this.bindListener = controller
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        bindListener?.onBind(holder)
    }
}
