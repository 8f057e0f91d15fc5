/*
 * Wraps a Kotlin function as a LiveData Observer and passes each changed value straight to the
 * function.
 */
package app.game.setting;

import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

public final class DelegatingCallback<T> implements Observer<T>, FunctionAdapter {
    public final int kind;
    public final Function1<T, Unit> function;

    public DelegatingCallback(Function1<T, Unit> function1, int kind) {
        this.kind = kind;
        this.function = function1;
    }

    /**
     * Equality and hashCode go by the wrapped function. A new wrapper around the same function
     * therefore equals an earlier one, which lets it find and remove that observer.
     */
    public final boolean equals(Object obj) {
        if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
            return getFunctionDelegate().equals(((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override // kotlin.jvm.internal.FunctionAdapter
    public final Function1<T, Unit> getFunctionDelegate() {
        return this.function;
    }

    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(T t3) {
        this.function.invoke(t3);
    }
}
