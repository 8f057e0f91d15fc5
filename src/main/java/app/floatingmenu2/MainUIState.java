/*
 * Immutable snapshot of the main screen's switches: whether the shortcut bar, floating menu and
 * performance monitor are on, plus the shortcut bar's gravity. The static copy builds a new
 * snapshot, taking each field from an existing state or from an argument according to a bit mask.
 * The other methods give it value equality and a readable form.
 */
package app.floatingmenu2;

public final class MainUIState {
    public final boolean shortcutBarEnabled;
    public final boolean floatingMenuEnabled;
    public final boolean perfMonitorEnabled;
    public final int shortcutBarGravity;

    public MainUIState(boolean shortcutBarEnabled, boolean floatingMenuEnabled, boolean perfMonitorEnabled, int shortcutBarGravity) {
        this.shortcutBarEnabled = shortcutBarEnabled;
        this.floatingMenuEnabled = floatingMenuEnabled;
        this.perfMonitorEnabled = perfMonitorEnabled;
        this.shortcutBarGravity = shortcutBarGravity;
    }

    // Each set bit in mask keeps the corresponding value of state instead of the argument.
    public static MainUIState copy(MainUIState state, boolean shortcutBarEnabled, boolean floatingMenuEnabled, boolean perfMonitorEnabled, int shortcutBarGravity, int mask) {
        // Bits 1, 2, 4 and 8 map to shortcutBarEnabled, floatingMenuEnabled, perfMonitorEnabled
        // and shortcutBarGravity, and higher bits are ignored. Example: mask 5 keeps
        // shortcutBarEnabled and perfMonitorEnabled from state and takes floatingMenuEnabled and
        // the gravity from the arguments. Mask 15 yields a state equal to the input.
        boolean newShortcutBarEnabled;
        boolean newFloatingMenuEnabled;
        boolean newPerfMonitorEnabled;
        int newShortcutBarGravity;
        if ((mask & 1) != 0) {
            newShortcutBarEnabled = state.shortcutBarEnabled;
        } else {
            newShortcutBarEnabled = shortcutBarEnabled;
        }
        if ((mask & 2) != 0) {
            newFloatingMenuEnabled = state.floatingMenuEnabled;
        } else {
            newFloatingMenuEnabled = floatingMenuEnabled;
        }
        if ((mask & 4) != 0) {
            newPerfMonitorEnabled = state.perfMonitorEnabled;
        } else {
            newPerfMonitorEnabled = perfMonitorEnabled;
        }
        if ((mask & 8) != 0) {
            newShortcutBarGravity = state.shortcutBarGravity;
        } else {
            newShortcutBarGravity = shortcutBarGravity;
        }
        // state is read only for set bits, so with mask 0 it may be null and the result is built
        // purely from the arguments.
        return new MainUIState(newShortcutBarEnabled, newFloatingMenuEnabled, newPerfMonitorEnabled, newShortcutBarGravity);
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof MainUIState) {
            MainUIState mainUIState = (MainUIState)object;
            if (this.shortcutBarEnabled != mainUIState.shortcutBarEnabled) {
                return false;
            }
            if (this.floatingMenuEnabled != mainUIState.floatingMenuEnabled) {
                return false;
            }
            if (this.perfMonitorEnabled != mainUIState.perfMonitorEnabled) {
                return false;
            }
            if (this.shortcutBarGravity != mainUIState.shortcutBarGravity) {
                return false;
            }
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Example: all flags false and gravity 3 give ((1237*31 + 1237)*31 + 1237)*31 + 3.
        int result = ((((Boolean.hashCode(this.shortcutBarEnabled) * 31) + Boolean.hashCode(this.floatingMenuEnabled)) * 31) + Boolean.hashCode(this.perfMonitorEnabled)) * 31;
        return Integer.hashCode(this.shortcutBarGravity) + result;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("MainUIState(shortcutBarEnabled=").append(this.shortcutBarEnabled).append(", floatingMenuEnabled=").append(this.floatingMenuEnabled).append(", perfMonitorEnabled=").append(this.perfMonitorEnabled);
        stringBuilder.append(", shortcutBarGravity=");
        stringBuilder.append(this.shortcutBarGravity);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
