package app.ignite.panel;

import app.compose.Cell;
import app.compose.ComposeBooleanHolder;
import app.compose.ComposeValueHolder;
import app.compose.ScreenTokens;
import app.database.MultiTypeHolder;
import app.monitor.params.ParameterLocals;

import java.util.ArrayList;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

/**
 * Library-copy cases split out of MultiSupplier (R8 had merged them into the app's supplier bag):
 * the sesl Compose theme's class-init reads and token scheme (12, 13, 21, 27, 28) and Compose
 * vector path parsing (14 to 17). Moved unchanged; excluded from the build.
 */
public final class MultiSupplierLibraryCases implements Function0 {
    public final int id;

    public MultiSupplierLibraryCases(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 12:
                // Reading the static field forces class initialization.
                Cell cell = com.samsung.sesl.compose.foundation.a_2.a;
                return Boolean.FALSE;
            case 13:
                // Reading the static field forces class initialization.
                ComposeValueHolder composeValueHolder = com.samsung.sesl.compose.foundation.b_2.a;
                return null;
            case 14:
                MultiTypeHolder multiTypeHolder = new MultiTypeHolder(29);
                multiTypeHolder.parseFloatPath("M 0.3692 0.4977 c -0.0056 0.0056 -0.013 0.0084 -0.0204 0.0084 c -0.0074 0 -0.0148 -0.0028 -0.0205 -0.0085 c 0 -0.0003 0 -0.0003 0 -0.0003 c -0.0113 -0.0113 -0.0112 -0.0296 0.0001 -0.0409 c 0.0113 -0.0113 0.0296 -0.0112 0.0409 0.0001 c 0 0.0003 0 0.0003 0 0.0003 c 0.0113 0.0113 0.0112 0.0296 -0.0001 0.0409 z M 0.5 0.1875 c -0.1724 0 -0.3125 0.1401 -0.3125 0.3125 c 0 0.1724 0.1401 0.3125 0.3125 0.3125 c 0.1724 0 0.3125 -0.1401 0.3125 -0.3125 c 0 -0.1724 -0.1401 -0.3125 -0.3125 -0.3125 z");
                // Ids 14 to 17 parse paths that differ only in their first subpath. A null primary
                // list is returned as EmptyList, so callers never receive null.
                ArrayList arrayList = (ArrayList) multiTypeHolder.primary;
                return arrayList == null ? EmptyList.INSTANCE : arrayList;
            case 15:
                MultiTypeHolder multiTypeHolder2 = new MultiTypeHolder(29);
                multiTypeHolder2.parseFloatPath("M 0.4781 0.6067 c -0.0056 0.0056 -0.013 0.0084 -0.0204 0.0084 c -0.0074 0 -0.0148 -0.0028 -0.0205 -0.0085 c -0.109 -0.1093 -0.109 -0.1093 -0.109 -0.1093 c -0.0113 -0.0113 -0.0112 -0.0296 0.0001 -0.0409 c 0.0113 -0.0113 0.0296 -0.0112 0.0409 0.0001 c 0.109 0.1093 0.109 0.1093 0.109 0.1093 c 0.0113 0.0113 0.0112 0.0296 -0.0001 0.0409 z M 0.5 0.1875 c -0.1724 0 -0.3125 0.1401 -0.3125 0.3125 c 0 0.1724 0.1401 0.3125 0.3125 0.3125 c 0.1724 0 0.3125 -0.1401 0.3125 -0.3125 c 0 -0.1724 -0.1401 -0.3125 -0.3125 -0.3125 z");
                ArrayList arrayList2 = (ArrayList) multiTypeHolder2.primary;
                return arrayList2 == null ? EmptyList.INSTANCE : arrayList2;
            case 16:
                MultiTypeHolder multiTypeHolder3 = new MultiTypeHolder(29);
                multiTypeHolder3.parseFloatPath("M 0.5106 0.598 c -0.008 0.0087 -0.008 0.0087 -0.008 0.0087 c -0.0088 0.0088 -0.0203 0.0136 -0.0327 0.0136 c -0.0124 0 -0.0239 -0.0048 -0.0327 -0.0135 c -0.109 -0.1093 -0.109 -0.1093 -0.109 -0.1093 c -0.0113 -0.0113 -0.0112 -0.0296 0.0001 -0.0409 c 0.0113 -0.0113 0.0296 -0.0112 0.0409 0.0001 c 0.1007 0.101 0.1007 0.101 0.1007 0.101 c -0.0002 -0.0004 -0.0002 -0.0004 -0.0002 -0.0004 c 0.0113 -0.0113 0.0296 -0.0113 0.0409 -0.0001 c 0.0113 0.0113 0.0113 0.0296 0.0001 0.0409 z M 0.5 0.1875 c -0.1724 0 -0.3125 0.1401 -0.3125 0.3125 c 0 0.1724 0.1401 0.3125 0.3125 0.3125 c 0.1724 0 0.3125 -0.1401 0.3125 -0.3125 c 0 -0.1724 -0.1401 -0.3125 -0.3125 -0.3125 z");
                ArrayList arrayList3 = (ArrayList) multiTypeHolder3.primary;
                return arrayList3 == null ? EmptyList.INSTANCE : arrayList3;
            case 17:
                MultiTypeHolder multiTypeHolder4 = new MultiTypeHolder(29);
                multiTypeHolder4.parseFloatPath("M 0.6708 0.4379 c -0.1682 0.1687 -0.1682 0.1687 -0.1682 0.1687 c -0.0088 0.0088 -0.0203 0.0136 -0.0327 0.0136 c -0.0124 0 -0.0239 -0.0048 -0.0327 -0.0135 c -0.109 -0.1093 -0.109 -0.1093 -0.109 -0.1093 c -0.0113 -0.0113 -0.0112 -0.0296 0.0001 -0.0409 c 0.0113 -0.0113 0.0296 -0.0112 0.0409 0.0001 c 0.1007 0.101 0.1007 0.101 0.1007 0.101 c 0.1599 -0.1604 0.1599 -0.1604 0.1599 -0.1604 c 0.0113 -0.0113 0.0296 -0.0113 0.0409 -0.0001 c 0.0113 0.0113 0.0113 0.0296 0.0001 0.0409 z M 0.5 0.1875 c -0.1724 0 -0.3125 0.1401 -0.3125 0.3125 c 0 0.1724 0.1401 0.3125 0.3125 0.3125 c 0.1724 0 0.3125 -0.1401 0.3125 -0.3125 c 0 -0.1724 -0.1401 -0.3125 -0.3125 -0.3125 z");
                ArrayList arrayList4 = (ArrayList) multiTypeHolder4.primary;
                return arrayList4 == null ? EmptyList.INSTANCE : arrayList4;
            case 21:
                // The call above is expected to throw. throw null only ends the branch for Java's
                // return rule, and raises a NullPointerException if it is ever reached.
                ParameterLocals.throwCompositionLocalMissing("SeslTokenScheme, it must be wrapped with SeslTheme");
                throw null;
            case 27:
                return ScreenTokens.create();
            case 28:
                // Reading the static field forces class initialization.
                Cell cell2 = ComposeBooleanHolder.LOCAL;
                return Boolean.FALSE;
            default:
                return null;
        }
    }
}
