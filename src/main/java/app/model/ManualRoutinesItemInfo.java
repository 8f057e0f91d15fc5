/*
 * Describes one routine by its id, name, icon, icon colour and running and one-off flags, with
 * equality, hashing and text over all six fields. It does no null checks, so routineName and
 * iconDrawable may be null.
 */
package app.model;

import android.graphics.drawable.Drawable;


public final class ManualRoutinesItemInfo {
    public final long uuid;
    public final String routineName;
    public final Drawable iconDrawable;
    public final int iconColor;
    public final boolean isRunning;
    public final boolean isOneOff;

    public ManualRoutinesItemInfo(long uuid, String routineName,
            Drawable iconResDrawable, int iconColor, boolean isRunning,
            boolean isOneOff) {
        this.uuid = uuid;
        this.routineName = routineName;
        this.iconDrawable = iconResDrawable;
        this.iconColor = iconColor;
        this.isRunning = isRunning;
        this.isOneOff = isOneOff;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ManualRoutinesItemInfo)) return false;
        ManualRoutinesItemInfo viewerManualRoutinesState = (ManualRoutinesItemInfo) other;
        if (this.uuid != viewerManualRoutinesState.uuid) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.routineName, viewerManualRoutinesState.routineName)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.iconDrawable, viewerManualRoutinesState.iconDrawable))
            return false;
        if (this.iconColor != viewerManualRoutinesState.iconColor) return false;
        if (this.isRunning != viewerManualRoutinesState.isRunning) return false;
        return this.isOneOff == viewerManualRoutinesState.isOneOff;
    }

    @Override
    public final int hashCode() {
        // A null name or icon counts as 0, and the fields fold in the order uuid, routineName,
        // iconDrawable, iconColor, isRunning, isOneOff with a factor of 31. For uuid 5, null name
        // and icon, colour 0 and both flags false, the running value goes 155, 4805, 148955,
        // 4617605, 4618842, and ends at 143185339.
        return Boolean.hashCode(this.isOneOff) +
                ((((((this.iconDrawable == null ? 0 : this.iconDrawable.hashCode()) +
                                        ((Long.hashCode(uuid) * 31) + (this.routineName == null ? 0 : this.routineName.hashCode())) * 31
                                ) * 31) + Integer.hashCode(this.iconColor)) * 31) + Boolean.hashCode(this.isRunning)) * 31;
    }

    @Override
    public final String toString() {
        // The icon is labelled iconResDrawable in this text, not by its field name.
        return "ManualRoutinesItemInfo(uuid=" + this.uuid + ", routineName=" + this.routineName + ", iconResDrawable=" + this.iconDrawable + ", iconColor=" + this.iconColor + ", isRunning=" + this.isRunning + ", isOneOff=" + this.isOneOff + ")";
    }
}
