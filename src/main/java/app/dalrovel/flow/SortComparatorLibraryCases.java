// Library comparators R8 merged into SortComparator (RecyclerView, view z-order and other library types), moved out as they were (kept excluded).
package app.dalrovel.flow;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Comparator;
import java.util.WeakHashMap;

public final class SortComparatorLibraryCases implements Comparator {
    public final int kind;

    public SortComparatorLibraryCases(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.kind) {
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
            case 9: {
                View first = (View) a;
                View second = (View) b;
                WeakHashMap viewMap = u1.J_2.a;
                float firstZ = androidx.core.view.ViewCompat.getZ(first);
                float secondZ = androidx.core.view.ViewCompat.getZ(second);
                // Orders by the value u1.C_2.f returns, highest first; equal values tie.
                return firstZ > secondZ ? -1 : (firstZ < secondZ ? 1 : 0);
            }
            case 12:
                return kotlin.comparisons.ComparisonsKt.compareValues(((g2.d_2) a).a, ((g2.d_2) b).a);
            case 13:
                return kotlin.comparisons.ComparisonsKt.compareValues(((g2.f_2) a).a, ((g2.f_2) b).a);
            case 14: {
                g4.p_2 first = (g4.x_2) a;
                g4.p_2 second = (g4.x_2) b;
                return first.b().compareTo(second.b());
            }
            default:
                throw new IllegalArgumentException("kind " + this.kind);
        }
    }
}
