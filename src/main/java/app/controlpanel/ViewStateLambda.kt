package app.controlpanel

import C.f_2
import C.u_2
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import Q.a0_2
import Q.b0_2
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import app.binding.ScreenResolutionViewHolder
import com.samsung.android.game.dalrovel.domain.responses.PackageDataResponse
import com.samsung.android.game.dalrovel.ui.views.ExpandableIgniteLayout
import app.boost.CoreHolder
import data.PackageHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.log.GameLog
import org.json.JSONObject
import app.ignite.panel.IgniteMainPanelPresenter
import app.settings.GpuControlViewModel
import app.floating.ExpansionState
import app.util.ContextUtils

/**
 * Dispatches on caseIndex; receiver, model, view and the argument are cast to the types each case
 * expects, so a mismatched caseIndex fails with ClassCastException.
 */
class ViewStateLambda(
    val receiver: Any?,
    val model: Any?,
    val view: Any?,
    val caseIndex: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val holder = receiver as g9.a_2
                val yTracker = holder.c as L4.k_2
                val xTracker = holder.b as L4.k_2
                val tracker = model as s0.n_2
                val owner = view as u_2
                n7.b_2.c(holder, p1 as s0.k_2, 0L)
                val maxFlingVelocity = y0.i_2.s(tracker as s0.r_2).H.a()
                val maximumVelocity = androidx.compose.ui.unit.Velocity(maxFlingVelocity, maxFlingVelocity)
                // The negated comparisons reject zero, negative and NaN components alike, and
                // report both values in px/sec.
                if (!(maximumVelocity.x > 0f) || !(maximumVelocity.y > 0f)) {
                    v0.a_2.b(
                        "maximumVelocity should be a positive value. You specified=" +
                            "(" + maximumVelocity.x + ", " + maximumVelocity.y + ") px/sec"
                    )
                }
                // Each axis is computed against its own component of the maximum, so the two
                // clamps stay independent.
                val velocity = androidx.compose.ui.unit.Velocity(
                    xTracker.b(maximumVelocity.x),
                    yTracker.b(maximumVelocity.y)
                )
                // Clear the samples of both axes once the release velocity is known
                val xSamples = xTracker.d as Array<t0.a_2?>
                // Samples and counts of both trackers are reset before anything is sent, so the
                // next gesture starts from empty buffers even when no stop event goes out.
                xSamples.fill(null, 0, xSamples.size)
                xTracker.b = 0
                val ySamples = yTracker.d as Array<t0.a_2?>
                ySamples.fill(null, 0, ySamples.size)
                yTracker.b = 0
                holder.a = 0L
                val channel = owner.E
                // With no channel, the trackers are still cleared but no stop event is produced.
                if (channel != null) {
                    // NaN on either axis becomes 0f, so the stop event never carries NaN.
                    val stopVelocity = androidx.compose.ui.unit.Velocity(
                        if (velocity.x.isNaN()) 0f else velocity.x,
                        if (!velocity.y.isNaN()) velocity.y else 0f
                    )
                    // trySend does not suspend; a failed send result is ignored and the event is
                    // lost.
                    channel.trySend(f_2(stopVelocity))
                }
            }
            1 -> {
                val presenter = receiver as GpuControlViewModel
                val pkg = model as PackageHolder
                val scope = view as v7.p_2
                val json = p1 as String
                GameLog.debugWithTag("CustomizeEachGameViewModel", "set_package_data: response: $json")
                // A malformed response throws JSONException here, before any state changes.
                val obj = JSONObject(json)
                // State is updated only for a successful response; a failed one leaves every value
                // as it was.
                if ((CoreHolder.instance().fromJson(PackageDataResponse::class.java, obj.toString()) as PackageDataResponse).isSuccessful) {
                    // The new value is stored before the flow is notified and the coroutine is
                    // launched, so both see it.
                    presenter.gpuSettingsState.setValue(pkg.value)
                    presenter.gpuSettingsFlow.j(null, true)
                    presenter.viewModelScope.launch(
                        presenter.coroutineContext,
                        block = B.g_2(presenter, pkg, scope, null, 12) as suspend CoroutineScope.() -> Unit
                    )
                }
            }
            2 -> {
                val views = (receiver as IgniteMainPanelPresenter).views
                val holder2 = model as ScreenResolutionViewHolder
                val layout = view as ExpandableIgniteLayout
                val state = p1 as ExpansionState
                // Layout is chosen by ordinal, so reordering the ExpansionState constants changes
                // which layout each state gets.
                when (state.ordinal) {
                    0 -> {
                        val root = views.root
                        val rootLp = root.layoutParams as ViewGroup.MarginLayoutParams
                        rootLp.width = ContextUtils.dpToPx(layout.context, 24)
                        rootLp.height = ContextUtils.dpToPx(layout.context, 24)
                        root.layoutParams = rootLp
                        // Text size unit 1 is TypedValue.COMPLEX_UNIT_DIP, so these sizes ignore
                        // the user's font scale.
                        views.title.setTextSize(1, 11f)
                        views.subtitle.setTextSize(1, 11f)
                        views.icon.setExpandableState(state.ordinal)
                        views.badge.setExpandableState(state.ordinal)
                        views.body.visibility = View.GONE
                        views.footer.visibility = View.GONE
                        views.extra.visibility = View.GONE
                        views.hint.visibility = View.GONE
                    }
                    1 -> {
                        val root = views.root
                        val extra = views.extra
                        val rootLp = root.layoutParams as ViewGroup.MarginLayoutParams
                        rootLp.width = ContextUtils.dpToPx(layout.context, 46)
                        rootLp.height = ContextUtils.dpToPx(layout.context, 46)
                        root.layoutParams = rootLp
                        views.title.setTextSize(1, 26f)
                        views.subtitle.setTextSize(1, 26f)
                        views.icon.setExpandableState(state.ordinal)
                        views.badge.setExpandableState(state.ordinal)
                        views.body.visibility = View.VISIBLE
                        views.footer.visibility = View.GONE
                        extra.visibility = View.VISIBLE
                        extra.alpha = 1f
                        val hint = views.hint
                        // The hint shows only when its tag equals 0; a null or any other tag hides
                        // it.
                        hint.visibility = if (hint.tag != 0) View.GONE else View.VISIBLE
                    }
                    2 -> {
                        val root = holder2.root
                        val rootLp = views.root.layoutParams as ViewGroup.MarginLayoutParams
                        rootLp.width = ContextUtils.dpToPx(layout.context, 24)
                        rootLp.height = ContextUtils.dpToPx(layout.context, 24)
                        root.layoutParams = rootLp
                        holder2.title.setTextSize(1, 11f)
                        holder2.subtitle.setTextSize(1, 11f)
                        holder2.icon.setExpandableState(state.ordinal)
                        holder2.badge.setExpandableState(state.ordinal)
                        val body = views.body
                        val extra = views.extra
                        body.visibility = View.GONE
                        views.footer.visibility = View.VISIBLE
                        extra.visibility = View.VISIBLE
                        extra.alpha = 0.8f
                        views.hint.visibility = View.GONE
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            3 -> {
                val scope = receiver as CoroutineScope
                val animatable = model as z.c_2
                val state2 = view as State<*>
                val value = p1 as Float
                // Unlike the other cases, this returns the launched Job instead of Unit.
                return scope.launch(
                    block = M.h_2(value, animatable, state2, null) as suspend CoroutineScope.() -> Unit
                )
            }
            4 -> {
                val counter = receiver as a0_2
                val limit = model as b0_2
                val state3 = view as MutableState<Any?>
                val delta = p1 as Float
                // The counter accumulates every delta even when no fraction is reported.
                counter.i(counter.g() + delta)
                // A limit of zero or less skips the division and the callback.
                if (limit.g() > 0) {
                    val fraction = com.bumptech.glide.c_2.p(counter.g(), 0f, limit.g().toFloat()) / limit.g()
                    (state3.value as (Float) -> Any?).invoke(fraction)
                }
            }
            else -> {
                val animatable = receiver as z.c_2
                val job = model as z.j
                val flag = view as v7.p_2
                val next = p1 as z.h_2
                z.d_2.i(next, animatable.c)
                val current = next.d
                val target = z.c_2.a(animatable, current.value)
                // Stores and flags change only when the computed target differs from the current
                // value.
                if (target != current.value) {
                    animatable.c.l.value = target
                    job.l.value = target
                    next.h.value = false
                    next.c.a()
                    flag.k = true
                }
            }
        }
        return Unit
    }
}
