@file:JvmName("DisplayRows")

package app.ui.display

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.melnevo.PanelState
import com.samsung.android.game.dalrovel.R

// The contents of infoRows' and levelSection's cards (InfoRowsLambda, LevelSlidersContent): one row per
// setting the game supports, with a divider between rows; controls are disabled while the panel loads or
// submits.

/** Pre-transform switch, texture filter mode and multi-sampling count, in ApSetting's order. */
@Composable
fun infoRowsContent(info: PanelState, onToggle: Function1<Any?, Any?>, onSubmit: Function1<Any?, Any?>, onCancel: Function1<Any?, Any?>) {
    val disabled = info.isLoading || info.isSubmitting
    Column(Modifier.fillMaxWidth()) {
        var rows = 0
        if (info.isPreTransformAvailable) {
            DisplayComposables.switchRow(info.draft.isPreTransformEnabled, disabled, onToggle, currentComposer, 0)
            rows++
        }
        if (info.isTextureSamplingFilterModeAvailable) {
            if (rows++ > 0) DisplayComposables.loadingIndicator(0, currentComposer)
            DisplayComposables.modePicker(info.draft.textureSamplingFilterMode, disabled, onSubmit, currentComposer, 0)
        }
        if (info.isMultiSamplingCountAvailable) {
            if (rows > 0) DisplayComposables.loadingIndicator(0, currentComposer)
            DisplayComposables.sizePicker(info.draft.multiSamplingCount, info.multiSamplingCountList, disabled, onCancel, currentComposer, 0)
        }
    }
}

/** The CPU and then the GPU clock limit, each where the game supports it. */
@Composable
fun levelSlidersContent(
    item: PanelState, hasCpuLevel: Boolean, onCpuChangeFinished: Function1<Any?, Any?>, cpuMax: Int, cpuLevel: Int,
    hasGpuLevel: Boolean, onGpuChangeFinished: Function1<Any?, Any?>, gpuMax: Int, gpuLevel: Int,
) {
    val disabled = item.isLoading || item.isSubmitting
    Column(Modifier.fillMaxWidth()) {
        if (item.isCpuClockLimitationAvailable) {
            levelRows(stringResource(R.string.cpu_clock_limit), stringResource(R.string.cpu_clock_level), hasCpuLevel, cpuMax, cpuLevel, disabled, onCpuChangeFinished)
        }
        if (item.isCpuClockLimitationAvailable && item.isGpuClockLimitationAvailable) {
            DisplayComposables.loadingIndicator(0, currentComposer)
        }
        if (item.isGpuClockLimitationAvailable) {
            levelRows(stringResource(R.string.gpu_clock_limit), stringResource(R.string.gpu_clock_level), hasGpuLevel, gpuMax, gpuLevel, disabled, onGpuChangeFinished)
        }
    }
}

/**
 * A level below 0 means no limit. The check box turns the limit on at the highest level (max) or off (-1);
 * while it is on, the slider picks a level from 0 to max.
 */
@Composable
private fun levelRows(limitLabel: String, levelLabel: String, hasLevel: Boolean, max: Int, level: Int, disabled: Boolean, onChangeFinished: Function1<Any?, Any?>) {
    val onCheckedChange: Function1<Any?, Any?> = { checked -> onChangeFinished.invoke(if (checked as Boolean) max else -1) }
    DisplayComposables.checkboxRow(limitLabel, hasLevel, disabled, onCheckedChange, currentComposer, 0)
    if (hasLevel) {
        DisplayComposables.valueSlider(levelLabel, max + 1, level, disabled, onChangeFinished, currentComposer, 0)
    }
}
