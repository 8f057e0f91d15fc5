/*
 * Feature event describing the app currently in use: its package name, album name, optional icon,
 * performance mode and whether it is customized as a game. All five fields take part in equals and
 * hashCode, and toString lists them in that order.
 */
package app.floatingmenu2;

import android.graphics.drawable.Drawable;

import app.performance.PerformanceMode;
public final class RunningAppInfo
extends FeatureEvent {
    public final String packageName;
    public final String albumName;
    /**
     * The only field allowed to be null: equals compares it with Intrinsics.areEqual, and hashCode
     * counts null as 0.
     */
    public final Drawable iconDrawable;
    public final PerformanceMode performanceMode;
    public final boolean isGameCustomized;

    public RunningAppInfo(String packageName, String albumName, Drawable iconDrawable, PerformanceMode performanceMode, boolean isGameCustomized) {
        // A null packageName, albumName or performanceMode throws here, which lets hashCode call
        // their hashCode methods without checks.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(packageName, "packageName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(albumName, "albumName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(performanceMode, "performanceMode");
        this.packageName = packageName;
        this.albumName = albumName;
        this.iconDrawable = iconDrawable;
        this.performanceMode = performanceMode;
        this.isGameCustomized = isGameCustomized;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof RunningAppInfo)) {
            return false;
        }
        RunningAppInfo runningAppInfo = (RunningAppInfo)object;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.packageName, runningAppInfo.packageName)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.albumName, runningAppInfo.albumName)) {
            return false;
        }
        // Drawable does not override equals, so unless a subclass does, this is an identity check.
        // The same app with separately loaded icons gives unequal infos.
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object)this.iconDrawable, (Object)runningAppInfo.iconDrawable)) {
            return false;
        }
        // performanceMode is compared by reference, not with equals.
        if (this.performanceMode != runningAppInfo.performanceMode) {
            return false;
        }
        if (this.isGameCustomized != runningAppInfo.isGameCustomized) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int result = this.packageName.hashCode() * 31;
        int albumHash = (result + this.albumName.hashCode()) * 31;
        Drawable d = this.iconDrawable;
        int iconHash = (albumHash + (d == null ? 0 : d.hashCode())) * 31;
        int modeHash = (this.performanceMode.hashCode() + iconHash) * 31;
        // Example: with a null icon the icon step adds 0, and a true isGameCustomized adds 1231 at
        // the end.
        return Boolean.hashCode(this.isGameCustomized) + modeHash;
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("RunningAppInfo(packageName=").append(this.packageName).append(", albumName=").append(this.albumName).append(", iconDrawable=");
        stringBuilder.append(this.iconDrawable);
        stringBuilder.append(", performanceMode=");
        stringBuilder.append((Object)this.performanceMode);
        stringBuilder.append(", isGameCustomized=");
        stringBuilder.append(this.isGameCustomized);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
