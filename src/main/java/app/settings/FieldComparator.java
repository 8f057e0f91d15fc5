package app.settings;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import app.core.FeatureDefinition;
import app.model.CustomizationGameItemInfo;
import app.model.PopupAppsItemInfo;

/**
 * Compares two items by the field that kind selects. Both arguments must be the type that kind
 * expects, or the cast throws ClassCastException.
 */
public final class FieldComparator implements Comparator {
    // Selects which item type and field is compared
    public final int kind;

    public FieldComparator(int i) {
        this.kind = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object left, Object right) {
        switch (this.kind) {
            // Kind 0 orders game items by appName.
            case 0:
                return ComparisonsKt.compareValues(((CustomizationGameItemInfo) left).appName, ((CustomizationGameItemInfo) right).appName);
            // Kinds 1 and 2 cast value to Integer, so a definition holding any other type throws
            // here.
            case 1:
                FeatureDefinition featureDefinition = (FeatureDefinition) left;
                return ComparisonsKt.compareValues((Integer) featureDefinition.value, (Integer) ((FeatureDefinition) right).value);
            case 2:
                FeatureDefinition definition = (FeatureDefinition) left;
                return ComparisonsKt.compareValues((Integer) definition.value, (Integer) ((FeatureDefinition) right).value);
            // Kind 3 and every unlisted kind compare PopupAppsItemInfo by index.
            case 3:
                return ComparisonsKt.compareValues(((PopupAppsItemInfo) left).index, ((PopupAppsItemInfo) right).index);
            case 4:
                return ComparisonsKt.compareValues(((PopupAppsItemInfo) left).index, ((PopupAppsItemInfo) right).index);
            default:
                return ComparisonsKt.compareValues(((PopupAppsItemInfo) left).index, ((PopupAppsItemInfo) right).index);
        }
    }
}
