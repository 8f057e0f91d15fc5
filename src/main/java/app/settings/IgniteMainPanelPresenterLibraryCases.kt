// Library internals R8 merged into this file (Room transaction element and tracker, Compose recomposer/view tag and state collection, lambda adapters of library types), moved out as they were: nothing in the tree calls them (kept excluded).
package app.settings

import android.view.View
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import z0.y0_2

/**
 * 在事务上下文中执行代码块
 */
fun runInTransaction(block: suspend () -> Any?): suspend CoroutineScope.() -> Any? = {
    if (this.coroutineContext[b2.x_2.l] == null) {
        // Fails fast when called outside a context carrying the transaction element under key
        // b2.x_2.l.
        throw IllegalStateException("Expected a TransactionElement in the CoroutineContext but none was found.")
    }
    block()
}

/**
 * 执行后无论成功与否都调用结束回调
 */
fun runThenFinish(tracker: b2.I_2, onDone: () -> Unit): suspend CoroutineScope.() -> Unit = {
    try {
        // onDone runs in finally, so it fires on success, on exception and on cancellation.
        tracker.b()
    } finally {
        onDone()
    }
}

/**
 * 以给定值调用代码块
 */
fun invokeWith(block: suspend (d2.y_2) -> Any?, value: d2.y_2): suspend CoroutineScope.() -> Any? = {
    block(value)
}

/**
 * 以给定值调用代码块
 */
fun invokeWithValue(block: suspend (d2.l_2) -> Any?, value: d2.l_2): suspend CoroutineScope.() -> Any? = {
    block(value)
}

/**
 * 等待状态流满足条件，结束时若视图仍绑定该对象则清除标签
 */
fun awaitAndDetach(recomposer: androidx.compose.runtime.Recomposer, view: View): suspend CoroutineScope.() -> Unit = {
    try {
        // Suspends until the flow holds a non-null value. Cancellation also reaches the finally
        // block.
        recomposer.t.first { it != null }
    } finally {
        // The tag is cleared only if the view is still bound to this recomposer, so a newer
        // binding is left in place.
        if (y0_2.b(view) == recomposer) {
            view.setTag(2131361883, null)
        }
    }
}

/**
 * 收集状态流
 */
fun collectState(flow: StateFlow<Any?>, target: z0.f0_2): suspend CoroutineScope.() -> Unit = {
    flow.collect { target.onStateChanged(it) }
}
