/*
 * Immutable bundle of a package's CPU and GPU clock limits, pre-transform, texture filter mode and
 * multisampling count. Equality delegates to each component's equals in turn with null-tolerant
 * checks and stops at the first differing component. Hashing and toString also fold in all five,
 * and toString nests each component's own text.
 */
package app.performance.settings;

public final class PackageAPSetting {
    public final CPUClockLimit cpuLimit;
    public final GPUClockLimit gpuLimit;
    public final PreTransform preTransform;
    public final TextureSamplingFilterMode textureSamplingFilterMode;
    public final MultiSamplingCount multiSamplingCount;

    public PackageAPSetting(CPUClockLimit cpuLimit, GPUClockLimit gpuLimit, PreTransform preTransform, TextureSamplingFilterMode textureSamplingFilterMode, MultiSamplingCount multiSamplingCount) {
        this.cpuLimit = cpuLimit;
        this.gpuLimit = gpuLimit;
        this.preTransform = preTransform;
        this.textureSamplingFilterMode = textureSamplingFilterMode;
        this.multiSamplingCount = multiSamplingCount;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PackageAPSetting)) {
            return false;
        }
        PackageAPSetting packageAPSetting = (PackageAPSetting) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.cpuLimit, packageAPSetting.cpuLimit)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.gpuLimit, packageAPSetting.gpuLimit)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.preTransform, packageAPSetting.preTransform)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.textureSamplingFilterMode, packageAPSetting.textureSamplingFilterMode)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.multiSamplingCount, packageAPSetting.multiSamplingCount);
    }

    public final int hashCode() {
        // All five components are dereferenced, so hashCode requires non-null parts. The result
        // equals (((cpu * 31 + gpu) * 31 + preTransform) * 31 + textureFilter) * 31 +
        // multiSampling.
        return this.multiSamplingCount.hashCode() + ((this.textureSamplingFilterMode.hashCode() + ((this.preTransform.hashCode() + ((this.gpuLimit.hashCode() + (this.cpuLimit.hashCode() * 31)) * 31)) * 31)) * 31);
    }

    public final String toString() {
        // Null components print as null here instead of failing, unlike in hashCode.
        return "PackageAPSetting(cpuLimit=" + this.cpuLimit + ", gpuLimit=" + this.gpuLimit + ", preTransform=" + this.preTransform + ", textureSamplingFilterMode=" + this.textureSamplingFilterMode + ", multiSamplingCount=" + this.multiSamplingCount + ")";
    }
}
