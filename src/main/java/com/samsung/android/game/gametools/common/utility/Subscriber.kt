/*
 * Single-method contract whose implementers receive a Publisher and an optional event object.
 */
package com.samsung.android.game.gametools.common.utility

interface Subscriber {
    fun subscribe(publisher: Publisher, eventObject: Any?)
}
