/*
 * Abstract FrameLayout base whose subclasses must implement inflate() and may override
 * updateResource, which does nothing by default.
 */
package com.google.android.material.appbar.model.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

abstract class AppBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    open fun updateResource(context: Context) {
    }

    abstract fun inflate()

}
