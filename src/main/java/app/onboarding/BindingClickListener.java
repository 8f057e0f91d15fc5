/*
 * Click listener that forwards a tap to one of the five check boxes in an OnBoardingBinding by
 * calling performClick on it, so tapping another view acts like tapping that box. The mode given
 * at construction picks the box.
 */
package app.onboarding;

import android.view.View;

import app.binding.OnBoardingBinding;

import com.samsung.android.game.dalrovel.solradex.activity.OnBoardingPerformanceSettingActivity;

public final class BindingClickListener implements View.OnClickListener {
    public final int mode;
    public final OnBoardingBinding binding;

    public BindingClickListener(OnBoardingBinding binding, int mode) {
        this.mode = mode;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        OnBoardingBinding binding = this.binding;
        // The mapping is not in box order: 0 goes to box1, 1 to box3, 2 to box2 and 3 to box4. Any
        // other value, negatives included, goes to box.
        switch (mode) {
            case 0: {
                int defaultMode = OnBoardingPerformanceSettingActivity.DEFAULT_MODE;
                binding.box1.performClick();
                return;
            }
            case 1: {
                int defaultMode = OnBoardingPerformanceSettingActivity.DEFAULT_MODE;
                binding.box3.performClick();
                return;
            }
            case 2: {
                int defaultMode = OnBoardingPerformanceSettingActivity.DEFAULT_MODE;
                binding.box2.performClick();
                return;
            }
            case 3: {
                int defaultMode = OnBoardingPerformanceSettingActivity.DEFAULT_MODE;
                binding.box4.performClick();
                return;
            }
            default: {
                int defaultMode = OnBoardingPerformanceSettingActivity.DEFAULT_MODE;
                binding.box.performClick();
                return;
            }
        }
    }
}
