// The last kind of UiStateCollector.kt (IgniteMainPanelPresenter's performanceMetricState collector), moved out
// unchanged: nothing in the program constructs it, and it names members of the main panel's settings
// (AppPerformanceSettings), binding (ScreenResolutionViewHolder) and presenter that the tree lacks (kept excluded).
package app.border

import android.view.View
import app.binding.ScreenResolutionViewHolder
import app.floating.ButtonBarView
import app.floating.ExpansionState
import app.floatingmenu2.AppPerformanceSettings
import app.ignite.panel.IgniteMainPanelPresenter
import app.log.GameLog
import app.log.LogUtil
import com.samsung.android.game.dalrovel.ui.views.SystemMonitorChart
import kotlinx.coroutines.flow.FlowCollector

class UiStateCollectorUncalled(private val first: Any?, private val second: Any?, private val third: Any?, private val fourth: Any?, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            else -> {
                val settings = value as AppPerformanceSettings
                val views = first as ScreenResolutionViewHolder
                val presenter = second as IgniteMainPanelPresenter
                GameLog.infoWithTagDirect("IgniteMainPanelPresenter", "performanceMetricState: collect: $settings")
                val mode = settings.mode
                val progress = settings.progress
                val showDownscale = settings.showDownscale
                val showFps = settings.showFps
                val showTitleAndDivider = settings.showTitleAndDivider
                val isEssEnabled = settings.isEssEnabled
                val isEnhanceEnabled = settings.isEnhanceEnabled
                val includePresetSettings = settings.includePresetSettings
                // mode 1 maps to index 1 and 2 to index 0; every other mode maps to 2.
                val modeIndex = when (mode) {
                    1 -> 1
                    2 -> 0
                    else -> 2
                }
                val chipView = views.statusView
                val steelsReticleView = views.iconView
                val viewCurrentTv = views.titleView
                val removeBtn = views.dividerView
                val preserveIntentCategories = views.subDividerView
                val dropped = views.animationView
                val presentationRemover = views.expandableLayout
                val requestAddTransition = views.groupJ
                val descriptionRes = views.groupC
                val resolutionValue = views.reticleView
                val currentResolutionFloat = views.statusChip
                val addResolution = views.iconTilt
                val rootView = views.checkC
                val roleResolutionValue = views.groupG
                val maskValue = views.checkD
                val userMaskValue = views.groupI
                val discardAudio = views.groupP
                val playAudio = views.checkE
                val groupThi = views.progressBar
                val diagnosticsLine = arrayOf<View>(presentationRemover, requestAddTransition, descriptionRes)
                steelsReticleView.setImageDrawable(presenter.mResourceProvider.getDrawable(settings.iconResId))
                for (view in diagnosticsLine.asList()) {
                    // Visibility 8 is View.GONE and 0 is View.VISIBLE. These three views are
                    // hidden when the title and divider are shown.
                    val visibility = if (showTitleAndDivider) 8 else 0
                    view.setVisibility(visibility)
                }
                if (showTitleAndDivider) {
                    resolutionValue.setVisibility(8)
                } else {
                    LogUtil.logIntWithTag("setInitialSelection: ", modeIndex, "IgniteGameOptimizationButton")
                    resolutionValue.selectButton(modeIndex.coerceIn(0, 2), false, false)
                }
                SystemMonitorChart.applyTheme(currentResolutionFloat, modeIndex)
                SystemMonitorChart.applyTheme(addResolution, modeIndex)
                // The frame is only set while it is still 0, so later emissions keep the current
                // frame. modeIndex 2 gives frame 60.
                if (dropped.getFrame() == 0) {
                    dropped.setFrame(modeIndex * 30)
                }
                views.groupQ.setSaveEnabled(settings.isSavePerApp)
                rootView.setChecked(includePresetSettings)
                val scaleGroupVisibility = if (includePresetSettings) 0 else 8
                val targetCategories = third as ButtonBarView
                // With integer division, 20 gives 0, 30 gives 1, and 25 also gives 1. Values below
                // 10 give negative results, for example 5 gives -1.
                val savedResolution = (settings.reductionLevel - 20) / 10
                val buttons = targetCategories.buttonLayouts
                // With no buttons the upper bound would be -1, so selection is skipped.
                if (buttons.isNotEmpty()) {
                    targetCategories.selectIndex(savedResolution.coerceIn(0, buttons.size - 1), false, false)
                }
                roleResolutionValue.setVisibility(scaleGroupVisibility)
                val fpsGroupVisibility = if (showFps) 0 else 8
                userMaskValue.setVisibility(fpsGroupVisibility)
                preserveIntentCategories.setVisibility(fpsGroupVisibility)
                if (showFps) {
                    maskValue.setChecked(isEnhanceEnabled)
                    val upscaleGroupVisibility = if (isEnhanceEnabled) 0 else 8
                    val fpsButtonBar = fourth as ButtonBarView
                    val fpsIndex = if (settings.isUpscaleEnabled) 1 else 0
                    val fpsButtons = fpsButtonBar.buttonLayouts
                    if (fpsButtons.isNotEmpty()) {
                        fpsButtonBar.selectIndex(fpsIndex.coerceIn(0, fpsButtons.size - 1), false, false)
                    }
                    // This overrides the visibility set from showFps, so the view shows only when
                    // FPS and enhance are both on.
                    preserveIntentCategories.setVisibility(upscaleGroupVisibility)
                }
                val resolutionGroupVisibility = if (showDownscale) 0 else 8
                discardAudio.setVisibility(resolutionGroupVisibility)
                removeBtn.setVisibility(resolutionGroupVisibility)
                if (showDownscale) {
                    playAudio.setChecked(isEssEnabled)
                    val essGroupVisibility = if (isEssEnabled) 0 else 8
                    groupThi.setProgress(progress)
                    viewCurrentTv.setText(progress.toString())
                    // removeBtn was just set from showDownscale; here the ESS flag overrides it.
                    for (view in arrayOf<View>(viewCurrentTv, removeBtn).asList()) {
                        view.setVisibility(essGroupVisibility)
                    }
                }
                // The tag records the intended chip visibility even when the layout is not NORMAL
                // and the visibility itself is left unchanged.
                if (isEnhanceEnabled || includePresetSettings || isEssEnabled) {
                    val expandableState = presentationRemover.getCurrentState()
                    val isExpandedNormal = expandableState === ExpansionState.NORMAL
                    if (isExpandedNormal) {
                        chipView.setVisibility(0)
                    }
                    chipView.setTag(0)
                } else {
                    val expandableState = presentationRemover.getCurrentState()
                    val isExpandedNormal = expandableState === ExpansionState.NORMAL
                    if (isExpandedNormal) {
                        chipView.setVisibility(8)
                    }
                    chipView.setTag(8)
                }
            }
        }
    }
}
