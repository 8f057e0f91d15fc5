/*
 * Links one observer to a PublishSubject, using its own boolean value as the disposed flag.
 */
package rx.subject;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.core.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public final class Subscription extends AtomicBoolean implements Disposable {
    public final Observer source;
    public final PublishSubject subject;

    public Subscription(Observer source, PublishSubject subject) {
        this.source = source;
        this.subject = subject;
    }

    @Override
    public final void dispose() {
        // Only the call that flips false to true removes the subscriber, so repeated dispose calls
        // do nothing further.
        if (compareAndSet(false, true)) {
            this.subject.removeSubscriber(this);
        }
    }

    @Override
    public final boolean isDisposed() {
        return get();
    }
}
