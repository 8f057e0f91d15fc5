/*
 * Runs a stored zero-argument click handler. Kind 0 calls it directly, while every other kind
 * first checks it for null and does nothing when it is absent.
 */
package app.ui.display;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OptionalAction implements Function0 {
    public final int kind;
    public final Function0 onClick;

    public OptionalAction(int kind, Function0 onClick) {
        this.kind = kind;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 has no null check, so it needs a non-null `onClick`.
                this.onClick.invoke();
                return Unit.INSTANCE;
            default:
                Function0 supplier = this.onClick;
                if (supplier != null) {
                    supplier.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
