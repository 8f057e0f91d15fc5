/*
 * Performance event that moves the performance monitor to a new position and records which side
 * its handle is on, compared by both values.
 */
package app.floatingmenu2;

import android.graphics.PointF;

public final class UpdatePerformancePositionEvent
extends PerformanceEvent {
    /**
     * Nullable: equals uses Intrinsics.areEqual, and hashCode treats null as 0.
     */
    public final PointF pos;
    public final boolean isLeftHandler;

    public UpdatePerformancePositionEvent(PointF pos, boolean isLeftHandler) {
        this.pos = pos;
        this.isLeftHandler = isLeftHandler;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof UpdatePerformancePositionEvent)) {
            return false;
        }
        UpdatePerformancePositionEvent updatePerformancePositionEvent = (UpdatePerformancePositionEvent)object;
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object)this.pos, (Object)updatePerformancePositionEvent.pos)) {
            return false;
        }
        if (this.isLeftHandler != updatePerformancePositionEvent.isLeftHandler) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        PointF p = this.pos;
        int p2 = p == null ? 0 : p.hashCode();
        p2 *= 31;
        // Example: a null pos with isLeftHandler false gives 0*31 + 1237 = 1237.
        return Boolean.hashCode(this.isLeftHandler) + p2;
    }

    public final String toString() {
        // Prints UpdatePosition, the same label UpdatePositionEvent uses; the isLeftHandler field
        // tells them apart in logs.
        return "UpdatePosition(pos=" + this.pos + ", isLeftHandler=" + this.isLeftHandler + ")";
    }
}
