/*
 * Immutable FloatingIntent that reports a PointF position for one package's floating menu under
 * one Orientation. equals checks the package name, then Orientation by reference, then the point,
 * and returns false at the first mismatch.
 */
package app.floatingmenu2;

import android.graphics.PointF;


public final class SubmitFloatingMenuPosition extends FloatingIntent {
    public final String pkgName;
    public final Orientation orientation;
    public final PointF pos;

    public SubmitFloatingMenuPosition(String pkgName, Orientation orientation, PointF pos) {
        this.pkgName = pkgName;
        this.orientation = orientation;
        this.pos = pos;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SubmitFloatingMenuPosition)) {
            return false;
        } else {
            SubmitFloatingMenuPosition that = (SubmitFloatingMenuPosition) other;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.pkgName, that.pkgName)) {
                return false;
            } else if (this.orientation != that.orientation) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.pos, that.pos)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public int hashCode() {
        // Nests as (name*31 + orientation)*31 + pos. With field hashes 1, 2 and 3 this gives
        // (31+2)*31+3 = 1026. All three fields are dereferenced, so none may be null here.
        return (this.pkgName.hashCode() * 31 + this.orientation.hashCode()) * 31 + this.pos.hashCode();
    }

    public String toString() {
        return "SubmitFloatingMenuPosition(pkgName=" + this.pkgName + ", orientation=" + this.orientation + ", pos=" + this.pos + ")";
    }
}
