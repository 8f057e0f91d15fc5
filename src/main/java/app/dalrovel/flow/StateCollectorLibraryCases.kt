// Library internal R8 merged into StateCollector (the producer-channel forwarding collector of kotlinx.coroutines flows), moved out as it was: no caller builds this case (kept excluded).
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dalrovel.flow

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL

class StateCollectorLibraryCases(private val caseIndex: Int, private val target: Any) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            5 -> {
                // forwards each value to the producer channel, null as the NULL surrogate
                (target as ProducerScope<Any>).channel.send(value ?: NULL)
            }
        }
    }
}
