/*
 * Sorts model items, with the integer passed at construction choosing the ordering. Kind 0 orders
 * CustomizationGameItemInfo by appName, kinds 1 and 2 order Map entries by their Integer values,
 * and any other kind orders PopupAppsItemInfo by index.
 */
package app.settings;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import java.util.Map;
import app.model.CustomizationGameItemInfo;
import app.model.PopupAppsItemInfo;

public final class FieldComparator implements Comparator {
    // Selects which item type and field is compared
    public final int kind;

    public FieldComparator(int i) {
        this.kind = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object left, Object right) {
        // compareValues puts null before any non-null value, so entries with a null value or name
        // sort first. An element of the wrong type for this kind throws ClassCastException.
        switch (this.kind) {
            case 0:
                return ComparisonsKt.compareValues(((CustomizationGameItemInfo) left).appName, ((CustomizationGameItemInfo) right).appName);
            case 1:
                Map.Entry featureDefinition = (Map.Entry) left;
                return ComparisonsKt.compareValues((Integer) featureDefinition.getValue(), (Integer) ((Map.Entry) right).getValue());
            case 2:
                Map.Entry definition = (Map.Entry) left;
                return ComparisonsKt.compareValues((Integer) definition.getValue(), (Integer) ((Map.Entry) right).getValue());
            case 3:
                return ComparisonsKt.compareValues(((PopupAppsItemInfo) left).index, ((PopupAppsItemInfo) right).index);
            case 4:
                return ComparisonsKt.compareValues(((PopupAppsItemInfo) left).index, ((PopupAppsItemInfo) right).index);
            default:
                return ComparisonsKt.compareValues(((PopupAppsItemInfo) left).index, ((PopupAppsItemInfo) right).index);
        }
    }
}
