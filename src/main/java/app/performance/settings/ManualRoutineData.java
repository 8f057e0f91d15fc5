/*
 * Immutable row data for a manually started routine: a numeric uuid, a name, an icon drawable and
 * color, and flags for running, enabled and one-off state. Equality compares all seven fields,
 * with null-tolerant checks for the name and drawable, and toString lists them in declaration
 * order.
 */
package app.performance.settings;

import android.graphics.drawable.Drawable;


public final class ManualRoutineData {
    public final long uuid;
    public final String routineName;
    public final Drawable iconResDrawable;
    public final int iconColor;
    public final boolean isRunning;
    public final boolean isEnabled;
    public final boolean isOneOffRoutine;

    public ManualRoutineData(long uuid, String routineName, Drawable iconResDrawable, int iconColor, boolean isRunning, boolean isEnabled, boolean isOneOffRoutine) {
        this.uuid = uuid;
        this.routineName = routineName;
        this.iconResDrawable = iconResDrawable;
        this.iconColor = iconColor;
        this.isRunning = isRunning;
        this.isEnabled = isEnabled;
        this.isOneOffRoutine = isOneOffRoutine;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ManualRoutineData)) {
            return false;
        }
        ManualRoutineData manualRoutineData = (ManualRoutineData) obj;
        if (this.uuid != manualRoutineData.uuid) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.routineName, manualRoutineData.routineName)) {
            return false;
        }
        // The drawable is compared with its own equals, so whether two rows with the same icon
        // match depends on that Drawable's equals.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.iconResDrawable, manualRoutineData.iconResDrawable)) {
            return false;
        }
        if (this.iconColor != manualRoutineData.iconColor) {
            return false;
        }
        if (this.isRunning != manualRoutineData.isRunning) {
            return false;
        }
        if (this.isEnabled != manualRoutineData.isEnabled) {
            return false;
        }
        return this.isOneOffRoutine == manualRoutineData.isOneOffRoutine;
    }

    public final int hashCode() {
        // Unlike equals, hashCode calls routineName.hashCode() and iconResDrawable.hashCode()
        // directly. Both must therefore be non-null before an instance is hashed, for example as a
        // map key or set member.
        return Boolean.hashCode(this.isOneOffRoutine) + (((((((this.iconResDrawable.hashCode() + ((Long.hashCode(this.uuid) * 31) + this.routineName.hashCode()) * 31) * 31) + Integer.hashCode(this.iconColor)) * 31) + Boolean.hashCode(this.isRunning)) * 31) + Boolean.hashCode(this.isEnabled)) * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ManualRoutineData(uuid=");
        sb.append(this.uuid);
        sb.append(", routineName=");
        sb.append(this.routineName);
        sb.append(", iconResDrawable=");
        // The icon is appended through the drawable's toString, so the text shows that object's
        // string form rather than any resource reference.
        sb.append(this.iconResDrawable);
        sb.append(", iconColor=");
        sb.append(this.iconColor);
        sb.append(", isRunning=");
        sb.append(this.isRunning);
        sb.append(", isEnabled=");
        sb.append(this.isEnabled);
        sb.append(", isOneOffRoutine=");
        sb.append(this.isOneOffRoutine);
        sb.append(")");
        return sb.toString();
    }
}
