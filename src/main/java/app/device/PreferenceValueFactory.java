/*
 * Produces one value per kind from a LocalRepository. Kind 0 builds a DataEmitter, and the other
 * kinds build a MutableStateFlow seeded from the prefs manager. Kinds 1 to 3 read Boolean switches
 * with false as the fallback. Kind 4 reads the gesture mode option with fallback 0, and any other
 * kind reads the bar mode option with fallback 1.
 */
package app.device;

import kotlin.jvm.functions.Function0;
import app.log.GameLog;

public final class PreferenceValueFactory implements Function0 {
    public final int kind;
    public final LocalRepository source;
    public PreferenceValueFactory(LocalRepository localRepository, int i) {
        this.kind = i;
        this.source = localRepository;
    }
    @Override
    public final Object invoke() {
        boolean booleanValue;
        Boolean initialValue;
        switch (this.kind) {
            case 0:
                // Constructing a DataEmitter launches its two refresh jobs, so each call with kind
                // 0 starts new background work.
                return new DataEmitter(this.source);
            case 1:
                booleanValue = this.source.getPrefsManager().getBoolean3("pref_shortcut_bar_is_enabled", false);
                // Only kinds 1 and 2 log their start value before seeding the flow.
                initialValue = booleanValue;
                GameLog.debugWithTag("LocalRepository", "shortcutBarEnabled: init value: " + booleanValue);
                return kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(initialValue);
            case 2:
                booleanValue = this.source.getPrefsManager().getBoolean3("pref_tools_floating_menu", false);
                initialValue = booleanValue;
                GameLog.debugWithTag("LocalRepository", "floatingMenuEnabled: init value: " + booleanValue);
                return kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(initialValue);
            case 3:
                return kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(this.source.getPrefsManager().getBoolean3("pref_tools_performance_monitor", false));
            case 4:
                return kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(this.source.getPrefsManager().getInt3("pref_access_game_panel_in_gesture_mode_option", 0));
            default:
                return kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(this.source.getPrefsManager().getInt3("pref_access_game_panel_in_bar_mode_option", 1));
        }
    }
}
