/*
 * Immutable value describing one package for the per-game customization screen: its name, the
 * feature keys that may be customized, the performance and GPU feature states, whether the GPU
 * panel is enabled, and whether anything differs from the stored settings. The constructor rejects
 * null for the four object fields. equals, hashCode and toString each cover all six fields in
 * declaration order, so two states built from equal inputs compare equal.
 */
package app.settings;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import app.performance.status.GameFeatureState;

public final class InitPackageDataState extends CustomizeEachGameUiState {
    public final String pkgName;
    /**
     * Holds the reference passed in; the collectors pass the view model's handledPackages set, so
     * keys later added to that set also appear here.
     */
    public final Set customizableFeatures;
    public final GameFeatureState gameModeData;
    public final boolean isGpuPanelEnabled;
    public final GameFeatureState gpuSettingData;
    /**
     * Computed by the caller from comparing submitted data with stored data; this class only
     * carries it.
     */
    public final boolean isSettingChanged;

    /**
     * Kotlin's null checks throw before any field is assigned, so a null pkgName,
     * customizableFeatures, gameModeData or gpuSettingData never yields a partly built instance;
     * the two booleans need no check.
     */
    public InitPackageDataState(String pkgName, Set customizableFeatures, GameFeatureState gameModeData, boolean isGpuPanelEnabled, GameFeatureState gpuSettingData, boolean isSettingChanged) {
        super();
        Intrinsics.checkNotNullParameter(pkgName, "pkgName");
        Intrinsics.checkNotNullParameter(customizableFeatures, "customizableFeatures");
        Intrinsics.checkNotNullParameter(gameModeData, "gameModeData");
        Intrinsics.checkNotNullParameter(gpuSettingData, "gpuSettingData");
        this.pkgName = pkgName;
        this.customizableFeatures = customizableFeatures;
        this.gameModeData = gameModeData;
        this.isGpuPanelEnabled = isGpuPanelEnabled;
        this.gpuSettingData = gpuSettingData;
        this.isSettingChanged = isSettingChanged;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof InitPackageDataState)) {
            return false;
        }
        InitPackageDataState other = (InitPackageDataState) object;
        // Intrinsics.areEqual treats two nulls as equal and otherwise uses equals, so each field
        // type decides what counts as the same data.
        if (!Intrinsics.areEqual(this.pkgName, other.pkgName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.customizableFeatures, other.customizableFeatures)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.gameModeData, other.gameModeData)) {
            return false;
        }
        if (this.isGpuPanelEnabled != other.isGpuPanelEnabled) {
            return false;
        }
        if (!Intrinsics.areEqual(this.gpuSettingData, other.gpuSettingData)) {
            return false;
        }
        return this.isSettingChanged == other.isSettingChanged;
    }

    public final int hashCode() {
        // Fields combine in declaration order with factor 31, covering the same six fields equals
        // compares.
        int hash = this.pkgName.hashCode();
        int n3 = (this.customizableFeatures.hashCode() + hash * 31) * 31;
        // The full chain is
        // ((((h*31+features)*31+gameMode)*31+gpuEnabled)*31+gpuSetting)*31+changed, where h is the
        // pkgName hash.
        return Boolean.hashCode(this.isSettingChanged) + (this.gpuSettingData.hashCode() + ((this.gameModeData.hashCode() + n3) * 31 + Boolean.hashCode(this.isGpuPanelEnabled)) * 31) * 31;
    }

    public final String toString() {
        return "InitPackageDataState(pkgName=" + this.pkgName + ", customizableFeatures=" + this.customizableFeatures
                + ", gameModeData=" + this.gameModeData + ", isGpuPanelEnabled=" + this.isGpuPanelEnabled
                + ", gpuSettingData=" + this.gpuSettingData + ", isSettingChanged=" + this.isSettingChanged + ")";
    }
}
