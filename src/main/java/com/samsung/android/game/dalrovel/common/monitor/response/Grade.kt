/*
 * Shared base for graded status replies, holding one private grade that defaults to 0.
 */
package com.samsung.android.game.dalrovel.common.monitor.response

open class Grade {
    private val grade:Int = 0
}
