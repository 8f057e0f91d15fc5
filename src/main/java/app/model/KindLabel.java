/*
 * Renders a fixed, comma-separated label whose letter and number of values depend only on the kind
 * chosen at construction.
 */
package app.model;

import app.util.ContextUtils;

import java.util.StringJoiner;

public final class KindLabel extends ContextUtils {
    // 0 gives the "M" label, 1 the "T" label, anything else the "W" label.
    public final int kind;

    public KindLabel(int i) {
        this.kind = i;
    }

    @Override
    public final String toString() {
        StringJoiner stringJoiner = null;
        // Every value is a constant, so the output never changes for a given kind. Kind 0 yields
        // "M [false,0,false,0,0,0] ", kind 1 yields "T [false,0,false,0.0] ", and any other kind,
        // negatives included, yields "W [false,0,false,0.0,0.0] ". Each ends in a space from the
        // joiner's suffix.
        switch (this.kind) {
            case 0:
                StringJoiner joinerM = new StringJoiner(",", "M [", "] ");
                // The last value here is cast to int, so it prints as 0 rather than the 0.0 the
                // other two kinds show for their float values.
                stringJoiner = joinerM.add(String.valueOf(false))
                        .add(String.valueOf(0))
                        .add(String.valueOf(false))
                        .add(String.valueOf(0L))
                        .add(String.valueOf(0L))
                        .add(String.valueOf((int) 0.0f));
                break;
            case 1:
                StringJoiner joinerT = new StringJoiner(",", "T [", "] ");
                stringJoiner = joinerT.add(String.valueOf(false))
                        .add(String.valueOf(0))
                        .add(String.valueOf(false))
                        .add(String.valueOf(0.0f));
                break;
            default:
                StringJoiner joinerW = new StringJoiner(",", "W [", "] ");
                stringJoiner = joinerW.add(String.valueOf(false))
                        .add(String.valueOf(0))
                        .add(String.valueOf(false))
                        .add(String.valueOf(0.0f))
                        .add(String.valueOf(0.0f));
                break;
        }
        String result = stringJoiner.toString();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }
}
