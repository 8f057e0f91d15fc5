/*
 * Collects the fragment view model's side-effect flow, sending effects to a fragment-bound
 * StateCollector for kind 0 or to the shared ControlPanelEventLogger otherwise; it suspends until
 * collection ends.
 */
package app.pellelor

import app.dalrovel.flow.StateCollector
import com.samsung.android.game.dalrovel.ui.plus.PelleLorPanelFragment
import kotlinx.coroutines.CoroutineScope

internal class FragmentStateCollector(
    val fragment: PelleLorPanelFragment,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (this.kind) {
            0 -> fragment.viewModel.container.sideEffectFlow.collect(StateCollector(2, this.fragment))
            else -> fragment.viewModel.container.sideEffectFlow.collect(ControlPanelEventLogger.INSTANCE)
        }
    }
}
