/*
 * Pairs a value with a supplier. Equality and hashing depend only on the value, so holders with
 * equal values but different suppliers count as duplicates.
 */
package app.lock;

import kotlin.jvm.functions.Function0;

public final class SuppliedValueHolder {

    public final Object value;
    public final Function0 supplier;

    public SuppliedValueHolder(final Object value,
            final Function0 supplier) {
        this.value = value;
        this.supplier = supplier;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null) {
            final Class<?> objClass = obj.getClass();
            if (SuppliedValueHolder.class == objClass) {
                // value must be non-null; otherwise this comparison and hashCode throw
                // NullPointerException.
                if (!this.value.equals(((SuppliedValueHolder) obj).value)) {
                    return false;
                }

                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return value.hashCode();
    }
}
