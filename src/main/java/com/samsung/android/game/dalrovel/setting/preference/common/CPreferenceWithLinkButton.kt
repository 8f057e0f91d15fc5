/*
 * A preference row with an install_btn ImageView whose clicks are forwarded to the attached
 * PreferenceController, but only if that controller also implements OnPreferenceClickListener. The
 * controller is also handed each bound view holder. attachController has to run before the row is
 * bound for either of these to take effect.
 */
package com.samsung.android.game.dalrovel.setting.preference.common

import com.samsung.android.game.dalrovel.R


import binding.ControllerAware

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

import com.samsung.android.game.dalrovel.setting.preference.controller.PreferenceController

class CPreferenceWithLinkButton(context: Context, attrs: AttributeSet?) : Preference(context, attrs), ControllerAware {
    var controller: PreferenceController<*>? = null

    override fun attachController(preferenceInterface: PreferenceController<*>) {
        this.controller = preferenceInterface
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        (holder.itemView.findViewById(R.id.install_btn) as ImageView).setOnClickListener { (controller as? Preference.OnPreferenceClickListener)?.onPreferenceClick(this) }
        // Runs after the click listener is set, so the controller receives a view that is already
        // wired.
        controller?.bindView(holder)
    }
}
