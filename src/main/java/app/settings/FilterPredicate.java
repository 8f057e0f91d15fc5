package app.settings;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;
import app.bridavio.event.CallbackDispatcher;

/**
 * Adapts a Function1 to Predicate, with kind choosing the cast. The function must return a
 * non-null Boolean, or unboxing throws.
 */
public final class FilterPredicate implements Predicate {
    // Selects which function type the target is invoked as
    public final int kind;
    public final Function1 target;

    public FilterPredicate(Function1 function1, int i) {
        this.kind = i;
        this.target = function1;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        int i = this.kind;
        Function1 target = this.target;
        // Kinds 0 and 1 take any predicate function. Every other kind needs a CallbackDispatcher.
        switch (i) {
            case 0:
                return (Boolean) target.invoke(obj);
            case 1:
                return (Boolean) target.invoke(obj);
            case 2:
                return (Boolean) ((CallbackDispatcher) target).invoke(obj);
            default:
                return (Boolean) ((CallbackDispatcher) target).invoke(obj);
        }
    }
}
