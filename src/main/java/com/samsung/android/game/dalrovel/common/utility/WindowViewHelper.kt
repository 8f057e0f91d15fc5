package com.samsung.android.game.dalrovel.common.utility

import android.view.View
import android.view.WindowManager

/** Adds and removes a view as its own window, through the window manager of the view's context. */
object WindowViewHelper {
    fun addView(view: View, params: WindowManager.LayoutParams) {
        view.context.getSystemService(WindowManager::class.java).addView(view, params)
    }

    fun removeView(view: View) {
        view.context.getSystemService(WindowManager::class.java).removeView(view)
    }
}
