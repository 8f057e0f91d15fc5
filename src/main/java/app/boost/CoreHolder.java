/*
 * Lazily builds one Gson on the first getInstance call and returns that same instance on every
 * later call.
 */
package app.boost;

import kotlin.LazyKt;
import kotlin.Lazy;
import com.google.gson.Gson;

public abstract class CoreHolder {

    public static final Lazy instance = LazyKt.lazy(new ConfigSupplier(9));

    public static Gson getInstance() {
        return (Gson) instance.getValue();
    }
}
