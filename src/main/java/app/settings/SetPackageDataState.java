/*
 * A customization UI state carrying one flag, isStopRequired; equality, hashing and toString
 * depend on that flag alone, so any two instances with the same flag are equal.
 */
package app.settings;

public final class SetPackageDataState extends CustomizeEachGameUiState {
    public final boolean isStopRequired;

    public SetPackageDataState(boolean isStopRequired) {
        this.isStopRequired = isStopRequired;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SetPackageDataState)) {
            return false;
        }
        SetPackageDataState other = (SetPackageDataState) object;
        return this.isStopRequired == other.isStopRequired;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isStopRequired);
    }

    @Override
    public final String toString() {
        return "SetPackageDataState(isStopRequired=" + this.isStopRequired + ")";
    }
}
