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
import app.settings.InitPackageDataState
import app.settings.SetPackageDataState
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
                val pkg = model as FeatureStatusWrapper
                val scope = view as kotlin.jvm.internal.Ref.BooleanRef
                val json = p1 as String
                GameLog.debugWithTag("CustomizeEachGameViewModel", "set_package_data: response: $json")
                // A malformed response throws JSONException here, before any state changes.
                val obj = JSONObject(json)
                // State is updated only for a successful response; a failed one leaves every value
                // as it was.
                if ((CoreHolder.getInstance().fromJson(obj.toString(), PackageDataResponse::class.java) as PackageDataResponse).successful) {
                    // The saved status is stored, and the submitted performance data now matches
                    // what is stored, before the coroutine is launched, so it sees both.
                    presenter.gpuInfoState.value = pkg
                    presenter.boostAllowedState.value = true
                    presenter.viewModelScope.launch(presenter.coroutineContext) {
                        // The screen shows the saved state; a changed resolution applies only when
                        // the game starts again, so the screen asks whether to stop the running game.
                        presenter.gpuSettingsState.emit(InitPackageDataState(pkg.packageName, presenter.handledPackages, pkg,
                            presenter.gpuControlPanelEnabledState.value, presenter.gpuSettingState.value!!, !presenter.panelVisibleState.value))
                        // The saved state the screen's collector reads (its SaveGameFinished dialog stops the game on OK)
                        presenter.gpuSettingsState.emit(SetPackageDataState(scope.element))
                    }
                }
            }
            // Kind 2 (the resolution item's expansion layouts) is built by no caller and names view
            // members the holder lacks; it is in the excluded Uncalled sibling.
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
