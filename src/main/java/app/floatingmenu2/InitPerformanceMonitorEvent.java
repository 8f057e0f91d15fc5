/*
 * Performance event that sets up the performance monitor. It carries a position, a map of which
 * items are visible and which side the handle sits on, and all three take part in equality.
 */
package app.floatingmenu2;

import android.graphics.PointF;

import java.util.HashMap;

public final class InitPerformanceMonitorEvent
extends PerformanceEvent {
    public final PointF pos;
    /**
     * equals accepts a null map through Intrinsics.areEqual, but hashCode calls its hashCode
     * directly, so hashing needs it non-null.
     */
    public final HashMap visibleList;
    public final boolean isLeftHandler;

    public InitPerformanceMonitorEvent(PointF pos, HashMap visibleList, boolean isLeftHandler) {
        this.pos = pos;
        this.visibleList = visibleList;
        this.isLeftHandler = isLeftHandler;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof InitPerformanceMonitorEvent)) {
            return false;
        }
        InitPerformanceMonitorEvent initPerformanceMonitorEvent = (InitPerformanceMonitorEvent)object;
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object)this.pos, (Object)initPerformanceMonitorEvent.pos)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.visibleList, initPerformanceMonitorEvent.visibleList)) {
            return false;
        }
        if (this.isLeftHandler != initPerformanceMonitorEvent.isLeftHandler) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        PointF p = this.pos;
        int p2 = p == null ? 0 : p.hashCode();
        p2 = p2 * 31 + this.visibleList.hashCode();
        // Example: a null pos, an empty map (hash 0) and isLeftHandler true give 0, then 0*31 + 0
        // = 0, then 1231 + 0 = 1231.
        return Boolean.hashCode(this.isLeftHandler) + p2 * 31;
    }

    public final String toString() {
        // Prints the label InitPerformanceMonitor, without the Event suffix.
        return "InitPerformanceMonitor(pos=" + this.pos + ", visibleList=" + this.visibleList + ", isLeftHandler=" + this.isLeftHandler + ")";
    }
}
