/*
 * Menu event that opens the floating-menu editor with a horizontal gravity and the currently
 * selected items, compared by value.
 */
package app.floatingmenu2;

import java.util.ArrayList;

public final class InitEditFloatingMenuEvent extends MenuEvent {
    public final int horizontalGravity;
    /**
     * Must be non-null, because equals and hashCode call its methods directly.
     */
    public final ArrayList selectedList;

    public InitEditFloatingMenuEvent(int horizontalGravity, ArrayList selectedList) {
        this.horizontalGravity = horizontalGravity;
        this.selectedList = selectedList;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof InitEditFloatingMenuEvent) {
            InitEditFloatingMenuEvent initEditFloatingMenu = (InitEditFloatingMenuEvent)object;
            if (this.horizontalGravity == initEditFloatingMenu.horizontalGravity && this.selectedList.equals(initEditFloatingMenu.selectedList)) {
                return true;
            }
        }
        return false;
    }

    public int hashCode() {
        // Example: gravity 5 with an empty list gives 5*31 + 1 = 156, since an empty list hashes
        // to 1.
        int result = Integer.hashCode(this.horizontalGravity) * 31;
        return this.selectedList.hashCode() + result;
    }

    public String toString() {
        // Prints the label InitEditFloatingMenu, without the Event suffix of the class name.
        return "InitEditFloatingMenu(horizontalGravity=" + this.horizontalGravity + ", selectedList=" + this.selectedList + ")";
    }
}
