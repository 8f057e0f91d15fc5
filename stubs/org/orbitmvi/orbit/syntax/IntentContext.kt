// Stands in for orbit-mvi's reducer context (orbit-mvi is not served by the registry here): the state
// a reduce block reads.
package org.orbitmvi.orbit.syntax

class IntentContext<STATE : Any>(val state: STATE)
