package app.boost;

import android.content.Context;

/**
 * One snack bar shown over other apps: its text, its optional action and the window it sits in.
 * The snack bar views read it when they attach; the dismiss listener fires once and is cleared.
 */
public final class ListenerHolder {
    public final Context context;
    public final Object message;
    /** The action as a MultiTypeHolder of its label and click handler; null shows no button. */
    public Object actionInfo;
    /** The snack bar window's layout parameters, built on first use. */
    public final kotlin.Lazy layoutParams = kotlin.LazyKt.lazy(new ConfigSupplier(8));
    public Object snackbar;
    public Object listener;

    public ListenerHolder(Context context, String message) {
        this.context = context;
        this.message = message;
    }
}
