/*
 * Shows an image that accessibility services report as a Button, because getAccessibilityClassName
 * returns the Button class name.
 */
package com.google.android.material.oneui.floatingdock.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import androidx.appcompat.widget.AppCompatImageView

class FloatingHandlerView(context: Context, attrs: AttributeSet?) :
    AppCompatImageView(context, attrs) {

    override fun getAccessibilityClassName(): CharSequence {
        return Button::class.java.name
    }
}
