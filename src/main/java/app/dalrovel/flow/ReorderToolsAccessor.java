package app.dalrovel.flow;

import com.samsung.android.game.dalrovel.setting.ui.SettingReorderToolsActivity;

public final class ReorderToolsAccessor extends v7.k_2 implements u7.a_2 {
    public final SettingReorderToolsActivity activity;
    public final int index;

    public ReorderToolsAccessor(SettingReorderToolsActivity settingReorderToolsActivity, int index) {
        super(0);
        this.index = index;
        this.activity = settingReorderToolsActivity;
    }

    @Override
    public final Object a() {
        // Index 0 returns f(), 1 returns k(), and any other value returns g().
        switch (this.index) {
            case 0:
                return this.activity.f();
            case 1:
                return this.activity.k();
            default:
                return this.activity.g();
        }
    }
}
