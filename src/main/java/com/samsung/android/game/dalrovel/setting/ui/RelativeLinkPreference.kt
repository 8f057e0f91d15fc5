/*
 * Preference whose bind makes the link text view in its row clickable and focusable. Taps are
 * handed to a ClickHandler built with that view.
 */
package com.samsung.android.game.dalrovel.setting.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.samsung.android.game.dalrovel.R
import app.ui.widget.ClickHandler

class RelativeLinkPreference(context: Context, attrs: AttributeSet?) : Preference(context, attrs) {

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        // Done on every bind, so a recycled row always gets a fresh click listener.
        holder.findViewById(R.id.relative_link_textview).let {
            (it as TextView).isClickable = true
            it.isFocusable = true
            it.setOnClickListener(ClickHandler(2, it))
        }
    }
}
