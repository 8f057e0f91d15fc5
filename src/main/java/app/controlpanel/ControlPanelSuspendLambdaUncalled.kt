@file:Suppress("UNCHECKED_CAST")

// Kinds 2 (the panel's submitChanges), 6 (event collection) and 11 (panel state collection) of
// ControlPanelSuspendLambda: nothing in the tree builds them, and they name classes the tree lacks
// (the reducer and collector lambdas, the panel presenter, item and view, the event listener), so
// they were moved here as they were, on the same captured values (kept excluded). For kind 2:
// h9.c_2 is orbit's Syntax (a() state, c() reduce, b() postSideEffect), its reducers are
// ResultHandler 7/8 and UiEventHandler 24, SaveInProgress is SaveIdle.pending, the state fields
// are PanelState's draft/isDirty/is...Available, and saveApSettings is RemoteRepository's
// setApSettingsAsync (ControlPanelViewModel2.remoteRepo).
package app.controlpanel

import app.melnevo.ControlPanelViewModel2
import app.melnevo.PanelState
import app.melnevo.SaveFailure
import app.melnevo.SaveInProgress
import app.melnevo.SaveSuccess
import app.events.EventListener
import app.lambda.EventCollector
import app.lambda.FailureReducer
import app.log.GameLog
import app.panel.PanelPresenter
import app.panel.item.PanelItem
import app.panel.view.PanelView
import app.reducer.StateReducer

class ControlPanelSuspendLambdaUncalled(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
) {

    private suspend fun submitChanges(syntax: h9.c_2) {
        val packageName = third as String
        // Reads the state again on each call, so reads made after the reducer below see its
        // result.
        fun state() = syntax.a() as PanelState
        if (!state().hasChanges) {
            GameLog.debugWithTag("PelleLorPanelViewModel", "No changes to submit")
            return
        }
        syntax.c(StateReducer(7))
        syntax.b(SaveInProgress)
        GameLog.debugWithTag("PelleLorPanelViewModel", "submitChanges: Starting to save AP settings for $packageName")
        try {
            // Clock levels are sent one-based; a negative UI level is sent as -1
            val cpuClockLevel = if (state().isCpuClockAvailable) {
                // A UI level of 0 is sent as 1 and 2 as 3; any negative level is sent as -1. The
                // value is null when the feature is unavailable.
                state().settings.cpuClockLevel.takeIf { it >= 0 }?.let { it + 1 } ?: -1
            } else {
                null
            }
            val gpuClockLevel = if (state().isGpuClockAvailable) {
                state().settings.gpuClockLevel.takeIf { it >= 0 }?.let { it + 1 } ?: -1
            } else {
                null
            }
            val preTransformEnabled: Boolean? = if (state().isPreTransformAvailable) {
                state().settings.isPreTransformEnabled
            } else {
                null
            }
            val textureSamplingFilterMode = if (state().isTextureFilterAvailable) {
                // Unlike the clock levels, a negative filter mode becomes null rather than -1.
                state().settings.textureSamplingFilterMode.takeIf { it >= 0 }
            } else {
                null
            }
            val multiSamplingCount = if (state().isMultiSamplingAvailable) {
                state().settings.multiSamplingCount.takeIf { it >= 0 }
            } else {
                null
            }
            GameLog.debugWithTag("PelleLorPanelViewModel", "submitChanges: Saving AP settings")
            GameLog.debugWithTag(
                "PelleLorPanelViewModel",
                "  - cpuClockLevel=" + state().settings.cpuClockLevel + " (UI) -> " + cpuClockLevel +
                    " (Server, available=" + state().isCpuClockAvailable + ")",
            )
            GameLog.debugWithTag(
                "PelleLorPanelViewModel",
                "  - gpuClockLevel=" + state().settings.gpuClockLevel + " (UI) -> " + gpuClockLevel +
                    " (Server, available=" + state().isGpuClockAvailable + ")",
            )
            GameLog.debugWithTag(
                "PelleLorPanelViewModel",
                "  - isPreTransformEnabled=" + state().settings.isPreTransformEnabled + " -> " + preTransformEnabled +
                    " (Server, available=" + state().isPreTransformAvailable + ")",
            )
            GameLog.debugWithTag(
                "PelleLorPanelViewModel",
                "  - textureSamplingFilterMode=" + state().settings.textureSamplingFilterMode + " -> " +
                    textureSamplingFilterMode + " (Server, available=" + state().isTextureFilterAvailable + ")",
            )
            GameLog.debugWithTag(
                "PelleLorPanelViewModel",
                "  - multiSamplingCount=" + state().settings.multiSamplingCount + " -> " + multiSamplingCount +
                    " (Server, available=" + state().isMultiSamplingAvailable + ")",
            )
            (fourth as ControlPanelViewModel2).repository.saveApSettings(
                packageName,
                cpuClockLevel,
                gpuClockLevel,
                preTransformEnabled,
                textureSamplingFilterMode,
                multiSamplingCount,
            )
            GameLog.debugWithTag("PelleLorPanelViewModel", "submitChanges: AP settings saved successfully, updating state")
            syntax.c(StateReducer(8))
            syntax.b(SaveSuccess())
            GameLog.debugWithTag("PelleLorPanelViewModel", "submitChanges: Completed successfully")
        } catch (e: Exception) {
            GameLog.errorWithTag("PelleLorPanelViewModel", "submitChanges failed: " + e.message)
            GameLog.errorWithTag(
                "PelleLorPanelViewModel",
                "submitChanges error stack trace: " + e.stackTraceToString(),
            )
            syntax.c(FailureReducer(24, e))
            // Used only when the exception has no message.
            syntax.b(SaveFailure(e.message ?: "\uc54c \uc218 \uc5c6\ub294 \uc624\ub958"))
        }
    }

    private suspend fun collectEvents() {
        val listener = first as EventListener
        val key = second as String
        listener.events.subscribe(key)
            .collect(EventCollector(key, third as ArrayList<*>, fourth as List<*>, listener, 2))
    }

    private suspend fun collectPanelState() {
        val presenter = first as PanelPresenter
        presenter.model.state.collect(
            EventCollector(second as PanelView, presenter, third as PanelItem, fourth as PanelItem, 3),
        )
    }
}
