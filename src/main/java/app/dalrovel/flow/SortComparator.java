package app.dalrovel.flow;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.floatingmenu2.MainPanelToolsFeature;
import app.model.FloatingMenuItemInfo;
import app.settings2.SettingToolsData;

import java.util.Comparator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Single comparator class for many element types. kind picks the cast and the sort key, so
 * elements of the wrong type throw ClassCastException.
 */
public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        int kind = this.kind;
        switch(kind) {
            case 0:
                return kotlin.comparisons.ComparisonsKt.compareValues(((SettingToolsData) a).index, ((SettingToolsData) b).index);
            case 1: {
                View first = (View) a;
                View second = (View) b;
                // Orders views top to bottom by their top edge.
                return first.getTop() - second.getTop();
            }
            case 2: {
                T1.p_2 first = (T1.p_2) a;
                T1.p_2 second = (T1.p_2) b;
                return first.a - second.a;
            }
            case 3: {
                T1.x_2 first = (T1.x_2) a;
                T1.x_2 second = (T1.x_2) b;
                RecyclerView view = first.d;
                // Entries without a view d sort after those with one. Between entries on the same
                // side, a true flag a comes first, then larger b, then smaller c. For example,
                // (a=true, b=5) precedes (a=true, b=2).
                if ((view == null ? 1 : 0) != (second.d == null ? 1 : 0)) {
                    if (view == null) {
                        return 1;
                    }
                } else {
                    boolean flag = first.a;
                    if (flag == second.a) {
                        int diff = second.b - first.b;
                        if (diff != 0) {
                            return diff;
                        }
                        diff = first.c - second.c;
                        if (diff != 0) {
                            return diff;
                        }
                        return 0;
                    }
                    if (!flag) {
                        return 1;
                    }
                }
                return -1;
            }
            case 4: {
                X0.f_2 first = (X0.f_2) a;
                X0.f_2 second = (X0.f_2) b;
                return first.l - second.l;
            }
            case 5:
                return kotlin.comparisons.ComparisonsKt.compareValues(((FloatingMenuItemInfo) a).itemIndex, ((FloatingMenuItemInfo) b).itemIndex);
            case 6:
                return kotlin.comparisons.ComparisonsKt.compareValues(((MainPanelToolsFeature) a).index, ((MainPanelToolsFeature) b).index);
            case 7:
                return kotlin.comparisons.ComparisonsKt.compareValues((Integer) ((kotlin.Pair) a).getSecond(), (Integer) ((kotlin.Pair) b).getSecond());
            case 8:
                return kotlin.comparisons.ComparisonsKt.compareValues((Integer) ((kotlin.Pair) a).getSecond(), (Integer) ((kotlin.Pair) b).getSecond());
            case 9: {
                View first = (View) a;
                View second = (View) b;
                WeakHashMap viewMap = u1.J_2.a;
                float firstZ = androidx.core.view.ViewCompat.getZ(first);
                float secondZ = androidx.core.view.ViewCompat.getZ(second);
                // Orders by the value u1.C_2.f returns, highest first; equal values tie.
                return firstZ > secondZ ? -1 : (firstZ < secondZ ? 1 : 0);
            }
            case 10:
                return kotlin.comparisons.ComparisonsKt.compareValues((Integer) ((Map.Entry) a).getKey(), (Integer) ((Map.Entry) b).getKey());
            case 11:
                return kotlin.comparisons.ComparisonsKt.compareValues((Integer) ((Map.Entry) a).getKey(), (Integer) ((Map.Entry) b).getKey());
            case 12:
                return kotlin.comparisons.ComparisonsKt.compareValues(((g2.d_2) a).a, ((g2.d_2) b).a);
            case 13:
                return kotlin.comparisons.ComparisonsKt.compareValues(((g2.f_2) a).a, ((g2.f_2) b).a);
            case 14: {
                g4.p_2 first = (g4.x_2) a;
                g4.p_2 second = (g4.x_2) b;
                return first.b().compareTo(second.b());
            }
            case 15:
                // Natural ordering. A null first element throws NullPointerException.
                return ((Comparable) a).compareTo((Comparable) b);
            default: {
                // Any other kind compares int arrays by their first element only, so the arrays
                // must be non-empty. For example, {3,9} precedes {5,0}.
                int[] first = (int[]) a;
                int[] second = (int[]) b;
                return first[0] - second[0];
            }
        }
    }
}
