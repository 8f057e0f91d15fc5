/*
 * Open base class with a private integer grade that defaults to 0; TemperatureResponse extends it.
 */
package com.samsung.android.game.dalrovel.domain.responses

open class Grade {
    private var grade = 0
}
