/*
 * Immutable value holding a CPU clock limit, its max and whether the limit is available. Equality,
 * hashing and toString cover all three fields.
 */
package app.performance.settings;


public final class CPUClockLimit {
    public final boolean available;
    public final int value;
    public final int max;

    /**
     * Arguments come in the order value, max, available. That differs from the field and toString
     * order, so call sites must not pass the flag first.
     */
    public CPUClockLimit(int value, int max, boolean available) {
        this.available = available;
        this.value = value;
        this.max = max;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CPUClockLimit)) {
            return false;
        }
        CPUClockLimit cpuClockLimit = (CPUClockLimit) obj;
        if (this.available != cpuClockLimit.available) {
            return false;
        }
        if (this.value != cpuClockLimit.value) {
            return false;
        }
        return this.max == cpuClockLimit.max;
    }

    public final int hashCode() {
        // The hash is (availableHash * 31 + value) * 31 + max. Integer.hashCode returns the int
        // itself, so value 1800 and max 2400 contribute 1800 * 31 + 2400.
        return Integer.hashCode(this.max) + ((Boolean.hashCode(this.available) * 31) + Integer.hashCode(this.value)) * 31;
    }

    public final String toString() {
        return new StringBuilder("CPUClockLimit(available=").append(this.available).append(", value=").append(this.value).append(", max=").append(this.max).append(")").toString();
    }
}
