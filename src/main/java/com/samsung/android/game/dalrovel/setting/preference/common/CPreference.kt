/*
 * Plain preference whose row binding and taps can be handed to outside objects. onResult stores a
 * BasePreferenceController that gets the holder after the base bind. Taps are routed only to
 * clickListener.
 */
package com.samsung.android.game.dalrovel.setting.preference.common

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import app.events.callback.ResultListener
import app.game.setting.BasePreferenceController
import app.preference.OnPreferenceClickedListener

class CPreference(context: Context, attrs: AttributeSet?) : Preference(context,attrs), ResultListener {
    var bindListener : BasePreferenceController?=null
    var clickListener: OnPreferenceClickedListener? = null

    /**
     * Taps go only to clickListener; when none is set, this step does nothing.
     */
    override fun onClick() {
        clickListener?.onPreferenceClick(this)
    }

    override fun onResult(controller: BasePreferenceController?){
        this.bindListener = controller
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        bindListener?.onBind(holder)
    }
}
