/*
 * Value pairing the tools pill's selected items with the items that can still be chosen; both
 * lists decide equality and the hash.
 */
package app.floatingmenu2;

import java.util.List;

public final class ToolsPillState {
    public final List selected;
    public final List selectable;

    public ToolsPillState(List selected, List selectable) {
        this.selected = selected;
        this.selectable = selectable;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ToolsPillState)) {
            return false;
        }
        ToolsPillState onToolsPillUpdated = (ToolsPillState)object;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.selected, onToolsPillUpdated.selected)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.selectable, onToolsPillUpdated.selectable)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // hashCode needs both lists non-null even though equals handles null. With an empty
        // selectable list the result is selected.hashCode()*31 + 1.
        int result = this.selected.hashCode() * 31;
        return this.selectable.hashCode() + result;
    }

    public String toString() {
        // Printed as OnToolsPillUpdated rather than the class name.
        return "OnToolsPillUpdated(selected=" + this.selected + ", selectable=" + this.selectable + ")";
    }
}
