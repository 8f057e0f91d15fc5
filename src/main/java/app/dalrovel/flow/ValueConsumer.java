package app.dalrovel.flow;

import androidx.preference.PreferenceScreen;

import app.border.UiEventHandler;
import app.game.setting.BasePreferenceController;

import com.samsung.android.game.dalrovel.setting.preference.controller.PreferenceController;
import com.samsung.android.game.dalrovel.setting.ui.SettingMainPreferenceFragment;

import java.util.function.Consumer;

/**
 * Kind 0 and kind 2 pass the input to a UiEventHandler. Kind 1 attaches a controller (of either
 * controller base) to the fragment's preference screen. Any other kind serialises one preference entry into the map held
 * in payload.
 */
public final class ValueConsumer implements Consumer {
    public final int kind;
    public final Object payload;

    public ValueConsumer(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void accept(Object input) {
        int kind = this.kind;
        Object payload = this.payload;
        switch (kind) {
            case 0: {
                ((UiEventHandler) payload).invoke(input);
                break;
            }
            case 1: {
                androidx.preference.PreferenceFragmentCompat fragment = (SettingMainPreferenceFragment) payload;
                if (input instanceof PreferenceController) {
                    ((PreferenceController<?>) input).attachToScreen(fragment.getPreferenceScreen());
                    break;
                }
                BasePreferenceController controller = (BasePreferenceController) input;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(controller, "value");
                PreferenceScreen screen = fragment.getPreferenceScreen();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(screen, "getPreferenceScreen(...)");
                controller.attachToScreen(screen);
                break;
            }
            case 2: {
                UiEventHandler handler = (UiEventHandler) payload;
                handler.invoke(input);
                break;
            }
            default: {
                // No caller builds the other kinds (a preference entry serialised into the map held in payload);
                // that body names classes the tree lacks and is in ValueConsumerUncalled.
                break;
            }
        }

    }
}
