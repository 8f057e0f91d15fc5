/*
 * Immutable pair of booleans, an availability flag and a pre-transform value, compared, hashed and
 * printed over both fields.
 */
package app.performance.settings;

public final class PreTransform {
    public final boolean available;
    public final boolean value;

    public PreTransform(boolean available, boolean value) {
        this.available = available;
        this.value = value;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PreTransform)) {
            return false;
        }
        PreTransform preTransform = (PreTransform) obj;
        if (this.available != preTransform.available) {
            return false;
        }
        return this.value == preTransform.value;
    }

    public final int hashCode() {
        // Gives available's Boolean hash times 31 plus value's. Available true and value false
        // yield 1231 * 31 + 1237 = 39398.
        return Boolean.hashCode(this.value) + (Boolean.hashCode(this.available) * 31);
    }

    public final String toString() {
        return "PreTransform(available=" + this.available + ", value=" + this.value + ")";
    }
}
