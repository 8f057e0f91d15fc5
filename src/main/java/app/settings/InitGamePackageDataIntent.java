package app.settings;

import app.checks.Intrinsics;
import app.util.LogUtil;
import com.bumptech.glide.d_2;

/**
 * Intent for a single package. Two instances are equal exactly when their package names are equal.
 */
public final class InitGamePackageDataIntent extends d_2 {
    public final String packageName;

    public InitGamePackageDataIntent(String packageName) {
        // Null is rejected at construction, which lets hashCode call packageName.hashCode()
        // directly.
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        this.packageName = packageName;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InitGamePackageDataIntent)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.packageName, ((InitGamePackageDataIntent) other).packageName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.packageName.hashCode();
    }

    @Override
    public final String toString() {
        return LogUtil.concat("InitGamePackageDataIntent(packageName=", this.packageName, ")");
    }
}
