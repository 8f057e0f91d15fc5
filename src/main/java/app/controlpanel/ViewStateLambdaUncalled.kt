// Kind 2 of ViewStateLambda: no current caller builds it, and it names members that
// ScreenResolutionViewHolder and IgniteMainPanelPresenter's views lack (title, subtitle, icon, badge, body, footer,
// extra, hint). Moved here as it was (kept excluded).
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
import app.performance.status.FeatureStatusWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.log.GameLog
import org.json.JSONObject
import app.ignite.panel.IgniteMainPanelPresenter
import app.settings.GpuControlViewModel
import app.floating.ExpansionState
import app.util.ContextUtils


/**
 * Casts the four arguments to the presenter, the view holder, the expandable layout and the
 * expansion state, and throws ClassCastException if any of them has another type; the layout is
 * used only for its context when converting dp sizes.
 */
internal fun viewStateKind2(receiver: Any?, model: Any?, view: Any?, p1: Any?) {
        // The subject is the constant 2, so the branch below is the only one that runs.
        when (2) {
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
                        // The root's layout params must be MarginLayoutParams or the cast throws;
                        // they are edited in place and then assigned back so the view lays itself
                        // out again.
                        val rootLp = root.layoutParams as ViewGroup.MarginLayoutParams
                        // States 0 and 2 give the root a 24dp square and state 1 gives it a 46dp
                        // square.
                        rootLp.width = ContextUtils.dpToPx(layout.context, 24)
                        rootLp.height = ContextUtils.dpToPx(layout.context, 24)
                        root.layoutParams = rootLp
                        // Text size unit 1 is TypedValue.COMPLEX_UNIT_DIP, so these sizes ignore
                        // the user's font scale.
                        views.title.setTextSize(1, 11f)
                        views.subtitle.setTextSize(1, 11f)
                        // The icon and the badge receive the raw ordinal, so they follow the same
                        // ordinal order as this when.
                        views.icon.setExpandableState(state.ordinal)
                        views.badge.setExpandableState(state.ordinal)
                        // State 0 hides the body, the footer, the extra view and the hint
                        // together.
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
                        // Full alpha is set again here because state 2 leaves the extra view at
                        // 0.8f, so returning from state 2 restores it to fully opaque.
                        extra.alpha = 1f
                        val hint = views.hint
                        // The hint shows only when its tag equals 0; a null or any other tag hides
                        // it.
                        hint.visibility = if (hint.tag != 0) View.GONE else View.VISIBLE
                    }
                    2 -> {
                        // State 2 resizes the root and text of the view holder rather than the
                        // presenter's views, while the visibility changes below still act on the
                        // presenter's views.
                        val root = holder2.root
                        val rootLp = root.layoutParams as ViewGroup.MarginLayoutParams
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
                        // State 2 is the only state that shows the footer, and it hides the body
                        // instead.
                        views.footer.visibility = View.VISIBLE
                        extra.visibility = View.VISIBLE
                        extra.alpha = 0.8f
                        views.hint.visibility = View.GONE
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
}
