/*
 * Deferred conversion: each invoke turns the fraction captured at construction into an offset
 * through the converter, so it reflects the converter's state at call time.
 */
package app.motion;

import kotlin.jvm.functions.Function0;

public final class OffsetSupplier implements Function0 {
    public final OffsetConverter offsetConverter;
    public final float value;

    public OffsetSupplier(OffsetConverter offsetConverter, float f) {
        this.offsetConverter = offsetConverter;
        this.value = f;
    }

    @Override
    public final Object invoke() {
        return this.offsetConverter.fractionToOffset(this.value);
    }
}
