package app.boost;

import kotlin.LazyKt;
import kotlin.Lazy;
import json.JsonParser;

public abstract class CoreHolder {

    /**
     * The parser is built on the first getInstance call and shared by all later callers.
     */
    public static final Lazy instance = LazyKt.lazy(new ConfigSupplier(9));

    public static JsonParser getInstance() {
        return (JsonParser) instance.getValue();
    }
}
