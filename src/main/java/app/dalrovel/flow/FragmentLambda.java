/*
 * Wraps a SettingMainPreferenceFragment as a no-argument Kotlin function whose invoke returns that
 * same fragment; variant is stored and switched on, but every case reaches the same return.
 */
package app.dalrovel.flow;

import com.samsung.android.game.dalrovel.setting.ui.SettingMainPreferenceFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentLambda extends Lambda implements Function0 {

    public final int variant;
    public final SettingMainPreferenceFragment fragment;

    public FragmentLambda(SettingMainPreferenceFragment settingMainPreferenceFragment, int i) {
        super(0);
        this.variant = i;
        this.fragment = settingMainPreferenceFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                break;
            default:
                break;
        }
        return this.fragment;
    }
}
