/*
 * Immutable, parcelable snapshot of a settings panel. It holds loading, submitting and dirty
 * flags, the package name and label, which options are available along with their limits, a
 * committed and a draft ApSetting, and an optional error message. Updates go through copy, whose
 * bit mask picks which of the sixteen fields to keep. PanelAction and SettingReducer each copy
 * twice so that isDirty is computed from a state that is already updated. writeToParcel and
 * ParcelCreator kind 1 must agree field by field on order and encoding.
 */
package app.melnevo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;
import java.util.List;


import kotlin.jvm.internal.Intrinsics;

public final class PanelState implements Parcelable {
    /**
     * Kind 1 reads the fields back in the order writeToParcel writes them and delegates the two
     * ApSettings to ApSetting.CREATOR.
     */
    public static final Parcelable.Creator<PanelState> CREATOR = new ParcelCreator(1);
    public final ApSetting committed;
    public final int cpuClockMaxLevel;
    public final ApSetting draft;
    /**
     * The only nullable field: hashCode maps null to 0, and writeString accepts null.
     */
    public final String errorMessage;
    public final int gpuClockMaxLevel;
    public final boolean isCpuClockLimitationAvailable;
    public final boolean isDirty;
    public final boolean isGpuClockLimitationAvailable;
    public final boolean isLoading;
    public final boolean isMultiSamplingCountAvailable;
    public final boolean isPreTransformAvailable;
    public final boolean isSubmitting;
    public final boolean isTextureSamplingFilterModeAvailable;
    /**
     * The constructor does not null-check this list, yet hashCode and writeToParcel dereference
     * it, and writeToParcel casts each element to Number.
     */
    public final List multiSamplingCountList;
    public final String packageLabel;
    public final String packageName;

    public PanelState(boolean isLoading, boolean isSubmitting, boolean isDirty, String packageName, String packageLabel, boolean isPreTransformAvailable, boolean isTextureSamplingFilterModeAvailable, boolean isMultiSamplingCountAvailable, List multiSamplingCountList, boolean isCpuClockLimitationAvailable, int cpuClockMaxLevel, boolean isGpuClockLimitationAvailable, int gpuClockMaxLevel, ApSetting committed, ApSetting draft, String errorMessage) {
        // These four checks throw at once on null. A copy that passes null for one of these fields
        // must therefore set that field's mask bit so the old value is kept.
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(packageLabel, "packageLabel");
        Intrinsics.checkNotNullParameter(committed, "committed");
        Intrinsics.checkNotNullParameter(draft, "draft");
        this.isLoading = isLoading;
        this.isSubmitting = isSubmitting;
        this.isDirty = isDirty;
        this.packageName = packageName;
        this.packageLabel = packageLabel;
        this.isPreTransformAvailable = isPreTransformAvailable;
        this.isTextureSamplingFilterModeAvailable = isTextureSamplingFilterModeAvailable;
        this.isMultiSamplingCountAvailable = isMultiSamplingCountAvailable;
        this.multiSamplingCountList = multiSamplingCountList;
        this.isCpuClockLimitationAvailable = isCpuClockLimitationAvailable;
        this.cpuClockMaxLevel = cpuClockMaxLevel;
        this.isGpuClockLimitationAvailable = isGpuClockLimitationAvailable;
        this.gpuClockMaxLevel = gpuClockMaxLevel;
        this.committed = committed;
        this.draft = draft;
        this.errorMessage = errorMessage;
    }

    // Each set bit of mask keeps the field of panelState instead of the given value.
    public static PanelState copy(PanelState panelState, boolean isLoading, boolean isSubmitting, boolean isDirty, String packageName, String packageLabel, boolean isPreTransformAvailable, boolean isTextureSamplingFilterModeAvailable, boolean isMultiSamplingCountAvailable, List multiSamplingCountList, boolean isCpuClockLimitationAvailable, int cpuClockMaxLevel, boolean isGpuClockLimitationAvailable, int gpuClockMaxLevel, ApSetting committed, ApSetting draft, String errorMessage, int mask) {
        // Bits follow constructor order: 1 isLoading, 2 isSubmitting, 4 isDirty, 8 packageName, 16
        // packageLabel, 32 to 128 the three availability flags, 256 the count list, 512 and 1024
        // the CPU flag and level, 2048 and 4096 the GPU flag and level, 8192 committed, 16384
        // draft, 32768 errorMessage. Example: mask 49151 has every bit except 16384 set, so only
        // draft is replaced.
        boolean newIsLoading = (mask & 1) != 0 ? panelState.isLoading : isLoading;
        boolean newIsSubmitting = (mask & 2) != 0 ? panelState.isSubmitting : isSubmitting;
        boolean newIsDirty = (mask & 4) != 0 ? panelState.isDirty : isDirty;
        String newPackageName = (mask & 8) != 0 ? panelState.packageName : packageName;
        String newPackageLabel = (mask & 16) != 0 ? panelState.packageLabel : packageLabel;
        boolean newPreTransformAvailable = (mask & 32) != 0 ? panelState.isPreTransformAvailable : isPreTransformAvailable;
        boolean newTextureFilterAvailable = (mask & 64) != 0 ? panelState.isTextureSamplingFilterModeAvailable : isTextureSamplingFilterModeAvailable;
        boolean newMultiSamplingAvailable = (mask & 128) != 0 ? panelState.isMultiSamplingCountAvailable : isMultiSamplingCountAvailable;
        List newCountList = (mask & 256) != 0 ? panelState.multiSamplingCountList : multiSamplingCountList;
        boolean newCpuAvailable = (mask & 512) != 0 ? panelState.isCpuClockLimitationAvailable : isCpuClockLimitationAvailable;
        int newCpuMaxLevel = (mask & 1024) != 0 ? panelState.cpuClockMaxLevel : cpuClockMaxLevel;
        boolean newGpuAvailable = (mask & 2048) != 0 ? panelState.isGpuClockLimitationAvailable : isGpuClockLimitationAvailable;
        int newGpuMaxLevel = (mask & 4096) != 0 ? panelState.gpuClockMaxLevel : gpuClockMaxLevel;
        ApSetting newCommitted = (mask & 8192) != 0 ? panelState.committed : committed;
        ApSetting newDraft = (mask & 16384) != 0 ? panelState.draft : draft;
        String newErrorMessage = (mask & 32768) != 0 ? panelState.errorMessage : errorMessage;
        return new PanelState(newIsLoading, newIsSubmitting, newIsDirty, newPackageName, newPackageLabel, newPreTransformAvailable, newTextureFilterAvailable, newMultiSamplingAvailable, newCountList, newCpuAvailable, newCpuMaxLevel, newGpuAvailable, newGpuMaxLevel, newCommitted, newDraft, newErrorMessage);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PanelState)) {
            return false;
        }
        PanelState panelState = (PanelState) obj;
        // Strings, the list, the settings and the message use null-tolerant areEqual, and the rest
        // compare directly; together they cover the same sixteen fields that hashCode mixes.
        return this.isLoading == panelState.isLoading && this.isSubmitting == panelState.isSubmitting && this.isDirty == panelState.isDirty && Intrinsics.areEqual(this.packageName, panelState.packageName) && Intrinsics.areEqual(this.packageLabel, panelState.packageLabel) && this.isPreTransformAvailable == panelState.isPreTransformAvailable && this.isTextureSamplingFilterModeAvailable == panelState.isTextureSamplingFilterModeAvailable && this.isMultiSamplingCountAvailable == panelState.isMultiSamplingCountAvailable && Intrinsics.areEqual(this.multiSamplingCountList, panelState.multiSamplingCountList) && this.isCpuClockLimitationAvailable == panelState.isCpuClockLimitationAvailable && this.cpuClockMaxLevel == panelState.cpuClockMaxLevel && this.isGpuClockLimitationAvailable == panelState.isGpuClockLimitationAvailable && this.gpuClockMaxLevel == panelState.gpuClockMaxLevel && Intrinsics.areEqual(this.committed, panelState.committed) && Intrinsics.areEqual(this.draft, panelState.draft) && Intrinsics.areEqual(this.errorMessage, panelState.errorMessage);
    }

    @Override
    public final int hashCode() {
        // Multiply-by-31 fold over all sixteen fields in constructor order, split into named steps
        // only for readability; errorMessage is added last with no trailing multiply.
        int hash = ((((Boolean.hashCode(this.isLoading) * 31) + Boolean.hashCode(this.isSubmitting)) * 31) + Boolean.hashCode(this.isDirty)) * 31;
        int withName = ((hash) + (this.packageName).hashCode()) * 31;
        int withFlags = ((((((((withName) + (this.packageLabel).hashCode()) * 31) + Boolean.hashCode(this.isPreTransformAvailable)) * 31) + Boolean.hashCode(this.isTextureSamplingFilterModeAvailable)) * 31) + Boolean.hashCode(this.isMultiSamplingCountAvailable)) * 31;
        int withCpuFlag = (((this.multiSamplingCountList.hashCode() + withFlags) * 31) + Boolean.hashCode(this.isCpuClockLimitationAvailable)) * 31;
        int withGpuFlag = ((((withCpuFlag) + Integer.hashCode(this.cpuClockMaxLevel)) * 31) + Boolean.hashCode(this.isGpuClockLimitationAvailable)) * 31;
        int withGpuLevel = ((withGpuFlag) + Integer.hashCode(this.gpuClockMaxLevel)) * 31;
        int withCommitted = (this.committed.hashCode() + withGpuLevel) * 31;
        int withDraft = (this.draft.hashCode() + withCommitted) * 31;
        String str = this.errorMessage;
        return withDraft + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("PelleLorPanelState(isLoading=").append(this.isLoading).append(", isSubmitting=").append(this.isSubmitting).append(", isDirty=");
        builder.append(this.isDirty);
        builder.append(", packageName=");
        builder.append(this.packageName);
        builder.append(", packageLabel=");
        builder.append(this.packageLabel);
        builder.append(", isPreTransformAvailable=");
        builder.append(this.isPreTransformAvailable);
        builder.append(", isTextureSamplingFilterModeAvailable=");
        builder.append(this.isTextureSamplingFilterModeAvailable);
        builder.append(", isMultiSamplingCountAvailable=");
        builder.append(this.isMultiSamplingCountAvailable);
        builder.append(", multiSamplingCountList=");
        builder.append(this.multiSamplingCountList);
        builder.append(", isCpuClockLimitationAvailable=");
        builder.append(this.isCpuClockLimitationAvailable);
        builder.append(", cpuClockMaxLevel=");
        builder.append(this.cpuClockMaxLevel);
        builder.append(", isGpuClockLimitationAvailable=");
        builder.append(this.isGpuClockLimitationAvailable);
        builder.append(", gpuClockMaxLevel=");
        builder.append(this.gpuClockMaxLevel);
        builder.append(", committed=");
        builder.append(this.committed);
        builder.append(", draft=");
        builder.append(this.draft);
        builder.append(", errorMessage=");
        builder.append(this.errorMessage);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // Booleans are written as 1 or 0, and the reader treats any non-zero value as true.
        parcel.writeInt(this.isLoading ? 1 : 0);
        parcel.writeInt(this.isSubmitting ? 1 : 0);
        parcel.writeInt(this.isDirty ? 1 : 0);
        parcel.writeString(this.packageName);
        parcel.writeString(this.packageLabel);
        parcel.writeInt(this.isPreTransformAvailable ? 1 : 0);
        parcel.writeInt(this.isTextureSamplingFilterModeAvailable ? 1 : 0);
        parcel.writeInt(this.isMultiSamplingCountAvailable ? 1 : 0);
        // The list is written as its size followed by one int per element, which is the layout
        // kind 1 reads back into an ArrayList of Integers.
        List list = this.multiSamplingCountList;
        parcel.writeInt(list.size());
        Iterator it = list.iterator();
        while (it.hasNext()) {
            parcel.writeInt(((Number) it.next()).intValue());
        }
        parcel.writeInt(this.isCpuClockLimitationAvailable ? 1 : 0);
        parcel.writeInt(this.cpuClockMaxLevel);
        parcel.writeInt(this.isGpuClockLimitationAvailable ? 1 : 0);
        parcel.writeInt(this.gpuClockMaxLevel);
        // Each ApSetting is written inline in its own five-int layout, committed before draft, and
        // is read back in that order.
        this.committed.writeToParcel(parcel, flags);
        this.draft.writeToParcel(parcel, flags);
        parcel.writeString(this.errorMessage);
    }
}
