/*
 * An ItemBase entry for one tool: a feature key, an enabled flag and two resource ids for its name
 * and icon, all used in equality, hashing and text.
 */
package app.model;

import app.items.ItemBase;

public final class ToolsItem extends ItemBase {
    public final String featureKey;
    /**
     * This is the only field that can be written, and it feeds equals and hashCode, so toggling it
     * changes the item's hash and equality.
     */
    public boolean enabled;
    public final int featureNameRscId;
    public final int iconRscId;

    /**
     * The arguments come as name id, icon id, key, enabled, which is not the field order; swapping
     * the two int ids still compiles.
     */
    public ToolsItem(int featureNameId, int iconId, String featureKey, boolean enabled) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(featureKey, "featureKey");
        this.featureKey = featureKey;
        this.enabled = enabled;
        this.featureNameRscId = featureNameId;
        this.iconRscId = iconId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ToolsItem)) return false;
        ToolsItem item = (ToolsItem) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.featureKey, item.featureKey)) return false;
        if (this.enabled != item.enabled) return false;
        if (this.featureNameRscId != item.featureNameRscId) return false;
        return this.iconRscId == item.iconRscId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.iconRscId) +
                ((((this.featureKey.hashCode() * 31) + Boolean.hashCode(this.enabled)) * 31) + Integer.hashCode(this.featureNameRscId)) * 31;
    }

    @Override
    public final String toString() {
        // The text prefix is "Tools(", not the class name.
        StringBuilder m = new StringBuilder("Tools(featureKey=");
        m.append(this.featureKey);
        m.append(", enabled=");
        m.append(this.enabled);
        m.append(", featureNameRscId=");
        m.append(this.featureNameRscId);
        m.append(", iconRscId=");
        m.append(this.iconRscId);
        m.append(")");
        return m.toString();
    }
}
