package gamemode.ui

import androidx.appcompat.widget.SeslSeekBar
import app.binding.CustomizeEachGameBinding
import app.binding.ExtraOptionsBinding
import app.settings.SetFPSCustomizedValueIntent
import app.settings.SetMultiSamplingCountIntent
import com.samsung.android.game.dalrovel.ui.gamemode.CustomizeEachGameActivity

/**
 * Seek bar listeners of CustomizeEachGameActivity. Each shows the value under its bar while it moves
 * and sends it to the view model when the touch ends.
 */

/** Max fps bar: the progress is an index into the activity's sizeOptions. */
class SeekBarProgressListener(
    private val binding: CustomizeEachGameBinding,
    private val activity: CustomizeEachGameActivity
) : SeslSeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeslSeekBar, progress: Int, fromUser: Boolean) {
        binding.customFpsValue.text = activity.sizeOptions[progress].toString()
        seekBar.stateDescription = binding.customFpsValue.text
    }

    override fun onStartTrackingTouch(seekBar: SeslSeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeslSeekBar) {
        activity.viewModel.handleIntent(SetFPSCustomizedValueIntent(activity.sizeOptions[seekBar.progress]))
    }
}

/** GPU options bar: the progress is the multi-sampling count. */
class ResolutionScaleSeekBarListener(
    private val binding: ExtraOptionsBinding,
    private val activity: CustomizeEachGameActivity
) : SeslSeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeslSeekBar, progress: Int, fromUser: Boolean) {
        binding.tvResolutionScaleValue.text = progress.toString()
    }

    override fun onStartTrackingTouch(seekBar: SeslSeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeslSeekBar) {
        activity.viewModel.handleIntent(SetMultiSamplingCountIntent(seekBar.progress))
    }
}
