/*
 * Packs several zero-argument click actions into one class, picked by `kind`. The toggle kinds
 * hand the callback the opposite of the captured flag, so a press flips the current value. The
 * select kinds hand it a fixed index of 0, 1 or 2 unless the captured flag is true. `target` is
 * stored as Object and cast on each call, so it must be a Function1 for every kind that reaches a
 * branch.
 */
package app.ui.display;

import android.database.SQLException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

/**
 * The behaviour depends on `kind`. Kinds 0, 1, 5 and 6 pass the negated flag to the callback.
 * Kinds 2 to 4 select an index. Any other kind does nothing here (see the LibraryCases sibling).
 */
public final class ConnectionAcquireAction implements Function0 {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public ConnectionAcquireAction(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    /**
     * Sets the same fields as the first constructor with the arguments in a different order; the
     * Function1 parameter type narrows what can be passed as `target`.
     */
    public ConnectionAcquireAction(boolean flag, Function1 target, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function1) this.target).invoke(Boolean.valueOf(!this.flag));
                return Unit.INSTANCE;
            case 1:
                ((Function1) this.target).invoke(Boolean.valueOf(!this.flag));
                return Unit.INSTANCE;
            case 2:
                return selectFirst(this.flag, (Function1) this.target);
            case 3:
                return selectSecond(this.flag, (Function1) this.target);
            case 4:
                return selectThird(this.flag, (Function1) this.target);
            case 5:
                ((Function1) this.target).invoke(Boolean.valueOf(!this.flag));
                return Unit.INSTANCE;
            case 6:
                ((Function1) this.target).invoke(Boolean.valueOf(!this.flag));
                return Unit.INSTANCE;
            default:
                // The library-copy case (a database connection-pool timeout) lives in
                // ConnectionAcquireActionLibraryCases; no caller builds another kind.
                return Unit.INSTANCE;
        }
    }

    /**
     * A true `readOnly` makes the selection a no-op; otherwise the callback receives index 0. The
     * next two helpers differ only in the index they pass.
     */
    private static final Unit selectFirst(boolean readOnly, Function1 callback) {
        if (!readOnly) {
            callback.invoke(0);
        }
        return Unit.INSTANCE;
    }

    private static final Unit selectSecond(boolean readOnly, Function1 callback) {
        if (!readOnly) {
            callback.invoke(1);
        }
        return Unit.INSTANCE;
    }

    private static final Unit selectThird(boolean readOnly, Function1 callback) {
        if (!readOnly) {
            callback.invoke(2);
        }
        return Unit.INSTANCE;
    }
}
