/*
 * Immutable multisampling setting: an availability flag, the current count and the list of offered
 * counts. Equality uses List.equals, so the lists must hold equal elements in the same order to
 * match.
 */
package app.performance.settings;

import java.util.List;


public final class MultiSamplingCount {
    public final boolean available;
    public final int value;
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
        return kotlin.jvm.internal.Intrinsics.areEqual(this.availableList, multiSamplingCount.availableList);
    }

    public final int hashCode() {
        // The list is dereferenced here, so hashCode needs a non-null availableList. Its hash
        // depends on element order and contents, and it changes if the referenced list is changed.
        return this.availableList.hashCode() + ((Boolean.hashCode(this.available) * 31) + Integer.hashCode(this.value)) * 31;
    }

    public final String toString() {
        return "MultiSamplingCount(available=" + this.available + ", value=" + this.value + ", availableList=" + this.availableList + ")";
    }
}
