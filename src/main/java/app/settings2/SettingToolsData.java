/*
 * Pairs a feature key with a position index. Instances sort by index alone, while equality needs
 * both fields to match.
 */
package app.settings2;

import kotlin.jvm.internal.Intrinsics;

public final class SettingToolsData implements Comparable {

    public final int index;
    public final String featureKey;

    public SettingToolsData(String featureKey, int index) {
        Intrinsics.checkNotNullParameter(featureKey, "featureKey");

        this.featureKey = featureKey;
        this.index = index;
    }

    /**
     * Keeps featureKey and takes the new index n, unless bit 2 of the mask n2 is set, in which
     * case the original index is kept. Copying an entry with index 4 using n 9 gives 9 for mask 0
     * and 4 for mask 2.
     */
    public static SettingToolsData copy(SettingToolsData settingToolsData, int n, int n2) {
        String featureKey = settingToolsData.featureKey;
        if ((n2 & 2) != 0) {
            n = settingToolsData.index;
        }
        Intrinsics.checkNotNullParameter(featureKey, "featureKey");
        return new SettingToolsData(featureKey, n);
    }

    @Override
    public final int compareTo(Object obj) {
        SettingToolsData settingToolsData = (SettingToolsData)obj;
        Intrinsics.checkNotNullParameter(settingToolsData, "other");
        // Integer.compare cannot overflow the way subtraction can. Two entries with different keys
        // but the same index compare as 0, even though equals returns false.
        return Integer.compare(index, settingToolsData.index);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SettingToolsData)) {
            return false;
        }
        SettingToolsData settingToolsData = (SettingToolsData)obj;
        if (!Intrinsics.areEqual(featureKey, settingToolsData.featureKey)) {
            return false;
        }
        return index == settingToolsData.index;
    }

    @Override
    public final int hashCode() {
        // Combines the key's hash times 31 with the index, so equal objects get equal hashes.
        return Integer.hashCode(index) + (featureKey.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "SettingToolsData(featureKey=" + featureKey + ", index=" + index + ")";
    }
}
