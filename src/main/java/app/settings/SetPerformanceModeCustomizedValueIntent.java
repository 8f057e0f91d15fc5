/*
 * Holds one int performanceMode as an immutable intent without checking its range. Equality
 * compares type and mode, hashCode is Integer.hashCode of the mode, and toString shows it. Mode 2
 * gives SetPerformanceModeCustomizedValueIntent(performanceMode=2) with hash 2.
 */
package app.settings;


public final class SetPerformanceModeCustomizedValueIntent extends CustomizeGameIntent {
    public final int performanceMode;

    public SetPerformanceModeCustomizedValueIntent(int performanceMode) {
        this.performanceMode = performanceMode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SetPerformanceModeCustomizedValueIntent)) {
            return false;
        }
        if (this.performanceMode != ((SetPerformanceModeCustomizedValueIntent) other).performanceMode) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.performanceMode);
    }

    @Override
    public final String toString() {
        return "SetPerformanceModeCustomizedValueIntent(performanceMode=" + this.performanceMode + ")";
    }
}
