/*
 * Dismiss listener that finishes the activity given at construction once its dialog closes. The
 * mode only decides which activity type the owner is cast to before finish() is called.
 */
package app.onboarding;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.samsung.android.game.dalrovel.solradex.activity.OnBoardingPerformanceSettingActivity;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int mode;
    public final AppCompatActivity ownerActivity;

    public DialogDismissListener(AppCompatActivity ownerActivity, int mode) {
        this.mode = mode;
        this.ownerActivity = ownerActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        AppCompatActivity ownerActivity = this.ownerActivity;
        // Mode 0 needs a BaseDialogActivity and any other mode needs an
        // OnBoardingPerformanceSettingActivity. An owner of any other type throws
        // ClassCastException at the moment the dialog is dismissed.
        switch (mode) {
            case 0:
                ((BaseDialogActivity) ownerActivity).finish();
                return;
            default: {
                OnBoardingPerformanceSettingActivity activity = (OnBoardingPerformanceSettingActivity) ownerActivity;
                int defaultMode = OnBoardingPerformanceSettingActivity.DEFAULT_MODE;
                activity.finish();
                return;
            }
        }
    }
}
