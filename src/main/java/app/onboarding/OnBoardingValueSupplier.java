/*
 * Kotlin Lambda of arity 0, as super(0) declares, that reads one ViewModel ingredient from its
 * activity on each call. Mode 0 returns the default factory, mode 1 the ViewModelStore, and any
 * other mode the default creation extras. These are the three inputs ViewModelProvider takes to
 * create a ViewModel.
 */
package app.onboarding;

import com.samsung.android.game.dalrovel.solradex.activity.OnBoardingPerformanceSettingActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class OnBoardingValueSupplier extends Lambda implements Function0 {
    public final OnBoardingPerformanceSettingActivity activity;
    public final int mode;

    public OnBoardingValueSupplier(OnBoardingPerformanceSettingActivity onBoardingPerformanceSettingActivity, int mode) {
        super(0);
        this.mode = mode;
        this.activity = onBoardingPerformanceSettingActivity;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
