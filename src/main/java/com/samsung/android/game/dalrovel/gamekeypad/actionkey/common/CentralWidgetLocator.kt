package com.samsung.android.game.dalrovel.gamekeypad.actionkey.common

import android.view.View

/**
 * Places a key frame at its configured spot: the key config keeps the frame's position on screen,
 * and invoking the locator with the parent's on-screen origin turns it into a position inside the
 * parent.
 */
class CentralWidgetLocator(private val viewDelegate: ViewDelegate, private val dontCareView: View) {
    operator fun invoke(parentX: Int, parentY: Int) {
        dontCareView.x = (viewDelegate.key.l - parentX).toFloat()
        dontCareView.y = (viewDelegate.key.t - parentY).toFloat()
    }
}
