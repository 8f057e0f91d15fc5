/*
 * Supplies, by index, one of three view-model inputs from the reorder-tools activity: 0 gives its
 * default factory, 1 its view model store, and any other value its default creation extras.
 * super(0) marks the lambda as taking no arguments.
 */
package app.dalrovel.flow;

import com.samsung.android.game.dalrovel.setting.ui.SettingReorderToolsActivity;

public final class ReorderToolsAccessor extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final SettingReorderToolsActivity activity;
    public final int index;

    public ReorderToolsAccessor(SettingReorderToolsActivity settingReorderToolsActivity, int index) {
        super(0);
        this.index = index;
        this.activity = settingReorderToolsActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
