/*
 * Dialog button listener for the onboarding performance screen. Mode 0 logs a not-now click and
 * finishes the activity without saving. Any other mode logs an OK click, submits the chosen
 * settings and then finishes. The which argument is not read, so the mode alone decides the
 * action.
 */
package app.onboarding;

import android.content.DialogInterface;

import app.log.GameLog;

import app.settings.OnBoardingPerformanceViewModel;

import app.model.SettingIntent;

import com.samsung.android.game.dalrovel.solradex.activity.OnBoardingPerformanceSettingActivity;

public final class OnBoardingDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final OnBoardingPerformanceSettingActivity activity;

    public OnBoardingDialogClickListener(OnBoardingPerformanceSettingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        final OnBoardingPerformanceSettingActivity activity = this.activity;
        switch (mode) {
            case 0: {
                int defaultMode = OnBoardingPerformanceSettingActivity.DEFAULT_MODE;
                GameLog.debugWithTag("OnBoardingInitPerformanceSettingActivity", "clickNotNow:");
                activity.finish();
                return;
            }
            default: {
                int defaultMode = OnBoardingPerformanceSettingActivity.DEFAULT_MODE;
                GameLog.debugWithTag("OnBoardingInitPerformanceSettingActivity", "clickOk:");
                ((OnBoardingPerformanceViewModel) activity.viewModel.getValue()).handleIntent(new SettingIntent.SetPerformanceSetting(activity.primarySetting, activity.secondarySetting));
                activity.finish();
                return;
            }
        }
    }
}
