package app.melnevo

import kotlinx.coroutines.flow.FlowCollector
import com.samsung.android.game.dalrovel.solradex.service.external.SolteZoService
import coroutine.core.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.Unit
import kotlin.jvm.functions.Function2
import runtime.result.ResultKt

/**
 * Suspend lambda whose behaviour is chosen by caseId: 0 to 3 emit a SettingReducer to the
 * FlowCollector receiver, and any other value drives setRunningApp on a service.
 */
class ControlPanelLambda : SuspendLambda, Function2<Any?, Continuation<Unit>, Any?> {
    /**
     * State-machine step: 0 before the first run, 1 after resuming from the suspending call. Any
     * other value makes invokeSuspend throw.
     */
    @JvmField
    var label:Int = 0
    @JvmField
    val caseId: Int
    @JvmField
    val requestCode: Int
    @JvmField
    val payload:Any?
    @JvmField
    var receiver:Any? = null
    constructor(requestCode: Int, payload: ControlPanelViewModel2, continuation: Continuation<Any?>?, caseId: Int) : super(2, continuation) {
        this.caseId = caseId
        this.requestCode = requestCode
        this.payload  = payload
    }
    /**
     * Service variant: caseId is fixed to 4, and requestCode carries showOnScreen so both variants
     * share one field layout.
     */
    constructor(service: SolteZoService, payload: String, showOnScreen:Int, continuation:Continuation<Any?>?):super(2, continuation) {
        this.caseId = 4
        this.receiver = service
        this.payload = payload
        this.requestCode = showOnScreen
    }

    override fun invoke(p1: Any?, p2: Continuation<Unit>): Any? {
        // Each call runs on a fresh copy from create, so label starts at 0 and the receiver
        // belongs to that call only.
        return (create(p1, p2) as ControlPanelLambda).invokeSuspend(Unit)
    }

    override fun create(receiver: Any?, completion: Continuation<*>): Continuation<*> {
        return when(caseId) {
            0 -> {
                // Cases 0 to 3 copy requestCode, payload and caseId, and take the receiver given
                // to this call.
                ControlPanelLambda(requestCode, payload as ControlPanelViewModel2, completion as Continuation<Any?>, caseId).also {
                    it.receiver = receiver
                }
            }

            1 -> {
                ControlPanelLambda(requestCode, payload as ControlPanelViewModel2, completion as Continuation<Any?>, caseId).also {
                    it.receiver = receiver
                }
            }

            2 -> {
                ControlPanelLambda(requestCode, payload as ControlPanelViewModel2, completion as Continuation<Any?>, caseId).also {
                    it.receiver = receiver
                }
            }

            3 -> {
                ControlPanelLambda(requestCode, payload as ControlPanelViewModel2, completion as Continuation<Any?>, caseId).also {
                    it.receiver = receiver
                }
            }

            else -> {
                // Uses the stored service, not the new receiver
                ControlPanelLambda(this.receiver as SolteZoService, payload as String, requestCode, completion as Continuation<Any?>)
            }
        }
    }
     override fun invokeSuspend(result: Any?): Any? {
         when(caseId) {
            0 -> {
                val coroutineSingletons = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        // Rethrows a failed result before any work starts.
                        ResultKt.throwOnFailure(result)
                        // Throws ClassCastException if the lambda was invoked with anything other
                        // than a FlowCollector.
                        val flowCollector = receiver as FlowCollector
                        val payload = payload as ControlPanelViewModel2
                        // The last argument is caseId, so cases 0 to 3 differ only in this value,
                        // e.g. case 2 builds SettingReducer(requestCode, payload, 2).
                        val action = SettingReducer(requestCode, payload, 0)
                        // Set before emit so that, if emit suspends, the resumed call enters the
                        // label 1 branch and does not emit a second time.
                        label = 1
                        if (flowCollector.emit(this, action) === coroutineSingletons) return coroutineSingletons
                    }

                    // Resumed after emit: only a failure needs handling, then the lambda returns
                    // Unit.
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
                        val flowCollector = receiver as FlowCollector
                        val payload = payload as ControlPanelViewModel2
                        val action = SettingReducer(requestCode, payload, 1)
                        label = 1
                        if (flowCollector.emit(this, action) === coroutineSingletons) return coroutineSingletons
                    }

                    1 -> ResultKt.throwOnFailure(result)

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            2 -> {
                val coroutineSingletons = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val flowCollector = receiver as FlowCollector
                        val payload = payload as ControlPanelViewModel2
                        val action = SettingReducer(requestCode, payload, 2)
                        label = 1
                        if (flowCollector.emit(this, action) === coroutineSingletons) return coroutineSingletons
                    }

                    1 -> ResultKt.throwOnFailure(result)

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            3 -> {
                val coroutineSingletons = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val flowCollector = receiver as FlowCollector
                        val payload = payload as ControlPanelViewModel2
                        val action = SettingReducer(requestCode, payload, 3)
                        label = 1
                        if (flowCollector.emit(this, action) === coroutineSingletons) return coroutineSingletons
                    }

                    1 -> ResultKt.throwOnFailure(result)

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            else -> {
                val coroutineSingletons2: Any = COROUTINE_SUSPENDED
                val unit: Any = Unit
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        // The service comes from the constructor, not from the invoke argument.
                        val flowCollector2 = (receiver as SolteZoService).hpContext
                        val applicationId = payload as String
                        // requestCode holds the showOnScreen value passed to the service
                        // constructor.
                        val size = requestCode
                        label = 1
                        flowCollector2.setRunningApp(applicationId, size, this)
                        if (unit === coroutineSingletons2) {
                            return coroutineSingletons2
                        }
                    }

                    1 -> ResultKt.throwOnFailure(result)

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
        }
    }

}
