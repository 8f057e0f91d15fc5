package app.performance.settings;

import logging.ExtraLogger;
import logutil.LogUtil;

/**
 * Five independent booleans describing one feature. Nothing here ties them together, so enabled
 * may differ from enabledByUser and forced may be set while available is false.
 */
public final class FlagOfFeatures {
    public final boolean available;
    public final boolean forced;
    public final boolean usingPackageValue;
    public final boolean enabledByUser;
    public final boolean enabled;

    public FlagOfFeatures(boolean available, boolean forced, boolean usingPackageValue, boolean enabledByUser, boolean enabled) {
        this.available = available;
        this.forced = forced;
        this.usingPackageValue = usingPackageValue;
        this.enabledByUser = enabledByUser;
        this.enabled = enabled;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FlagOfFeatures)) {
            return false;
        }
        FlagOfFeatures flagOfFeatures = (FlagOfFeatures) obj;
        if (this.available != flagOfFeatures.available) {
            return false;
        }
        if (this.forced != flagOfFeatures.forced) {
            return false;
        }
        if (this.usingPackageValue != flagOfFeatures.usingPackageValue) {
            return false;
        }
        if (this.enabledByUser != flagOfFeatures.enabledByUser) {
            return false;
        }
        return this.enabled == flagOfFeatures.enabled;
    }

    public final int hashCode() {
        // Hashes all five flags in declaration order, matching equals, so equal instances always
        // share a hash.
        return Boolean.hashCode(this.enabled) + ExtraLogger.combineBoolean(ExtraLogger.combineBoolean(ExtraLogger.combineBoolean(Boolean.hashCode(this.available) * 31, 31, this.forced), 31, this.usingPackageValue), 31, this.enabledByUser);
    }

    /**
     * Fields are copied to locals, then formatted in declaration order.
     */
    public final String toString() {
        boolean available = this.available;
        boolean forced = this.forced;
        boolean usingPackageValue = this.usingPackageValue;
        boolean enabledByUser = this.enabledByUser;
        boolean enabled = this.enabled;
        StringBuilder sb = LogUtil.startFlags("FlagOfFeatures(available=", available, ", forced=", forced, ", usingPackageValue=");
        sb.append(usingPackageValue);
        sb.append(", enabledByUser=");
        sb.append(enabledByUser);
        sb.append(", enabled=");
        sb.append(enabled);
        sb.append(")");
        return sb.toString();
    }
}
