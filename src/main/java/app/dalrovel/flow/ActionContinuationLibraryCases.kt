// Library internals R8 merged into ActionContinuation (lifecycle scope registration, Room blocking run and raw connection, orbit state update), moved out as they were: the own code constructs none of these states (kept excluded).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dalrovel.flow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.room.coroutines.RawConnectionAccessor
import androidx.sqlite.SQLiteConnection
import app.store.StateStore
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@Suppress("UNUSED_ANONYMOUS_FUNCTION", "LocalVariableName", "ClassName", "UNCHECKED_CAST")
internal class ActionContinuationLibraryCases : SuspendLambda, Function2<Any?, Continuation<Any?>, Any?> {
    @JvmField
    val stateIndex: Int

    @JvmField
    val capturedValue: Any?

    @JvmField
    var receiver: Any? = null

    constructor(stateIndex: Int, capturedValue: Any?, completion: Continuation<Any?>?) : super(2, completion) {
        this.stateIndex = stateIndex
        this.capturedValue = capturedValue
    }

    /**
     * Always produces state 14. The block becomes capturedValue, and its return value is the
     * result of the body.
     */
    constructor(completion: Continuation<Any?>?, block: (SQLiteConnection) -> Any?) : super(2, completion) {
        this.stateIndex = 14
        this.capturedValue = block
    }

    /**
     * Always produces state 12.
     */
    constructor(block: suspend CoroutineScope.() -> Any?, completion: Continuation<Any?>?) : super(2, completion) {
        this.stateIndex = 12
        this.capturedValue = block
    }

    override fun invoke(scope: Any?, c: Continuation<Any?>): Any? = (create(scope, c) as ActionContinuationLibraryCases).invokeSuspend(Result.success(Unit))

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val c = completion as Continuation<Any?>
        val w: ActionContinuationLibraryCases = when (stateIndex) {
            11 -> {
                val created = ActionContinuationLibraryCases(11, this.capturedValue, c)
                created.receiver = value
                created
            }

            12 -> {
                val created = ActionContinuationLibraryCases(this.capturedValue as suspend CoroutineScope.() -> Any?, c)
                created.receiver = value
                created
            }

            13 -> {
                val created = ActionContinuationLibraryCases(13, this.capturedValue, c)
                created.receiver = value
                created
            }

            14 -> {
                val created = ActionContinuationLibraryCases(c, this.capturedValue as (SQLiteConnection) -> Any?)
                created.receiver = value
                created
            }

            else -> throw IllegalArgumentException("state $stateIndex")
        }
        return w as Continuation<Unit>
    }

    @OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (stateIndex) {
            11 -> {
                val q1 = this.receiver as CoroutineScope
                val p_ = this.capturedValue as LifecycleCoroutineScopeImpl
                val k = p_.lifecycle
                // Lifecycle.State orders DESTROYED below INITIALIZED, so the else branch means the
                // lifecycle is already destroyed. In that case the scope is cancelled instead of
                // registering an observer that would never be removed.
                if (k.currentState >= Lifecycle.State.INITIALIZED) {
                    k.addObserver(p_)
                } else {
                    q1.coroutineContext.cancel(null)
                }
                Unit
            }

            12 -> {
                val q1 = this.receiver as CoroutineScope
                val e1 = q1.coroutineContext[ContinuationInterceptor]!!
                val o_ = CompletableDeferred<Any?>()
                // Throws NullPointerException if the caller's context has no
                // ContinuationInterceptor. The block is started UNDISPATCHED on that interceptor,
                // so it runs on the current thread up to its first suspension.
                val block = this.capturedValue as suspend CoroutineScope.() -> Any?
                GlobalScope.launch(e1, CoroutineStart.UNDISPATCHED) {
                    try {
                        // Both the value and any Throwable, including cancellation, are moved into
                        // the deferred, so the waiting loop sees the block's own outcome.
                        o_.complete(block(this))
                    } catch (t: Throwable) {
                        o_.completeExceptionally(t)
                    }
                }
                // 阻塞等待结果，被中断时重新等待
                while (true) {
                    // Fast path: if the block finished without suspending, the result is returned
                    // without entering runBlocking. getCompleted rethrows the block's exception
                    // when the deferred completed exceptionally.
                    if (o_.isCompleted) {
                        return o_.getCompleted()
                    }
                    try {
                        // runBlocking uses the same interceptor, so resumption after await happens
                        // there while the calling thread blocks.
                        return runBlocking(e1) { o_.await() }
                    } catch (e2: InterruptedException) {
                        continue
                    }
                }
            }

            13 -> {
                val q1 = this.receiver as (Any?) -> Any?
                val f1 = (this.capturedValue as StateStore).state as MutableStateFlow<Any?>
                // Compare-and-set retry loop. q1 may run several times when another writer changes
                // the state between the read and the set, so it must be free of side effects. Each
                // call must also derive the new value from the one it was given.
                do {
                    val value = f1.value
                    val o3 = q1(value)
                } while (!f1.compareAndSet(value, o3))
                Unit
            }

            14 -> {
                val q1 = this.receiver as RawConnectionAccessor
                // The block's return value is the body's result, which invoke returns for state
                // 14.
                val a_1 = q1.rawConnection
                (this.capturedValue as (SQLiteConnection) -> Any?).invoke(a_1)
            }

            else -> throw IllegalArgumentException("state $stateIndex")
        }
    }
}
