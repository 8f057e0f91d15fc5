/*
 * Shows an image on an action bar item background, picking the RTL or LTR drawable once at
 * construction, and reports itself to accessibility services as a Button.
 */
package com.google.android.material.oneui.floatingdock.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import androidx.appcompat.widget.AppCompatImageView
import l7.isRtl

class FloatingMenuItemView(context: Context, attrs: AttributeSet?) :
    AppCompatImageView(context, attrs) {

    init {
        // The direction is read only here, so a later direction change keeps the first background.
        val bg = context.getDrawable(
            if (context.isRtl) dev.oneuiproject.oneui.design.R.drawable.sesl_action_bar_item_background_rtl
            else dev.oneuiproject.oneui.design.R.drawable.sesl_action_bar_item_background
        )

        background = bg
    }

    override fun getAccessibilityClassName(): CharSequence {
        return Button::class.java.name
    }

}
