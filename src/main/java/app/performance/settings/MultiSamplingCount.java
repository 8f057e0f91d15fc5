package app.performance.settings;

import java.util.List;

import logging.ExtraLogger;

public final class MultiSamplingCount extends com.bumptech.glide.c_2 {
    public final boolean available;
    public final int value;
    /**
     * Stored as passed, not copied. Changing the list later changes equals and hashCode results,
     * so an instance held in a hashed collection must not have its list mutated.
     */
    public final List availableList;

    public MultiSamplingCount(boolean available, int value, List availableList) {
        this.available = available;
        this.value = value;
        this.availableList = availableList;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MultiSamplingCount)) {
            return false;
        }
        MultiSamplingCount multiSamplingCount = (MultiSamplingCount) obj;
        if (this.available != multiSamplingCount.available) {
            return false;
        }
        if (this.value != multiSamplingCount.value) {
            return false;
        }
        return v7.i_2.a(this.availableList, multiSamplingCount.availableList);
    }

    public final int hashCode() {
        // Calls availableList.hashCode() directly, so a null list throws here.
        return this.availableList.hashCode() + ExtraLogger.combineInt(this.value, Boolean.hashCode(this.available) * 31, 31);
    }

    public final String toString() {
        return "MultiSamplingCount(available=" + this.available + ", value=" + this.value + ", availableList=" + this.availableList + ")";
    }
}
