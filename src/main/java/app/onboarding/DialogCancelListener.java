/*
 * Cancel listener that dismisses the dialog it is called for. The mode changes nothing you can
 * observe, because both branches call dismiss() on the canceled dialog.
 */
package app.onboarding;

import android.content.DialogInterface;

import com.samsung.android.game.dalrovel.solradex.activity.OnBoardingPerformanceSettingActivity;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final int mode;

    public DialogCancelListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        switch (mode) {
            case 0:
                dialog.dismiss();
                return;
            default: {
                int defaultMode = OnBoardingPerformanceSettingActivity.DEFAULT_MODE;
                dialog.dismiss();
                return;
            }
        }
    }
}
