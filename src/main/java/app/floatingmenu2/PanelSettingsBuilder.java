/*
 * Mutable panel settings for one app, turned into an AppPerformanceSettings snapshot by build.
 * Unset fields keep their defaults: an empty package name, fps 20, resolution 50 and false flags.
 * performance, isFpsBoosted and isGfiTurnOn start at the Java defaults of 0 and false.
 */
package app.floatingmenu2;

public final class PanelSettingsBuilder {
    public boolean isFpsBoosted;
    public boolean isGfiTurnOn;
    public int performance;
    public final IgnitePresenter presenter;
    public String packageName = "";
    public boolean isOverlayVisible = false;
    public boolean isFpsEnabled = false;
    public int fps = 20;
    public boolean isGfiEnabled = false;
    public boolean isResolutionEnabled = false;
    public int resolution = 50;
    public boolean isMemoryOptimized = false;
    public boolean isNotificationEnabled = false;

    public PanelSettingsBuilder(IgnitePresenter ignitePresenter) {
        this.presenter = ignitePresenter;
    }

    /**
     * With false, the presenter is not consulted and the snapshot reports no pending changes; with
     * true, hasPendingChanges is read at the moment of the call.
     */
    public final AppPerformanceSettings build(boolean withPendingChanges) {
        String packageName = this.packageName;
        boolean isOverlayVisible = this.isOverlayVisible;
        int performance = this.performance;
        boolean isFpsEnabled = this.isFpsEnabled;
        boolean isMemoryOptimized = this.isMemoryOptimized;
        boolean isNotificationEnabled = this.isNotificationEnabled;
        boolean isGfiEnabled = this.isGfiEnabled;
        int fps = this.fps;
        boolean isGfiTurnOn = this.isGfiTurnOn;
        boolean isFpsBoosted = this.isFpsBoosted;
        boolean isResolutionEnabled = this.isResolutionEnabled;
        int resolution = this.resolution;
        boolean hasPendingChanges = false;
        if (withPendingChanges) {
            hasPendingChanges = this.presenter.hasPendingChanges();
        }
        // Arguments follow the AppPerformanceSettings constructor order, which differs from the
        // field order above; the trailing constant is passed unchanged.
        return new AppPerformanceSettings(packageName, performance, isNotificationEnabled, isFpsEnabled, fps, isMemoryOptimized, isGfiEnabled, isGfiTurnOn, isFpsBoosted, isResolutionEnabled, resolution, hasPendingChanges, isOverlayVisible, 4096);
    }

    /**
     * packageName and performance are joined with no separator, giving for example "packageName:
     * xperformance: 0"; isOverlayVisible, isMemoryOptimized, isNotificationEnabled and
     * isFpsBoosted are not printed.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("packageName: ");
        sb.append(this.packageName);
        sb.append("performance: ");
        sb.append(this.performance);
        sb.append(", isFpsEnabled: ");
        sb.append(this.isFpsEnabled);
        sb.append(", fps: ");
        sb.append(this.fps);
        sb.append(", isGfiEnabled: ");
        sb.append(this.isGfiEnabled);
        sb.append(", isGfiTurnOn: ");
        sb.append(this.isGfiTurnOn);
        sb.append(", isResolutionEnabled: ");
        sb.append(this.isResolutionEnabled);
        sb.append(", resolution: ");
        sb.append(this.resolution);
        return sb.toString();
    }
}
