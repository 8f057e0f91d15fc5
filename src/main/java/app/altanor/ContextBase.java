/*
 * Abstract ContextWrapper base that only passes the wrapped context to its superclass.
 */
package app.altanor;

import android.content.Context;
import android.content.ContextWrapper;

public abstract class ContextBase extends ContextWrapper {
    public ContextBase(Context context) {
        super(context);
    }
}
