/*
 * Immutable group of five values (a pre-transform flag, a texture filter mode, a multi-sampling
 * count, and CPU and GPU clock levels) that can be flattened into an Android Parcel. Equality,
 * hashing and the masked copy all use the same five fields. writeToParcel writes them in the exact
 * order that ParcelCreator's default branch reads them back, so adding or reordering a field means
 * changing every one of these places together.
 */
package app.melnevo;

import android.os.Parcel;
import android.os.Parcelable;


import kotlin.jvm.internal.Intrinsics;

public final class ApSetting implements Parcelable {
    /**
     * Kind 2 falls into the creator's default branch, which rebuilds an ApSetting by reading five
     * ints in the order writeToParcel writes them.
     */
    public static final Parcelable.Creator<ApSetting> CREATOR = new ParcelCreator(2);
    public final int cpuClockLevel;
    public final int gpuClockLevel;
    public final boolean isPreTransformEnabled;
    public final int multiSamplingCount;
    public final int textureSamplingFilterMode;

    /**
     * The no-argument form gives false for the flag and -1 for each of the four ints.
     */
    public ApSetting() {
        this(false, -1, -1, -1, -1);
    }

    public ApSetting(boolean isPreTransformEnabled, int textureSamplingFilterMode, int multiSamplingCount, int cpuClockLevel, int gpuClockLevel) {
        this.isPreTransformEnabled = isPreTransformEnabled;
        this.textureSamplingFilterMode = textureSamplingFilterMode;
        this.multiSamplingCount = multiSamplingCount;
        this.cpuClockLevel = cpuClockLevel;
        this.gpuClockLevel = gpuClockLevel;
    }

    // Each set bit of mask keeps the field of apSetting instead of the given value.
    public static ApSetting copy(ApSetting apSetting, boolean isPreTransformEnabled, int textureSamplingFilterMode, int multiSamplingCount, int cpuClockLevel, int gpuClockLevel, int mask) {
        // Worked example: mask 23 sets bits 1, 2, 4 and 16, so only cpuClockLevel comes from the
        // argument and the other four fields are kept from apSetting.
        boolean newPreTransform = (mask & 1) != 0 ? apSetting.isPreTransformEnabled : isPreTransformEnabled;
        int newTextureMode = (mask & 2) != 0 ? apSetting.textureSamplingFilterMode : textureSamplingFilterMode;
        int newSamplingCount = (mask & 4) != 0 ? apSetting.multiSamplingCount : multiSamplingCount;
        int newCpuLevel = (mask & 8) != 0 ? apSetting.cpuClockLevel : cpuClockLevel;
        int newGpuLevel = (mask & 16) != 0 ? apSetting.gpuClockLevel : gpuClockLevel;
        // null check on the source
        apSetting.getClass();
        return new ApSetting(newPreTransform, newTextureMode, newSamplingCount, newCpuLevel, newGpuLevel);
    }

    @Override
    public final int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApSetting)) {
            return false;
        }
        ApSetting apSetting = (ApSetting) obj;
        // Compares all five fields, the same set that hashCode mixes in, so equal settings always
        // hash alike.
        return this.isPreTransformEnabled == apSetting.isPreTransformEnabled && this.textureSamplingFilterMode == apSetting.textureSamplingFilterMode && this.multiSamplingCount == apSetting.multiSamplingCount && this.cpuClockLevel == apSetting.cpuClockLevel && this.gpuClockLevel == apSetting.gpuClockLevel;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with a multiply-by-31 step, starting with the
        // boolean and adding gpuClockLevel last with no trailing multiply.
        return Integer.hashCode(this.gpuClockLevel) + ((((((Boolean.hashCode(this.isPreTransformEnabled) * 31) + Integer.hashCode(this.textureSamplingFilterMode)) * 31) + Integer.hashCode(this.multiSamplingCount)) * 31) + Integer.hashCode(this.cpuClockLevel)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("APSetting(isPreTransformEnabled=");
        sb.append(this.isPreTransformEnabled);
        sb.append(", textureSamplingFilterMode=");
        sb.append(this.textureSamplingFilterMode);
        sb.append(", multiSamplingCount=");
        sb.append(this.multiSamplingCount).append(", cpuClockLevel=").append(this.cpuClockLevel).append(", gpuClockLevel=");
        return sb.append(this.gpuClockLevel).append(")").toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // The boolean goes out as 1 or 0, and the reader treats any non-zero int as true.
        parcel.writeInt(this.isPreTransformEnabled ? 1 : 0);
        parcel.writeInt(this.textureSamplingFilterMode);
        parcel.writeInt(this.multiSamplingCount);
        parcel.writeInt(this.cpuClockLevel);
        parcel.writeInt(this.gpuClockLevel);
    }
}
