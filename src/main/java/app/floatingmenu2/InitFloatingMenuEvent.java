/*
 * Floating-menu event that sets up the menu with a position, a horizontal gravity and the list of
 * menu entries. Instances are compared by value across all three fields.
 */
package app.floatingmenu2;

import android.graphics.PointF;

import java.util.ArrayList;

public final class InitFloatingMenuEvent extends FloatingMenuEvent {
    /**
     * May be null: equals compares it with Intrinsics.areEqual, and hashCode counts null as 0.
     */
    public final PointF pos;
    public final int horizontalGravity;
    /**
     * Must be non-null, since equals and hashCode call its methods directly.
     */
    public final ArrayList menuList;

    public InitFloatingMenuEvent(PointF pos, int horizontalGravity, ArrayList menuList) {
        this.pos = pos;
        this.horizontalGravity = horizontalGravity;
        this.menuList = menuList;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof InitFloatingMenuEvent) {
            InitFloatingMenuEvent initFloatingMenu = (InitFloatingMenuEvent)object;
            if (kotlin.jvm.internal.Intrinsics.areEqual(this.pos, initFloatingMenu.pos) && this.horizontalGravity == initFloatingMenu.horizontalGravity && this.menuList.equals(initFloatingMenu.menuList)) {
                return true;
            }
        }
        return false;
    }

    public int hashCode() {
        int posHash = this.pos == null ? 0 : this.pos.hashCode();
        // Example: a null pos, gravity 5 and an empty list give 0, then (0+5)*31 = 155, then 155 +
        // 1 = 156.
        int result = posHash * 31;
        result = ((result) + Integer.hashCode(this.horizontalGravity)) * 31;
        return this.menuList.hashCode() + result;
    }

    public String toString() {
        return "InitFloatingMenu(pos=" + this.pos + ", horizontalGravity=" + this.horizontalGravity + ", menuList=" + this.menuList + ")";
    }
}
