/*
 * Immutable value holding a GPU clock limit, its max and an availability flag. It mirrors
 * CPUClockLimit field for field, but the instanceof check means it never equals one.
 */
package app.performance.settings;


public final class GPUClockLimit {
    public final boolean available;
    public final int value;
    public final int max;

    /**
     * Parameters run value, max, available, unlike the declared field order, so positional calls
     * must keep that order.
     */
    public GPUClockLimit(int value, int max, boolean available) {
        this.available = available;
        this.value = value;
        this.max = max;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GPUClockLimit)) {
            return false;
        }
        GPUClockLimit gpuClockLimit = (GPUClockLimit) obj;
        if (this.available != gpuClockLimit.available) {
            return false;
        }
        if (this.value != gpuClockLimit.value) {
            return false;
        }
        return this.max == gpuClockLimit.max;
    }

    public final int hashCode() {
        return Integer.hashCode(this.max) + ((Boolean.hashCode(this.available) * 31) + Integer.hashCode(this.value)) * 31;
    }

    public final String toString() {
        return new StringBuilder("GPUClockLimit(available=").append(this.available).append(", value=").append(this.value).append(", max=").append(this.max).append(")").toString();
    }
}
