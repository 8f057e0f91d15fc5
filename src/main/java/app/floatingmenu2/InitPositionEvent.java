/*
 * Position event that places an element at a given point with a horizontal gravity;
 * LaunchSuspendAction posts it to the model's shortcut bar state.
 */
package app.floatingmenu2;

import android.graphics.PointF;

public final class InitPositionEvent
extends PositionEvent {
    public final PointF pos;
    public final int horizontalGravity;

    /**
     * Arguments come gravity first, then pos, the reverse of the field order.
     */
    public InitPositionEvent(int horizontalGravity, PointF pos) {
        this.pos = pos;
        this.horizontalGravity = horizontalGravity;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof InitPositionEvent)) {
            return false;
        }
        InitPositionEvent initPosition = (InitPositionEvent)object;
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object)this.pos, (Object)initPosition.pos)) {
            return false;
        }
        if (this.horizontalGravity != initPosition.horizontalGravity) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        PointF pointF = this.pos;
        int result = pointF == null ? 0 : pointF.hashCode();
        result *= 31;
        // Example: a null pos with gravity 8388611 hashes to 0*31 + 8388611 = 8388611.
        return Integer.hashCode(this.horizontalGravity) + result;
    }

    public final String toString() {
        // The printed label is InitPosition.
        return "InitPosition(pos=" + this.pos + ", horizontalGravity=" + this.horizontalGravity + ")";
    }
}
