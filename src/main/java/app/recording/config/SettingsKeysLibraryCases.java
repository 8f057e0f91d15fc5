// Kinds moved out of SettingsKeys unchanged (kept excluded): nothing constructs them. Kind 12 reads app.recording.DeviceCheck,
// which no file of the tree defines; kind 23 returns an R8-named library value (L.c_2.b).
package app.recording.config;

import app.recording.DeviceCheck;

import kotlin.jvm.functions.Function0;

public final class SettingsKeysLibraryCases implements Function0 {
    public final int kind;

    public SettingsKeysLibraryCases(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 12:
                // Reads the current resolution on every call instead of caching it.
                return ((Number) DeviceCheck.resolution.getValue()).intValue();
            case 23:
                return L.c_2.b;
            default:
                return null;
        }
    }
}
