/*
 * Supplies one of the activity's view-model inputs, picked by index: 0 the default factory, 1 the
 * ViewModelStore, and anything else the default creation extras. These are the three pieces a
 * ViewModelProvider needs.
 */
package app.dalrovel.flow;

import kotlin.jvm.functions.Function0;

import com.samsung.android.game.dalrovel.setting.ui.SettingEditSelectPopupAppsActivity;

import kotlin.jvm.internal.Lambda;

public final class SettingPropertyProvider extends Lambda implements Function0 {

    public final int index;
    public final SettingEditSelectPopupAppsActivity activity;

    public SettingPropertyProvider(SettingEditSelectPopupAppsActivity activity, int index) {
        // The arity 0 passed to Lambda matches the no-argument invoke of Function0.
        super(0);
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
