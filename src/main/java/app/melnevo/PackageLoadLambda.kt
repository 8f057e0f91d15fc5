/*
 * Holds one suspend body whose behaviour depends on kind. Kind 0 casts the value to a Throwable,
 * logs a failed package load and posts LoadFailed. Kind 1 turns a list of package features into
 * one flow of their combined states and emits it into the given collector. Only the kind-0
 * constructor stores a syntax.
 */
package app.melnevo

import app.feature.FeatureStateTransform
import app.log.GameLog
import app.performance.feature.PackageFeature
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import org.orbitmvi.orbit.syntax.Syntax

class PackageLoadLambda private constructor(
    private val kind: Int,
    private val syntax: Syntax<GameListState, Any>?,
) {
    /** Reports a failed package data load. */
    constructor(syntax: Syntax<GameListState, Any>) : this(0, syntax)

    /** Emits the combined states of a list of package features. */
    constructor() : this(1, null)

    suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        when (kind) {
            0 -> {
                val error = value as Throwable
                GameLog.errorWithTag("PelleLorPanelViewModel", "loadPackageData failed: ${error.message}")
                syntax!!.postSideEffect(LoadFailed)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val features = value as List<PackageFeature>
                // An empty list gets one empty-list emission because combine over no flows would
                // emit nothing.
                val flow: Flow<Any?> = if (features.isEmpty()) {
                    flowOf(emptyList<Any?>())
                } else {
                    val featureFlows = features.map { feature ->
                        combine(
                            feature.enabledFlow,
                            feature.valueFlow,
                            feature.supportedFlow,
                            FeatureStateTransform(feature)
                        )
                    }
                    // Emits the list of feature states once every feature has emitted, then again
                    // whenever any of them changes.
                    combine(featureFlows) { it.toList() }
                }
                flow.collect(collector)
            }
        }
    }
}
