package app.melnevo

import app.flow.collect.CollectorScope
import kotlinx.coroutines.flow.FlowCollector
import app.flow.container.ContainerIntentLambda
import app.ui.display.BooleanValueAction
import com.bumptech.glide.d_2
import coroutine.core.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import coroutine.scope.delay
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import runtime.result.ResultKt
import ui.state.ValueState

/**
 * Suspend lambda with three modes: 0 emits a BooleanValueAction, 1 hands a ContainerIntentLambda
 * to d_2.r0, and 2 waits, then pushes an alpha to a callback.
 */
class DelayedAlphaLambda : SuspendLambda, Function2<Any?, Continuation<Unit>, Any?> {
    @JvmField
    var label:Int = 0
    @JvmField
    val caseId:Int
    @JvmField
    val alphaVisible:Boolean
    /**
     * Holds the view model in mode 0 and the action in mode 1. In mode 2 it holds the ValueState
     * whose value is the alpha callback.
     */
    @JvmField
    val _targetAlphaVisible:Any?
    @JvmField
    var target:Any? = null

    /**
     * Mode 0: target is filled with the FlowCollector receiver in create.
     */
    constructor(alphaVisible:Boolean, target: ControlPanelViewModel2, completion: Continuation<Any?>?):super(2, completion) {
        caseId = 0
        this.alphaVisible = alphaVisible
        this._targetAlphaVisible = target
    }
    constructor(alphaVisible:Boolean, target: Function2<*, *, *>, completion: Continuation<Any?>?):super(2, completion) {
        caseId = 1
        this.alphaVisible = alphaVisible
        this._targetAlphaVisible = target
    }
    /**
     * Mode 2: target is the ValueState gate read after the delay. The invoke receiver is never
     * used.
     */
    constructor(alphaVisible: Boolean, target: ValueState, viewsToDraw: ValueState, completion: Continuation<Any?>?):super(2, completion) {
        this.caseId = 2
        this.alphaVisible = alphaVisible
        this.target = target
        this._targetAlphaVisible = viewsToDraw
    }

    override fun invoke(p1: Any?, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as DelayedAlphaLambda).invokeSuspend(Unit)
    }

    override fun create(receiver: Any?, completion: Continuation<*>, ): Continuation<*> {
        return when(caseId) {
            0 -> {
                DelayedAlphaLambda(alphaVisible, _targetAlphaVisible as ControlPanelViewModel2, completion as Continuation<Any?>).also {
                        it.target = receiver
                }
            }
            1 -> DelayedAlphaLambda(alphaVisible, _targetAlphaVisible as Function2<*, *, *>, completion as Continuation<Any?>).also {
                    it.target = receiver
                }
            else -> DelayedAlphaLambda(alphaVisible, target as ValueState, _targetAlphaVisible as ValueState, completion as Continuation<Any?>)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when(caseId) {
            0 -> {
                val coroutineSingletons = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val next = target as FlowCollector
                        val target = _targetAlphaVisible as ControlPanelViewModel2
                        label = 1
                        // The first argument of BooleanValueAction is fixed at 2, and the flag is
                        // alphaVisible as given to the constructor.
                        if (next.emit(this, BooleanValueAction(2, target, alphaVisible)) === coroutineSingletons) return coroutineSingletons
                    }

                    1 -> ResultKt.throwOnFailure(result)

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            1 -> {
                val coroutineSingletons = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val flowCollector = target as CollectorScope
                        val alpha = alphaVisible
                        // The last argument of ContainerIntentLambda is 1, while runAction in
                        // ControlPanelViewModel2 passes 0 for the same kind of action.
                        val lambda = ContainerIntentLambda(_targetAlphaVisible as Function2<*, *, *>, null, 1)
                        label = 1
                        if (d_2.r0(
                                flowCollector,
                                alpha,
                                lambda,
                                this
                            ) === coroutineSingletons
                        ) {
                            return coroutineSingletons
                        }
                    }

                    1 -> ResultKt.throwOnFailure(result)

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            else -> {
                val coroutineSingletons = COROUTINE_SUSPENDED
                when(label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        label = 1
                        // Waits 100 ms before reading the gate, so the gate's value at that moment
                        // decides the outcome, not its value at invoke time.
                        if(delay(100L, this) === coroutineSingletons) {
                            return coroutineSingletons
                        }
                    }

                    1 -> ResultKt.throwOnFailure(result)

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Throws if the gate value is null or not a Boolean. When it is false, nothing is
                // called.
                if((target as ValueState).value as Boolean) {
                    val callback = (_targetAlphaVisible as ValueState).value as Function1<Float, *>
                    // true maps to fully opaque (1.0f) and false to fully transparent (0.0f).
                    val alpha = (if (alphaVisible) 1.0f else 0.0f)
                    callback.invoke(alpha)
                }
                return Unit
            }
        }
    }
}
