/*
 * Adapts a Kotlin one-argument function to a lifecycle Observer so it can be registered as an
 * observer. Equality and hash both come from the wrapped function, so two wrappers around the same
 * function match wherever equals and hashCode are used. kind is kept but never changes the outcome
 * of any method.
 */
package app.dalrovel.flow;

/**
 * Wraps a Function1. Every kind behaves the same: onChanged passes the value to delegate.invoke,
 * and getFunctionDelegate returns the delegate.
 */
public final class ObserverWrapper implements androidx.lifecycle.Observer, kotlin.jvm.internal.FunctionAdapter {
    /**
     * Must be non-null for hashCode and onChanged as well as equals; each of them dereferences it.
     */
    public final kotlin.jvm.functions.Function1 delegate;
    /**
     * Any int is accepted: values outside 0 to 6 take the default branch, which does the same as
     * the others.
     */
    public final int kind;

    public ObserverWrapper(kotlin.jvm.functions.Function1 function, int kind) {
        this.kind = kind;
        this.delegate = function;
    }

    /**
     * Equal to any object that implements both Observer and FunctionAdapter and whose getFunctionDelegate() returns an equal
     * delegate. kind is ignored, so wrappers of different kinds around one function compare equal.
     * A null delegate throws NullPointerException.
     */
    public final boolean equals(Object obj) {
        // Stays false for objects that are not both interfaces, including null, since instanceof
        // is false for null.
        boolean isEqual = false;
        switch (this.kind) {
            case 0: {
                // A bare Function1 that is not also an Observer never equals a wrapper, even when
                // it is the very delegate.
                if ((obj instanceof androidx.lifecycle.Observer) && (obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    kotlin.Function otherDelegate = ((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate();
                    // this.delegate's equals decides, so whether a.equals(b) matches b.equals(a)
                    // depends on the delegates' own equals.
                    isEqual = this.delegate.equals(otherDelegate);
                }
                break;
            }
            case 1: {
                if ((obj instanceof androidx.lifecycle.Observer) && (obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    kotlin.Function otherDelegate = ((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate();
                    isEqual = this.delegate.equals(otherDelegate);
                }
                break;
            }
            case 2: {
                if ((obj instanceof androidx.lifecycle.Observer) && (obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    kotlin.Function otherDelegate = ((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate();
                    isEqual = this.delegate.equals(otherDelegate);
                }
                break;
            }
            case 3: {
                if ((obj instanceof androidx.lifecycle.Observer) && (obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    kotlin.Function otherDelegate = ((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate();
                    isEqual = this.delegate.equals(otherDelegate);
                }
                break;
            }
            case 4: {
                if ((obj instanceof androidx.lifecycle.Observer) && (obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    kotlin.Function otherDelegate = ((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate();
                    isEqual = this.delegate.equals(otherDelegate);
                }
                break;
            }
            case 5: {
                if ((obj instanceof androidx.lifecycle.Observer) && (obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    kotlin.Function otherDelegate = ((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate();
                    isEqual = this.delegate.equals(otherDelegate);
                }
                break;
            }
            case 6: {
                if ((obj instanceof androidx.lifecycle.Observer) && (obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    kotlin.Function otherDelegate = ((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate();
                    isEqual = this.delegate.equals(otherDelegate);
                }
                break;
            }
            default: {
                if ((obj instanceof androidx.lifecycle.Observer) && (obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    kotlin.Function otherDelegate = ((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate();
                    isEqual = this.delegate.equals(otherDelegate);
                }
                break;
            }
        }
        return isEqual;
    }

    @Override
    public final kotlin.Function getFunctionDelegate() {
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            default:
                return this.delegate;
        }
    }

    /**
     * Stays consistent with equals: equal delegates give equal hashes, and kind is left out of
     * both.
     */
    public final int hashCode() {
        switch (this.kind) {
            case 0:
                return this.delegate.hashCode();
            case 1:
                return this.delegate.hashCode();
            case 2:
                return this.delegate.hashCode();
            case 3:
                return this.delegate.hashCode();
            case 4:
                return this.delegate.hashCode();
            case 5:
                return this.delegate.hashCode();
            case 6:
                return this.delegate.hashCode();
            default:
                return this.delegate.hashCode();
        }
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                this.delegate.invoke(obj);
                break;
            case 1:
                this.delegate.invoke(obj);
                break;
            case 2:
                this.delegate.invoke(obj);
                break;
            case 3:
                this.delegate.invoke(obj);
                break;
            case 4:
                this.delegate.invoke(obj);
                break;
            case 5:
                this.delegate.invoke(obj);
                break;
            case 6:
                this.delegate.invoke(obj);
                break;
            default:
                this.delegate.invoke(obj);
                break;
        }
    }
}
