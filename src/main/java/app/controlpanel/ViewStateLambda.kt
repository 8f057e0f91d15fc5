package app.controlpanel

import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableFloatState
import app.floatingmenu.AnimatedValueUpdater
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
                if ((CoreHolder.getInstance().fromJson(PackageDataResponse::class.java, obj.toString()) as PackageDataResponse).isSuccessful) {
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
                val animatable = model as Animatable<Float, *>
                val state2 = view as State<*>
                val value = p1 as Float
                // Unlike the other cases, this returns the launched Job instead of Unit.
                return scope.launch { AnimatedValueUpdater(value, animatable, state2)(this) }
            }
            4 -> {
                val counter = receiver as MutableFloatState
                val limit = model as MutableFloatState
                val state3 = view as MutableState<Any?>
                val delta = p1 as Float
                // The counter accumulates every delta even when no fraction is reported.
                counter.floatValue = counter.floatValue + delta
                // A limit of zero or less skips the division and the callback.
                if (limit.floatValue > 0) {
                    val fraction = counter.floatValue.coerceIn(0f, limit.floatValue) / limit.floatValue
                    (state3.value as (Float) -> Any?).invoke(fraction)
                }
            }
        }
        return Unit
    }
}
