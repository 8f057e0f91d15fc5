/*
 * Performance entry whose toString prints a memory line; its one varying figure comes from a
 * lazily created ParameterProvider(6) value, first computed on the first toString call.
 */
package app.perf;

import kotlin.LazyKt;
import app.monitor.params.ParameterProvider;

import kotlin.Lazy;

import java.util.StringJoiner;

import kotlin.jvm.internal.Intrinsics;

public final class MemoryStatus extends PerfEntry {
    public final Lazy memoryInfo;

    public MemoryStatus() {
        memoryInfo = LazyKt.lazy(new ParameterProvider(6));
    }

    @Override
    public String toString() {
        long j;

        j = 0;
        StringJoiner joiner = new StringJoiner(",", "M [", "] ");
        joiner.add(String.valueOf(false))
                .add(String.valueOf(j));
        joiner.add(String.valueOf(false));
        // The value is divided by 1048576 (1024 × 1024), so 2147483648 yields "M
        // [false,0,false,2048,0,0,0] ".
        joiner.add(String.valueOf(((Number) memoryInfo.getValue()).longValue() / 1048576));
        joiner.add(String.valueOf(j));
        joiner.add(String.valueOf(j));
        joiner.add(String.valueOf((int) 0.0f));
        String result = joiner.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }
}
