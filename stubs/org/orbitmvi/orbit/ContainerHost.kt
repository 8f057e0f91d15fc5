// Stands in for orbit-mvi's org.orbitmvi.orbit.ContainerHost (orbit-mvi is not served by the registry here):
// an owner of a Container whose intents run on it.
package org.orbitmvi.orbit

import kotlinx.coroutines.Job
import org.orbitmvi.orbit.syntax.Syntax

interface ContainerHost<STATE : Any, SIDE_EFFECT : Any> {
    val container: Container<STATE, SIDE_EFFECT>

    fun intent(transformer: suspend Syntax<STATE, SIDE_EFFECT>.() -> Unit): Job = container.intent(transformer)
}
