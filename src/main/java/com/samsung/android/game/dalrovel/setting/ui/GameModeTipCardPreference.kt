/*
 * Preference that shows a fixed tip card. On every bind it looks up the card's views, hides the
 * close icon, and fills the tip text and the action button label from string resources.
 */
package com.samsung.android.game.dalrovel.setting.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import card.TipCardBinder
import com.samsung.android.game.dalrovel.R

class GameModeTipCardPreference constructor(context: Context, attrs: AttributeSet?) : Preference(context, attrs) {

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // TipCardBinder looks up the card's child views in the row each time it is bound.
        val view = TipCardBinder.bind(holder.itemView)

        (view.closeIcon as TextView).visibility = View.GONE
        (view.tipText as TextView).text = context.getString(R.string.lab_notice_card_content)
        (view.actionButton as Button).text = context.getString(R.string.base_try_now)
    }
}
