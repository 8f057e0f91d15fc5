package app.routine.action;

import android.os.Bundle;

/**
 * Hands one answer of a routine-action query back through its ResultCallback: kind 0 a parameter label (String),
 * kind 1 the current parameter values.
 */
public final class ActionCallback {
    public final ResultCallback callback;
    public final int kind;

    public ActionCallback(ResultCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    public final void deliver(Object value) {
        Bundle result = new Bundle();
        if (this.kind == 0) {
            result.putString("parameterLabel", (String) value);
        } else {
            result.putString("parameterValues", String.valueOf(value));
        }
        this.callback.resume(result);
    }
}
