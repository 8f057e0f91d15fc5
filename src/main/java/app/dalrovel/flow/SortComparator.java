/*
 * Compares two objects in one of several ways chosen by kind. The options are an index field of
 * settings tools, floating menu items or panel tools; the top edge of views; the Integer in a
 * Pair's second slot or a map entry's key; natural order; or the first element of int arrays.
 * Arguments are cast without checks, so sorting elements of the wrong type for the kind throws
 * ClassCastException.
 */
package app.dalrovel.flow;

import android.view.View;

import app.floatingmenu2.MainPanelToolsFeature;
import app.model.FloatingMenuItemInfo;
import app.settings2.SettingToolsData;

import java.util.Comparator;
import java.util.Map;

public final class SortComparator implements Comparator {
    /**
     * Fixed at construction, so one instance always compares the same way.
     */
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        int kind = this.kind;
        switch(kind) {
            case 0:
                // compareValues returns a negative number when a's index is lower, so sorting is
                // ascending by index.
                return kotlin.comparisons.ComparisonsKt.compareValues(((SettingToolsData) a).index, ((SettingToolsData) b).index);
            case 1: {
                View first = (View) a;
                View second = (View) b;
                // Views higher on screen sort first; for tops of 40 and 120, the result is -80.
                return first.getTop() - second.getTop();
            }
            // Cases 2, 3, 4, 9, 12, 13 and 14 compare library types: SortComparatorLibraryCases.
            case 5:
                return kotlin.comparisons.ComparisonsKt.compareValues(((FloatingMenuItemInfo) a).itemIndex, ((FloatingMenuItemInfo) b).itemIndex);
            case 6:
                return kotlin.comparisons.ComparisonsKt.compareValues(((MainPanelToolsFeature) a).index, ((MainPanelToolsFeature) b).index);
            case 7:
                // Kinds 7 and 8 behave identically: both read the Pair's second value as an
                // Integer, and compareValues places null before any number.
                return kotlin.comparisons.ComparisonsKt.compareValues((Integer) ((kotlin.Pair) a).getSecond(), (Integer) ((kotlin.Pair) b).getSecond());
            case 8:
                return kotlin.comparisons.ComparisonsKt.compareValues((Integer) ((kotlin.Pair) a).getSecond(), (Integer) ((kotlin.Pair) b).getSecond());
            case 10:
                // Kinds 10 and 11 likewise both sort map entries by their Integer key, ascending.
                return kotlin.comparisons.ComparisonsKt.compareValues((Integer) ((Map.Entry) a).getKey(), (Integer) ((Map.Entry) b).getKey());
            case 11:
                return kotlin.comparisons.ComparisonsKt.compareValues((Integer) ((Map.Entry) a).getKey(), (Integer) ((Map.Entry) b).getKey());
            case 15:
                // Uses the elements' own compareTo, so both must be comparable with each other.
                return ((Comparable) a).compareTo((Comparable) b);
            default: {
                int[] first = (int[]) a;
                int[] second = (int[]) b;
                // Only element 0 matters: [3, 9] against [5, 1] gives -2, so the first array sorts
                // ahead.
                return first[0] - second[0];
            }
        }
    }
}
