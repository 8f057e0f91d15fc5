package app.melnevo

import androidx.compose.runtime.MutableState
import app.ui.display.BooleanValueAction
import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.delay
import org.orbitmvi.orbit.annotation.OrbitInternal
import org.orbitmvi.orbit.syntax.ContainerContext
import org.orbitmvi.orbit.syntax.Syntax

/**
 * Suspend lambda with three modes: 0 reduces the panel state with a BooleanValueAction, 1 runs the
 * given intent body on the intent's Syntax, and 2 waits, then pushes an alpha to a callback.
 */
class DelayedAlphaLambda : suspend (Any?) -> Unit {
    @JvmField
    val caseId:Int
    @JvmField
    val alphaVisible:Boolean
    /**
     * Holds the view model in mode 0 and the action in mode 1. In mode 2 it holds the state
     * whose value is the alpha callback.
     */
    @JvmField
    val _targetAlphaVisible:Any?
    @JvmField
    var target:Any? = null

    constructor(alphaVisible:Boolean, target: ControlPanelViewModel2, @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?) {
        caseId = 0
        this.alphaVisible = alphaVisible
        this._targetAlphaVisible = target
    }
    constructor(alphaVisible:Boolean, target: Function2<*, *, *>, @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?) {
        caseId = 1
        this.alphaVisible = alphaVisible
        this._targetAlphaVisible = target
    }
    /**
     * Mode 2: target is the state gate read after the delay. The invoke receiver is never
     * used.
     */
    constructor(alphaVisible: Boolean, target: MutableState<*>, viewsToDraw: MutableState<*>, @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?) {
        this.caseId = 2
        this.alphaVisible = alphaVisible
        this.target = target
        this._targetAlphaVisible = viewsToDraw
    }

    @Suppress("UNCHECKED_CAST")
    @OptIn(OrbitInternal::class)
    override suspend fun invoke(receiver: Any?) {
        when(caseId) {
            0 -> {
                val next = receiver as Syntax<PanelState, Any>
                val target = _targetAlphaVisible as ControlPanelViewModel2
                // The first argument of BooleanValueAction is fixed at 2, and the flag is
                // alphaVisible as given to the constructor.
                next.reduce { BooleanValueAction(2, target, alphaVisible).invoke(this) as PanelState }
            }
            1 -> {
                // alphaVisible is the caller's singleThread flag; the body runs on a Syntax over
                // the intent's ContainerContext either way.
                val flowCollector = Syntax(receiver as ContainerContext<Any, Any>)
                (_targetAlphaVisible as suspend Syntax<*, *>.() -> Unit).invoke(flowCollector)
            }
            else -> {
                // Waits 100 ms before reading the gate, so the gate's value at that moment
                // decides the outcome, not its value at invoke time.
                delay(100L)
                // Throws if the gate value is null or not a Boolean. When it is false, nothing is
                // called.
                if((target as MutableState<*>).value as Boolean) {
                    val callback = (_targetAlphaVisible as MutableState<*>).value as Function1<Float, *>
                    // true maps to fully opaque (1.0f) and false to fully transparent (0.0f).
                    val alpha = (if (alphaVisible) 1.0f else 0.0f)
                    callback.invoke(alpha)
                }
            }
        }
    }
}
