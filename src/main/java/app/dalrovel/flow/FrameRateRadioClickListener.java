/*
 * Handles clicks on the two radio buttons of the default frame rate setting. It checks one button,
 * unchecks the other, and sends the fragment's view model a DisableDefaultFrameRate intent that
 * matches the choice.
 */
package app.dalrovel.flow;

import android.view.View;
import android.widget.RadioButton;

import app.settings.SettingDefaultRefreshRateViewModel;

import com.samsung.android.game.dalrovel.setting.ui.SettingDefaultFrameRateFragment;

import app.databinding.FrameRateFragmentBinding;
import app.model.SettingIntent;

public final class FrameRateRadioClickListener implements View.OnClickListener {
    /**
     * 0 selects the first button and sends false; every other value, negative ones included,
     * selects the second and sends true.
     */
    public final int index;
    public final FrameRateFragmentBinding binding;
    public final SettingDefaultFrameRateFragment fragment;

    public FrameRateRadioClickListener(FrameRateFragmentBinding frameRateBinding, SettingDefaultFrameRateFragment settingDefaultFrameRateFragment, int index) {
        this.index = index;
        this.binding = frameRateBinding;
        this.fragment = settingDefaultFrameRateFragment;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.index;
        FrameRateFragmentBinding views = this.binding;
        SettingDefaultFrameRateFragment host = this.fragment;
        switch (mode) {
            case 0:
                // Both buttons are set by hand on every click, so the checked state and the intent
                // sent stay in step even when the clicked button was already checked.
                views.firstRadioButton.setChecked(true);
                views.secondRadioButton.setChecked(false);
                host.getViewModel().handleIntent(new SettingIntent.DisableDefaultFrameRate(false));
                return;
            default:
                views.firstRadioButton.setChecked(false);
                views.secondRadioButton.setChecked(true);
                host.getViewModel().handleIntent(new SettingIntent.DisableDefaultFrameRate(true));
                return;
        }
    }
}
