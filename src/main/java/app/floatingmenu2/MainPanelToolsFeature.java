/*
 * Value holder for one main panel tool: a feature key, name and icon resource ids, an initial
 * on/off value, and a mutable index. Equality, hash and text form cover all five fields.
 */
package app.floatingmenu2;


public final class MainPanelToolsFeature {
    public final String featureKey;
    public final int featureNameResId;
    public final int featureIconResId;
    public final boolean initialValue;
    /**
     * index is the only mutable field and it takes part in equals and hashCode, so changing it
     * while the object sits in a hash set or map key makes it unfindable there.
     */
    public int index;

    public MainPanelToolsFeature(int featureNameResId, int featureIconResId, String featureKey, boolean initialValue) {
        // A null featureKey throws here; index always starts at 0.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(featureKey, "featureKey");
        this.featureKey = featureKey;
        this.featureNameResId = featureNameResId;
        this.featureIconResId = featureIconResId;
        this.initialValue = initialValue;
        this.index = 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MainPanelToolsFeature)) {
            return false;
        }
        MainPanelToolsFeature mainPanelToolsFeature = (MainPanelToolsFeature) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.featureKey, mainPanelToolsFeature.featureKey) && this.featureNameResId == mainPanelToolsFeature.featureNameResId && this.featureIconResId == mainPanelToolsFeature.featureIconResId && this.initialValue == mainPanelToolsFeature.initialValue && this.index == mainPanelToolsFeature.index;
    }

    public int hashCode() {
        // Folds featureKey, name id, icon id and initialValue with the factor 31, then multiplies
        // by 31 once more and adds index.
        return Integer.hashCode(this.index) + ((((((this.featureKey.hashCode() * 31) + Integer.hashCode(this.featureNameResId)) * 31) + Integer.hashCode(this.featureIconResId)) * 31) + Boolean.hashCode(this.initialValue)) * 31;
    }

    public String toString() {
        int index = this.index;
        StringBuilder sb = new StringBuilder("MainPanelToolsFeature(featureKey=");
        sb.append(this.featureKey);
        sb.append(", featureNameResId=");
        sb.append(this.featureNameResId);
        sb.append(", featureIconResId=");
        sb.append(this.featureIconResId);
        sb.append(", initialValue=");
        sb.append(this.initialValue);
        sb.append(", index=");
        return sb.append(index).append(")").toString();
    }
}
