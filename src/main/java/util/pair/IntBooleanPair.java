/*
 * Immutable holder pairing an int value with a boolean flag.
 */
package util.pair;

public final class IntBooleanPair {
    public final boolean flag;
    public final int value;

    public IntBooleanPair(int value, boolean flag) {
        this.value = value;
        this.flag = flag;
    }
}
