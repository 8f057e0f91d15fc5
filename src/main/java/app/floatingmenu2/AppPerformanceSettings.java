/*
 * Holds one app's performance settings as an immutable value. It carries a package name, a
 * performance level, available/enabled flags with values for frame rate, resolution and the FB
 * options, a save-button flag and a secure-folder flag. The constructor stamps each instance with
 * the wall-clock time it was built. Both equals and hashCode include that stamp, so two instances
 * built from the same arguments in different milliseconds compare unequal and hash apart. toString
 * lists the fields for logging but leaves out the timestamp.
 */
package app.floatingmenu2;

public final class AppPerformanceSettings {
    public final String packageName;
    public final int performance;
    public final boolean isFpsAvailable;
    public final boolean isFpsEnabled;
    public final int fps;
    public final boolean isFBAvailable;
    public final boolean isFBEnabled;
    public final boolean isFBTurnOn;
    public final boolean isResolutionAvailable;
    public final boolean isResolutionEnabled;
    public final int resolution;
    public final boolean isSaveButtonEnabled;
    /**
     * Milliseconds since the epoch at construction, not taken from any argument, so callers can
     * neither set nor copy it.
     */
    public final long timestamp;
    public final boolean secureFolder;

    /**
     * Only bit 0x2000 of mask is read and every other bit is ignored. So mask 0x1FFF passes
     * secureFolder through unchanged, while 0x2000 or 0x3FFF forces it to false.
     */
    public AppPerformanceSettings(String packageName, int performance, boolean isFpsAvailable, boolean isFpsEnabled, int fps, boolean isFBAvailable, boolean isFBEnabled, boolean isFBTurnOn, boolean isResolutionAvailable, boolean isResolutionEnabled, int resolution, boolean isSaveButtonEnabled, boolean secureFolder, int mask) {
        long l = System.currentTimeMillis();
        // A null packageName throws here, before any field is set, which lets hashCode call
        // packageName.hashCode() without a check.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(packageName, "packageName");
        // bit 0x2000 of mask means secureFolder takes its default, false
        boolean isSecureFolder = (mask & 0x2000) != 0 ? false : secureFolder;
        this.packageName = packageName;
        this.performance = performance;
        this.isFpsAvailable = isFpsAvailable;
        this.isFpsEnabled = isFpsEnabled;
        this.fps = fps;
        this.isFBAvailable = isFBAvailable;
        this.isFBEnabled = isFBEnabled;
        this.isFBTurnOn = isFBTurnOn;
        this.isResolutionAvailable = isResolutionAvailable;
        this.isResolutionEnabled = isResolutionEnabled;
        this.resolution = resolution;
        this.isSaveButtonEnabled = isSaveButtonEnabled;
        this.timestamp = l;
        this.secureFolder = isSecureFolder;
    }

    /**
     * Compares every field including timestamp: packageName through Intrinsics.areEqual and the
     * primitives through !=, returning false at the first difference.
     */
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AppPerformanceSettings)) {
            return false;
        }
        AppPerformanceSettings appPerformanceSettings = (AppPerformanceSettings)object;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.packageName, appPerformanceSettings.packageName)) {
            return false;
        }
        if (this.performance != appPerformanceSettings.performance) {
            return false;
        }
        if (this.isFpsAvailable != appPerformanceSettings.isFpsAvailable) {
            return false;
        }
        if (this.isFpsEnabled != appPerformanceSettings.isFpsEnabled) {
            return false;
        }
        if (this.fps != appPerformanceSettings.fps) {
            return false;
        }
        if (this.isFBAvailable != appPerformanceSettings.isFBAvailable) {
            return false;
        }
        if (this.isFBEnabled != appPerformanceSettings.isFBEnabled) {
            return false;
        }
        if (this.isFBTurnOn != appPerformanceSettings.isFBTurnOn) {
            return false;
        }
        if (this.isResolutionAvailable != appPerformanceSettings.isResolutionAvailable) {
            return false;
        }
        if (this.isResolutionEnabled != appPerformanceSettings.isResolutionEnabled) {
            return false;
        }
        if (this.resolution != appPerformanceSettings.resolution) {
            return false;
        }
        if (this.isSaveButtonEnabled != appPerformanceSettings.isSaveButtonEnabled) {
            return false;
        }
        // Because timestamp is compared, settings built 5 ms apart from identical arguments return
        // false here.
        if (this.timestamp != appPerformanceSettings.timestamp) {
            return false;
        }
        if (this.secureFolder != appPerformanceSettings.secureFolder) {
            return false;
        }
        return true;
    }

    /**
     * Runs the usual 31-multiplier chain over the fields in declaration order, with int overflow
     * wrapping silently. Boolean.hashCode gives 1231 for true and 1237 for false.
     */
    public final int hashCode() {
        int result = this.packageName.hashCode() * 31;
        int fpsPart = ((((((result) + Integer.hashCode(this.performance)) * 31) + Boolean.hashCode(this.isFpsAvailable)) * 31) + Boolean.hashCode(this.isFpsEnabled)) * 31;
        int resolutionPart = ((((((((((((fpsPart) + Integer.hashCode(this.fps)) * 31) + Boolean.hashCode(this.isFBAvailable)) * 31) + Boolean.hashCode(this.isFBEnabled)) * 31) + Boolean.hashCode(this.isFBTurnOn)) * 31) + Boolean.hashCode(this.isResolutionAvailable)) * 31) + Boolean.hashCode(this.isResolutionEnabled)) * 31;
        int savePart = ((((resolutionPart) + Integer.hashCode(this.resolution)) * 31) + Boolean.hashCode(this.isSaveButtonEnabled)) * 31;
        // Long.hashCode folds the upper and lower 32 bits of timestamp together, so the stamp
        // changes the hash even when every other field matches.
        int timePart = ((savePart) + Long.hashCode(this.timestamp)) * 31;
        // secureFolder is added last with no further multiply, so with a timePart of 0 a true flag
        // gives 1231 and false gives 1237.
        return Boolean.hashCode(this.secureFolder) + timePart;
    }

    public final String toString() {
        // secureFolder is printed right after packageName rather than in field order.
        StringBuilder stringBuilder = new StringBuilder().append("packageName: ").append(this.packageName).append(", secureFolder: ").append(this.secureFolder).append(",performance: ");
        stringBuilder.append(this.performance);
        stringBuilder.append(", isFpsAvailable: ");
        stringBuilder.append(this.isFpsAvailable);
        stringBuilder.append(", isFpsEnabled: ");
        stringBuilder.append(this.isFpsEnabled);
        stringBuilder.append(", fps: ");
        stringBuilder.append(this.fps);
        stringBuilder.append(", isFBAvailable: ");
        stringBuilder.append(this.isFBAvailable);
        stringBuilder.append(", isFBEnabled: ");
        stringBuilder.append(this.isFBEnabled);
        stringBuilder.append(", isFBTurnOn: ");
        stringBuilder.append(this.isFBTurnOn);
        stringBuilder.append(", isResolutionAvailable: ");
        stringBuilder.append(this.isResolutionAvailable);
        stringBuilder.append(", isResolutionEnabled: ");
        stringBuilder.append(this.isResolutionEnabled);
        stringBuilder.append(", resolution: ");
        stringBuilder.append(this.resolution);
        // timestamp is never printed, so two instances that differ only by their stamp log
        // identically.
        stringBuilder.append(" isSaveButtonEnabled: ");
        stringBuilder.append(this.isSaveButtonEnabled);
        return stringBuilder.toString();
    }
}
