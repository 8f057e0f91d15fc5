package gamemode.ui;

import com.samsung.android.game.dalrovel.ui.gamemode.CustomizeEachGameActivity;

/**
 * The type picks which activity accessor invoke() returns: 0 the default view-model factory, 1 the
 * view-model store, and any other value the default creation extras.
 */
public final class ActivityValueSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int type;
    public final CustomizeEachGameActivity activity;

    public ActivityValueSupplier(CustomizeEachGameActivity activity, int type) {
        super(0);
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
