/*
 * Performance entry whose kind picks the line toString prints: kind 0 gives a "T [" line with four
 * fields and any other kind a "W [" line with five, all built from constant values.
 */
package app.perf;

import java.util.StringJoiner;

import kotlin.jvm.internal.Intrinsics;

public final class StatusSnapshot extends PerfEntry {
    public final int kind;

    public StatusSnapshot(int kind) {
        this.kind = kind;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 0:
                StringJoiner joiner = new StringJoiner(",", "T [", "] ");
                // Always yields "T [false,0,false,0.0] ", with the float printed as 0.0 and a
                // trailing space after the bracket.
                joiner.add(String.valueOf(false))
                        .add(String.valueOf(0))
                        .add(String.valueOf(false))
                        .add(String.valueOf(0.0f));
                        String result = joiner.toString();
                Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
                return result;
            default:
                StringJoiner joiner2 = new StringJoiner(",", "W [", "] ");
                // Always yields "W [false,0,false,0.0,0.0] ", with the same trailing space after
                // the bracket.
                joiner2.add(String.valueOf(false))
                        .add(String.valueOf(0))
                        .add(String.valueOf(false))
                        .add(String.valueOf(0.0f))
                        .add(String.valueOf(0.0f));
                        String result2 = joiner2.toString();
                Intrinsics.checkNotNullExpressionValue(result2, "toString(...)");
                return result2;
        }
    }
}
