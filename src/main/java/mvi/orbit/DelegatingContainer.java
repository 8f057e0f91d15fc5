/*
 * Container that forwards each call to whichever Container is held in delegate at the moment of
 * the call.
 */
package mvi.orbit;

import app.melnevo.DelayedAlphaLambda;

import org.orbitmvi.orbit.Container;

import coroutines.JobHandle;

import flows.MutableValue;
import flows.Stream;

import android.os.Parcelable;

import java.util.concurrent.atomic.AtomicReference;

public final class DelegatingContainer implements Container {
    /**
     * Starts as the constructor's initialContainer; because every method reads it afresh, storing
     * a new value through the AtomicReference redirects later calls, while objects already
     * returned stay tied to the old container.
     */
    public final AtomicReference delegate;

    public DelegatingContainer(Parcelable parcelable, Container initialContainer) {
        this.delegate = new AtomicReference(initialContainer);
    }

    @Override
    public final JobHandle submit(DelayedAlphaLambda delayedAlphaLambda) {
        return ((Container) this.delegate.get()).submit(delayedAlphaLambda);
    }

    @Override
    public final Stream eventStream() {
        return ((Container) this.delegate.get()).eventStream();
    }

    @Override
    public final Stream mappedEventStream() {
        return ((Container) this.delegate.get()).mappedEventStream();
    }

    @Override
    public final MutableValue state() {
        return ((Container) this.delegate.get()).state();
    }

    @Override
    public final MutableValue mappedState() {
        return ((Container) this.delegate.get()).mappedState();
    }
}
