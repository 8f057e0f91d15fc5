package com.samsung.android.game.gametools.common.extenstions

import android.view.View
import android.view.WindowManager
import app.boost.FloatingWindowManager

/** The older tools' window helpers, over the current floating window manager. A null param adds nothing. */
fun addToWindow(view: View, param: WindowManager.LayoutParams?) {
    param?.let { FloatingWindowManager.addView(view, it) }
}

fun removeFromWindow(view: View) {
    FloatingWindowManager.INSTANCE.removeView(view)
}
