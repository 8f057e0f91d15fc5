/*
 * Floating-menu event that moves the menu to a position with a horizontal gravity, compared and
 * hashed by both.
 */
package app.floatingmenu2;

import android.graphics.PointF;

public final class UpdatePositionEvent
extends FloatingMenuEvent {
    public final PointF pos;
    public final int horizontalGravity;

    /**
     * Gravity comes first in the arguments and pos second, opposite to the field order.
     */
    public UpdatePositionEvent(int horizontalGravity, PointF pos) {
        this.pos = pos;
        this.horizontalGravity = horizontalGravity;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof UpdatePositionEvent)) {
            return false;
        }
        UpdatePositionEvent updatePosition = (UpdatePositionEvent)object;
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object)this.pos, (Object)updatePosition.pos)) {
            return false;
        }
        if (this.horizontalGravity != updatePosition.horizontalGravity) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        PointF p = this.pos;
        int p2 = p == null ? 0 : p.hashCode();
        p2 *= 31;
        // Example: a null pos with gravity 5 hashes to 0*31 + 5 = 5.
        return Integer.hashCode(this.horizontalGravity) + p2;
    }

    public final String toString() {
        // Shares the UpdatePosition label with UpdatePerformancePositionEvent; the
        // horizontalGravity field distinguishes the output.
        return "UpdatePosition(pos=" + this.pos + ", horizontalGravity=" + this.horizontalGravity + ")";
    }
}
