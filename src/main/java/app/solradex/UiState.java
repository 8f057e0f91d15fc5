/*
 * Immutable pair of flags, for the performance monitor and the main panel, with value-based
 * equals, hashCode and toString.
 */
package app.solradex;

public final class UiState {
    public final boolean isMainPanelOpen;
    public final boolean isPerfMonitorEnabled;

    /**
     * Takes the performance monitor flag first, which is the reverse of the field declaration
     * order. UiStateCombiner passes its arguments in this same order.
     */
    public UiState(boolean isPerfMonitorEnabled, boolean isMainPanelOpen) {
        this.isPerfMonitorEnabled = isPerfMonitorEnabled;
        this.isMainPanelOpen = isMainPanelOpen;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof UiState)) {
            return false;
        }
        UiState uiState = (UiState) object;
        return this.isPerfMonitorEnabled == uiState.isPerfMonitorEnabled && this.isMainPanelOpen == uiState.isMainPanelOpen;
    }

    @Override
    public int hashCode() {
        // For performance monitor true and main panel false: 1231 * 31 = 38161, and 38161 + 1237 =
        // 39398.
        return (Boolean.hashCode(this.isPerfMonitorEnabled) * 31) + Boolean.hashCode(this.isMainPanelOpen);
    }

    @Override
    public String toString() {
        return "UiState(isPerfMonitorEnabled=" + this.isPerfMonitorEnabled + ", isMainPanelOpen=" + this.isMainPanelOpen + ")";
    }
}
