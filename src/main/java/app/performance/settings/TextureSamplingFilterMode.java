/*
 * Immutable texture sampling filter setting: an integer mode value with an availability flag,
 * compared, hashed and printed over both.
 */
package app.performance.settings;

public final class TextureSamplingFilterMode {
    public final boolean available;
    public final int value;

    /**
     * The constructor takes value before available, the reverse of the field and toString order.
     */
    public TextureSamplingFilterMode(int value, boolean available) {
        this.available = available;
        this.value = value;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextureSamplingFilterMode)) {
            return false;
        }
        TextureSamplingFilterMode textureSamplingFilterMode = (TextureSamplingFilterMode) obj;
        if (this.available != textureSamplingFilterMode.available) {
            return false;
        }
        return this.value == textureSamplingFilterMode.value;
    }

    public final int hashCode() {
        // The hash is available's Boolean hash times 31 plus the value. Available false with value
        // 2 gives 1237 * 31 + 2 = 38349.
        return Integer.hashCode(this.value) + (Boolean.hashCode(this.available) * 31);
    }

    public final String toString() {
        return "TextureSamplingFilterMode(available=" + this.available + ", value=" + this.value + ")";
    }
}
