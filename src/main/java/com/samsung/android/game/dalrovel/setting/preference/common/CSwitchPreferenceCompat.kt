package com.samsung.android.game.dalrovel.setting.preference.common

import android.content.Context
import android.util.AttributeSet
import androidx.preference.PreferenceViewHolder
import androidx.preference.SwitchPreferenceCompat
import app.events.callback.ResultListener
import app.game.setting.BasePreferenceController

class CSwitchPreferenceCompat(context: Context, attrs: AttributeSet?) : SwitchPreferenceCompat(context, attrs), ResultListener {
    var bindListener : BasePreferenceController?=null

    /**
     * Saves the controller that is called on bind; setting null stops the bind notifications.
     */
    override fun onResult(controller: BasePreferenceController?){
        this.bindListener = controller
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // Runs after the base class bind, so the controller's changes to the row take precedence.
        bindListener?.onBind(holder)
    }
}
