/*
 * Declares a callback that takes a KeyEvent and returns a Boolean result.
 */
package com.samsung.android.game.gametools.common.view

import android.view.KeyEvent

interface KeyDispatchListener {
    fun onDispatchKeyEvent(event: KeyEvent): Boolean
}
