/*
 * Returns, on each invoke, one of three ViewModel lookup objects from the stored activity, chosen
 * by kind; the activity's getter runs at call time, not when the supplier is built.
 */
package app.dalrovel.flow;

import com.samsung.android.game.dalrovel.setting.ui.SettingEditOrderPopupAppsActivity;

public final class ActivityGetterSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final SettingEditOrderPopupAppsActivity activity;

    public ActivityGetterSupplier(SettingEditOrderPopupAppsActivity activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        SettingEditOrderPopupAppsActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            case 1:
                return activity.getViewModelStore();

            // Any kind other than 0 or 1 lands here and returns the default creation extras.
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
