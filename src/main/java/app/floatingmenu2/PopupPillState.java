/*
 * Value holding the popup pill's selected items and the items still selectable, compared and
 * hashed by both lists.
 */
package app.floatingmenu2;

import java.util.List;

public final class PopupPillState {
    public final List selected;
    public final List selectable;

    public PopupPillState(List selected, List selectable) {
        this.selected = selected;
        this.selectable = selectable;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PopupPillState)) {
            return false;
        }
        PopupPillState onPopupPillUpdated = (PopupPillState)object;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.selected, onPopupPillUpdated.selected)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.selectable, onPopupPillUpdated.selectable)) {
            return false;
        }
        return true;
    }

    /**
     * Both lists must be non-null here, although equals tolerates nulls; two empty lists hash to
     * 1*31 + 1 = 32.
     */
    public int hashCode() {
        int result = this.selected.hashCode() * 31;
        return this.selectable.hashCode() + result;
    }

    public String toString() {
        // The label printed is OnPopupPillUpdated, not the class name.
        return "OnPopupPillUpdated(selected=" + this.selected + ", selectable=" + this.selectable + ")";
    }
}
