package com.samsung.android.game.gametools.common.utility

import app.boost.OaidServiceConnection

/** The device's advertising id (China builds), as the id service connection last delivered it. */
object OAID {
    fun isNotEmpty(): Boolean = OaidServiceConnection.oaid.isNotEmpty()

    fun get(): String = OaidServiceConnection.oaid
}
