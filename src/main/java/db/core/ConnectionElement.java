/*
 * A context element that pairs a TriggerSource wrapper with a key supplied by the caller.
 * ConnectionContextElement always reports its one static key, but getKey here returns whatever key
 * this instance was built with.
 */
package db.core;

import com.bumptech.glide.d_2;
import coroutine.core.CoroutineContext;
import coroutine.core.Element;
import coroutine.core.Key;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectionElement implements Element {
    public final Key key;
    public final TriggerSource wrapper;

    public ConnectionElement(Key key, TriggerSource connectionWrapper) {
        // The wrapper must be non-null and construction fails otherwise; the key gets no such
        // check and may be null.
        Intrinsics.checkNotNullParameter(connectionWrapper, "connectionWrapper");
        this.key = key;
        this.wrapper = connectionWrapper;
    }

    @Override
    public final CoroutineContext get(Key key) {
        return d_2.S(this, key);
    }

    @Override
    public final Element minusKey(Key key) {
        return d_2.r(this, key);
    }

    @Override
    public final Object fold(Object o, Function2 function2) {
        return function2.invoke(o, this);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return Element.super.plus(context);
    }

    @Override
    public final Key getKey() {
        return key;
    }
}
