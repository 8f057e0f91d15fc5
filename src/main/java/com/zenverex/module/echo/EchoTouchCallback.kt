/*
 * Listener that EchoHelper keeps in its set of touch callbacks.
 */
package com.zenverex.module.echo

import com.zenverex.module.operations.entity.TouchPointData

interface EchoTouchCallback {
    fun onReceived(touchPointArray: List<TouchPointData>)
}
