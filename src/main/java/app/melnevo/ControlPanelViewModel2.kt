package app.melnevo

import app.device.RemoteRepository
import app.floatingmenu.FloatingMenuCollector
import app.iterate.ResultHandler
import app.log.GameLog
import app.support.CommonUtils
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.mapNotNull
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import packages.PackageUtil

class ControlPanelViewModel2(savedStateHandle: SavedStateHandle, @JvmField val remoteRepo: RemoteRepository) : ViewModel(),
    ContainerHost<PanelState, Any> {

    override val container: Container<PanelState, Any>

    init {
        val empty = ApSetting()
        // Two separate ApSetting instances, so the PanelState never holds one shared object in
        // both setting slots.
        val empty2 = ApSetting()
        container = container(PanelState(
            false,
            false,
            false,
            "",
            "",
            false,
            false,
            false,
            emptyList<Any>(),
            false,
            0,
            false,
            0,
            empty,
            empty2,
            null,
        ), savedStateHandle)
        // The panel is opened with the game's package_name extra, which the fragment's arguments hand to this handle
        savedStateHandle.get<String>("package_name")?.let { loadPackageData(it) }
    }

    /**
     * Asks GOS for the package's AP settings and keeps committed and draft on what the repository
     * holds for the package (FloatingMenuCollector kind 2).
     */
    fun loadPackageData(packageName: String): Job = intent {
        reduce { ResultHandler(5).invoke(this) as PanelState }
        // The title row reads packageName and packageLabel, which the load sets
        reduce { PanelState.copy(state, false, false, false, packageName, PackageUtil.getPackageLabel(remoteRepo.context.packageManager, packageName), false, false, false, null, false, 0, false, 0, null, null, null, 65511) }
        remoteRepo.syncGpuSettings(packageName)
        remoteRepo.gpuSnapshot.mapNotNull { it.settings[packageName] }.collect(FloatingMenuCollector(this, 2, this@ControlPanelViewModel2))
    }

    companion object {
        /**
         * Returns true when any of five gated comparisons between committed and draft differs.
         * Each comparison counts only when the flag on its own line is true. viewModel is not
         * read.
         */
        @JvmStatic
        fun calculateIsDirty(viewModel: ControlPanelViewModel2, state: PanelState): Boolean {
            // Each setting is gated by its own availability flag, as the submit does.
            val flag1 = state.isMultiSamplingCountAvailable && (state.committed.multiSamplingCount != state.draft.multiSamplingCount)
            val flag2 = state.isCpuClockLimitationAvailable && (state.committed.cpuClockLevel != state.draft.cpuClockLevel)
            val flag3 = state.isGpuClockLimitationAvailable && (state.committed.gpuClockLevel != state.draft.gpuClockLevel)
            val flag4 = state.isTextureSamplingFilterModeAvailable && (state.committed.textureSamplingFilterMode != state.draft.textureSamplingFilterMode)
            val flag5 = state.isPreTransformAvailable && (state.committed.isPreTransformEnabled != state.draft.isPreTransformEnabled)

            GameLog.debugWithTag("PelleLorPanelViewModel", "calculateIsDirty: " + flag1 + ": " + flag2 + ": " + flag3 + ", " + flag4 + ": " + flag5)
            if ((!flag1 && !flag2) && ((!flag3 && !flag4) && !flag5)) {
                return false
            }
            return true
        }
    }

    fun runAction(action: Function2<*, *, *>): Job {
        // The action runs as an intent on this view model's container.
        return CommonUtils.runBlockingCoroutine(this@ControlPanelViewModel2.container, true, action as Function2<Any?, Any?, Any?>)
    }
}
