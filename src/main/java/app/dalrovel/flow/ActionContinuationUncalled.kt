package app.dalrovel.flow

import app.base.BoundCallback
import app.binding.DragPanelBinding
import app.ignite.panel.IgniteTouchProtectionPresenter
import app.ignite.panel.PresenterCallback
import app.log2.ValueCallback

/**
 * ActionContinuation kind 17, which nothing constructs, moved here unchanged (excluded from the
 * build): it names PresenterCallback, FunctionObserver, ValueCallback, BoundCallback and presenter
 * members that the tree does not have.
 */
internal class ActionContinuationUncalled(private val receiver: Any?, private val capturedValue: Any?) {
    fun invokeSuspend(stateIndex: Int): Any? {
        return when (stateIndex) {
            17 -> {
                val q1 = this.receiver as IgniteTouchProtectionPresenter
                // Views are bound before any observer is attached, because observe can deliver the
                // current value as soon as the owner is active.
                IgniteTouchProtectionPresenter.bindViews(q1)
                val b_ = q1.stateLiveData
                val r1 = q1.lifecycleOwner
                val p_ = PresenterCallback(q1, 0)
                b_.observe(r1, FunctionObserver(p_, 6))
                val q2 = q1.presenterModel
                val l = q2.uiLiveData
                val t_ = this.capturedValue as DragPanelBinding
                val a_1 = ValueCallback(17, t_)
                l.observe(r1, FunctionObserver(a_1, 6))
                val n1 = q2.batteryLiveData
                val q_ = BoundCallback(q1, 22, t_)
                n1.observe(r1, FunctionObserver(q_, 6))
                val b_1 = q1.enabledLiveData
                val p_1 = PresenterCallback(q1, 1)
                b_1.observe(r1, FunctionObserver(p_1, 6))
                val w1 = q2.statusLiveData
                val p_3 = PresenterCallback(q1, 2)
                w1.observe(r1, FunctionObserver(p_3, 6))
                val x = q2.visibilityLiveData
                val p_4 = PresenterCallback(q1, 3)
                x.observe(r1, FunctionObserver(p_4, 6))
                Unit
            }

            else -> Unit
        }
    }
}
