/*
 * Shows an update-available card in a preference screen. Each bind fills in three fixed strings
 * and attaches whatever click listeners the owner has set. The listeners are read only in
 * onBindViewHolder, so setting them after the card is bound takes effect on the next bind.
 */
package com.samsung.android.game.dalrovel.setting.ui

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import app.ui.widget.ClickHandler
import com.samsung.android.game.dalrovel.R
import app.databinding.SettingsCardUpdateBinding
import app.dalrovel.flow.ActionClickListener
import app.ui.style.ViewStyleUtils

class UpdateCardPreference(context: Context, attrs: AttributeSet?) : Preference(context, attrs) {
    var primaryClickListener: ClickHandler? = null
    var secondaryClickListener: ActionClickListener? = null

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        // A fresh binding is made on every bind; none is kept between binds.
        val binding = SettingsCardUpdateBinding.bind(holder.itemView)

        binding.dalroVelName.text = context.getString(R.string.game_tools_update_is_available)
        binding.cardDescriptionTextLabel.text = context.getString(R.string.update_info_message)
        binding.positiveButton.text = context.getString(R.string.update_dialog_title)

        // The primary listener goes to the positive button and the secondary one to the negative
        // button. A null listener leaves the button's current listener as it was.
        primaryClickListener?.let {
            binding.positiveButton.setOnClickListener(it)
        }

        secondaryClickListener?.let {
            binding.negativeButton.setOnClickListener(it)
            // The positive button's shape is set through ViewStyleUtils only when a secondary
            // listener exists.
            binding.positiveButton.let { button ->
                ViewStyleUtils.setButtonShape(button, button.context)
            }
        }
    }
}
