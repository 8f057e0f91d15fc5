package app.dalrovel.flow;

import android.view.View;
import android.widget.RadioButton;

import app.settings.SettingDefaultRefreshRateViewModel;

import com.samsung.android.game.dalrovel.setting.ui.SettingDefaultFrameRateFragment;

import framerate.FrameRateBinding;
import intents.FrameRateChoice;

/**
 * Click handler for the two frame rate radio options. Index 0 selects the first option, and any
 * other value selects the second.
 */
public final class FrameRateRadioClickListener implements View.OnClickListener {
    public final int index;
    public final FrameRateBinding binding;
    public final SettingDefaultFrameRateFragment fragment;

    public FrameRateRadioClickListener(FrameRateBinding frameRateBinding, SettingDefaultFrameRateFragment settingDefaultFrameRateFragment, int index) {
        this.index = index;
        this.binding = frameRateBinding;
        this.fragment = settingDefaultFrameRateFragment;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.index;
        FrameRateBinding views = this.binding;
        SettingDefaultFrameRateFragment host = this.fragment;
        switch (mode) {
            case 0:
                ((RadioButton) views.firstOption).setChecked(true);
                ((RadioButton) views.secondOption).setChecked(false);
                ((SettingDefaultRefreshRateViewModel) host.viewModel.getValue()).handleIntent(new FrameRateChoice(false));
                return;
            default:
                ((RadioButton) views.firstOption).setChecked(false);
                ((RadioButton) views.secondOption).setChecked(true);
                ((SettingDefaultRefreshRateViewModel) host.viewModel.getValue()).handleIntent(new FrameRateChoice(true));
                return;
        }
    }
}
