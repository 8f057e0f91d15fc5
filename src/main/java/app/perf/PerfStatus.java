/*
 * Shared performance state: two flags that callers read and write while synchronized on the
 * instance, plus a fixed list of three entries that toString prints in order.
 */
package app.perf;

import kotlin.collections.CollectionsKt;

import java.util.List;
import java.util.StringJoiner;

import kotlin.jvm.internal.Intrinsics;

public final class PerfStatus {
    public final List statuses;

    public boolean memoryCleaned;
    public boolean thermalThrottled;

    public PerfStatus() {
        statuses = CollectionsKt.listOf(new PerfEntry[] { new MemoryStatus(), new StatusSnapshot(0), new StatusSnapshot(1) });
    }

    @Override
    public final String toString() {
        // Example output: "M [false,0,false,2048,0,0,0] , T [false,0,false,0.0] , W
        // [false,0,false,0.0,0.0] ".
        StringJoiner joiner = new StringJoiner(", ");
        for (PerfEntry entry : (List<PerfEntry>) statuses) {
            joiner.add(entry.toString());
        }
        String result = joiner.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }
}
