/*
 * Click listener that turns a tap into one call on its OnBoardingPerformanceSettingActivity,
 * chosen by mode. Three modes pick a level and two confirm with a true or false flag.
 */
package app.onboarding;

import android.view.View;

import com.samsung.android.game.dalrovel.solradex.activity.OnBoardingPerformanceSettingActivity;

public final class OnBoardingClickListener implements View.OnClickListener {
    public final int mode;
    public final OnBoardingPerformanceSettingActivity activity;

    public OnBoardingClickListener(OnBoardingPerformanceSettingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The activity is fixed at construction, so a given listener instance always acts on the
        // same screen.
        final OnBoardingPerformanceSettingActivity activity = this.activity;
        // Mode 0 selects level 3, mode 1 confirms with true, mode 2 confirms with false and mode 3
        // selects level 2. Any other mode, negatives included, selects level 1.
        switch (mode) {
            case 0: {
                int defaultMode = OnBoardingPerformanceSettingActivity.DEFAULT_MODE;
                activity.selectLevel(3);
                return;
            }
            case 1: {
                int defaultMode = OnBoardingPerformanceSettingActivity.DEFAULT_MODE;
                activity.confirm(true);
                return;
            }
            case 2: {
                int defaultMode = OnBoardingPerformanceSettingActivity.DEFAULT_MODE;
                activity.confirm(false);
                return;
            }
            case 3: {
                int defaultMode = OnBoardingPerformanceSettingActivity.DEFAULT_MODE;
                activity.selectLevel(2);
                return;
            }
            default: {
                int defaultMode = OnBoardingPerformanceSettingActivity.DEFAULT_MODE;
                activity.selectLevel(1);
                return;
            }
        }
    }
}
