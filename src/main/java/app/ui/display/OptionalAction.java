package app.ui.display;

import base.Unit;
import functions.Supplier;

/**
 * Kind 0 expects a non-null `onClick`. Every other kind skips a null one.
 */
public final class OptionalAction implements Supplier {
    public final int kind;
    public final Supplier $onClick;

    public OptionalAction(int kind, Supplier onClick) {
        this.kind = kind;
        this.$onClick = onClick;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.$onClick.invoke();
                return Unit.INSTANCE;
            default:
                Supplier supplier = this.$onClick;
                if (supplier != null) {
                    supplier.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
