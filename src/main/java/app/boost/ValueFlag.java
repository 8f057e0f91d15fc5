/*
 * Immutable holder of an enabled flag and an int value, set by the constructor.
 */
package app.boost;

public final class ValueFlag {
    public final boolean enabled;
    public final int value;

    public ValueFlag(int i, int i2, boolean z) {
        this.enabled = z;
        this.value = i2;
    }
}
