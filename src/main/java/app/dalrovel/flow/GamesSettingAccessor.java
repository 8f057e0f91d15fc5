package app.dalrovel.flow;

import com.samsung.android.game.dalrovel.setting.ui.SettingCustomizationsGamesActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplier that dispatches on index: 0 returns the default factory, 1 the view-model store, and any other
 * value the default creation extras (the activity's viewModels() producers). Results are returned unchanged.
 */
public final class GamesSettingAccessor extends Lambda implements Function0 {
    public final int index;
    public final SettingCustomizationsGamesActivity activity;

    public GamesSettingAccessor(SettingCustomizationsGamesActivity settingCustomizationsGamesActivity, int index) {
        super(0);
        this.index = index;
        this.activity = settingCustomizationsGamesActivity;
    }

    @Override
    public final Object invoke() {
        Object obj;
        int mode = this.index;
        SettingCustomizationsGamesActivity activity = this.activity;
        switch (mode) {
            case 0:
                obj = activity.getDefaultViewModelProviderFactory();
                break;
            case 1:
                obj = activity.getViewModelStore();
                break;
            default:
                obj = activity.getDefaultViewModelCreationExtras();
                break;
        }
        return obj;
    }
}
