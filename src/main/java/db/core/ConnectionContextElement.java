/*
 * A coroutine context element that carries one ModeState connection under the shared static KEY.
 * DatabaseTransactor looks it up to decide whether the running coroutine already has a connection,
 * and installs a new one when it does not.
 */
package db.core;

import androidx.lifecycle.d0_2;
import com.bumptech.glide.d_2;
import coroutine.core.CoroutineContext;
import coroutine.core.Element;
import coroutine.core.Key;
import kotlin.jvm.functions.Function2;

public final class ConnectionContextElement implements Element {
    public final ModeState connection;
    public static final d0_2 KEY = new d0_2(4);

    public ConnectionContextElement(ModeState connection) {
        this.connection = connection;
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
        // Folding visits only this element, so the function is applied exactly once with this as
        // its element.
        return function2.invoke(o, this);
    }

    @Override
    public final Key getKey() {
        return ConnectionContextElement.KEY;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return Element.super.plus(context);
    }
}
