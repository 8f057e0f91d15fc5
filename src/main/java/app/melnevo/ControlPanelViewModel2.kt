package app.melnevo

import app.device.PerformanceState
import app.flow.container.ContainerIntentLambda
import app.flow.container.StateContainer
import app.flow.container.StateContainerHost
import app.flow.store.StateStore
import app.log.GameLog
import app.support.CommonUtils
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.bumptech.glide.c_2
import kotlinx.coroutines.Job
import kotlin.collections.EmptyList
import kotlin.jvm.functions.Function2

class ControlPanelViewModel2(savedStateHandle: SavedStateHandle, @JvmField val remoteRepo: PerformanceState) : ViewModel(),
    StateContainerHost {

    @JvmField
    val state: StateStore

    init {
        val empty = ApSetting()
        // Two separate ApSetting instances, so the PanelState never holds one shared object in
        // both setting slots.
        val empty2 = ApSetting()
        state = c_2.v(this, PanelState(
            false,
            false,
            false,
            "",
            "",
            false,
            false,
            false,
            EmptyList,
            false,
            0,
            false,
            0,
            empty,
            empty2,
            null,
        ), savedStateHandle)
    }

    /**
     * The state store doubles as the container context that runAction and intents run against.
     */
    override val coroutineContext: StateContainer
        get() = state

    companion object {
        /**
         * Returns true when any of five gated comparisons between committed and draft differs.
         * Each comparison counts only when the flag on its own line is true. viewModel is not
         * read.
         */
        @JvmStatic
        fun calculateIsDirty(viewModel: ControlPanelViewModel2, state: PanelState): Boolean {
            // The flag names and the compared fields are paired exactly as written on each line.
            // Changing one side alone changes which setting is gated.
            val flag1 = state.isPreTransformAvailable && (state.committed.multiSamplingCount != state.draft.multiSamplingCount)
            val flag2 = state.isTextureSamplingFilterModeAvailable && (state.committed.cpuClockLevel != state.draft.cpuClockLevel)
            val flag3 = state.isMultiSamplingCountAvailable && (state.committed.gpuClockLevel != state.draft.gpuClockLevel)
            val flag4 = state.isCpuClockLimitationAvailable && (state.committed.textureSamplingFilterMode != state.draft.textureSamplingFilterMode)
            val flag5 = state.isGpuClockLimitationAvailable && (state.committed.isPreTransformEnabled != state.draft.isPreTransformEnabled)

            GameLog.debugWithTag("PelleLorPanelViewModel", "calculateIsDirty: " + flag1 + ": " + flag2 + ": " + flag3 + ", " + flag4 + ": " + flag5)
            if ((!flag1 && !flag2) && ((!flag3 && !flag4) && !flag5)) {
                return false
            }
            return true
        }
    }

    fun runAction(action: Function2<*, *, *>): Job {
        // The action is wrapped with a null second argument and 0 as the last argument, then run
        // on this view model's state store.
        return CommonUtils.runBlockingCoroutine(this@ControlPanelViewModel2.coroutineContext, true, ContainerIntentLambda(action, null, 0))
    }
}
