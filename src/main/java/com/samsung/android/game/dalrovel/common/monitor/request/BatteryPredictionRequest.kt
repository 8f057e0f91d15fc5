/*
 * A SimpleRequest subclass that adds no fields or behaviour and reuses the parent's COMMAND.
 */
package com.samsung.android.game.dalrovel.common.monitor.request

class BatteryPredictionRequest : SimpleRequest {
    companion object {
        val COMMAND: String = SimpleRequest.COMMAND
    }

    constructor(session: Int) : super(session)
}
