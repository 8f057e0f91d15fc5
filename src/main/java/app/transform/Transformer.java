package app.transform;

import app.context.ContextHolder;

import app.value.ValueHolder;

public interface Transformer {
    /**
     * An implementation may return the incoming holder itself rather than a new one.
     */
    ValueHolder transform(ValueHolder valueHolder, ContextHolder contextHolder);
}
