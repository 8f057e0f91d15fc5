/*
 * Broadcasts each value, completion or error it receives to every current subscriber, with no
 * replay of earlier values. Subscribers live in a copy-on-write array held in subscribers.
 * subscribeActual and removeSubscriber swap in a new array by compare-and-set. The terminal calls
 * swap in TERMINATED, after which new subscribers only receive the stored error or a completion.
 * Subscription objects mark their own disposal and call back into removeSubscriber.
 */
package rx.subject;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.internal.util.ExceptionHelper;

import io.reactivex.rxjava3.core.Observer;

import java.util.concurrent.atomic.AtomicReference;

public final class PublishSubject extends Observable implements Observer {
    /**
     * EMPTY and TERMINATED are both zero-length, so every check compares them by identity, never
     * by length.
     */
    public static final Subscription[] EMPTY = new Subscription[0];
    public static final Subscription[] TERMINATED = new Subscription[0];
    public Throwable error;
    /**
     * Arrays held here are never changed in place, only replaced, so a reader always iterates a
     * complete snapshot.
     */
    public final AtomicReference subscribers = new AtomicReference(EMPTY);

    @Override
    public final void onComplete() {
        AtomicReference atomicReference = this.subscribers;
        Subscription[] current = (Subscription[]) atomicReference.get();
        Subscription[] terminated = TERMINATED;
        if (current != terminated) {
            // getAndSet lets only one terminal call take the live array; a racing second call gets
            // the empty TERMINATED array back and notifies no one.
            for (Subscription subscription : (Subscription[]) atomicReference.getAndSet(terminated)) {
                if (!subscription.get()) {
                    subscription.source.onComplete();
                }
            }
        }
    }

    @Override
    public final void subscribeActual(Observer observer) {
        Subscription subscription = new Subscription(observer, this);
        // onSubscribe runs before the observer is added, so the observer may dispose at once; that
        // early disposal is caught after the add below.
        observer.onSubscribe(subscription);
        while (true) {
            AtomicReference atomicReference = this.subscribers;
            Subscription[] current = (Subscription[]) atomicReference.get();
            Subscription[] terminated = TERMINATED;
            if (current != terminated) {
                int length = current.length;
                // Example: with 2 subscribers a 3-slot array is built, the old two copied to slots
                // 0 and 1 and the new one placed at slot 2; if another thread changed subscribers
                // meanwhile, the CAS fails and the loop retries with the newer array.
                Subscription[] updated = new Subscription[(length + 1)];
                System.arraycopy(current, 0, updated, 0, length);
                updated[length] = subscription;
                if (atomicReference.compareAndSet(current, updated)) {
                    // A dispose that ran during the add found nothing to remove yet, so the
                    // removal is repeated here.
                    if (subscription.get()) {
                        removeSubscriber(subscription);
                        return;
                    }
                    return;
                }
            } else {
                // Late subscribers after termination get the stored error if there was one,
                // otherwise onComplete.
                Throwable throwable = this.error;
                if (throwable != null) {
                    observer.onError(throwable);
                    return;
                } else {
                    observer.onComplete();
                    return;
                }
            }
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // Once terminated, an upstream that subscribes is disposed straight away; otherwise its
        // Disposable is ignored.
        if (this.subscribers.get() == TERMINATED) {
            disposable.dispose();
        }
    }

    @Override
    public final void onNext(Object value) {
        // Iterates a snapshot, so subscribers added during the loop miss this value, and disposed
        // ones are skipped without being removed here.
        for (Subscription subscription : (Subscription[]) this.subscribers.get()) {
            if (!subscription.get()) {
                subscription.source.onNext(value);
            }
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        if (throwable != null) {
            AtomicReference atomicReference = this.subscribers;
            Subscription[] current = (Subscription[]) atomicReference.get();
            Subscription[] terminated = TERMINATED;
            if (current == terminated) {
                // A second error after termination cannot reach any subscriber and is reported to
                // RxJavaPlugins instead.
                RxJavaPlugins.onError(throwable);
                return;
            }
            // error is written before the swap to TERMINATED, so a subscriber that sees TERMINATED
            // in subscribeActual can read it.
            this.error = throwable;
            for (Subscription subscription : (Subscription[]) atomicReference.getAndSet(terminated)) {
                // A subscriber that disposed after the snapshot still has its error reported
                // globally rather than dropped.
                if (subscription.get()) {
                    RxJavaPlugins.onError(throwable);
                } else {
                    subscription.source.onError(throwable);
                }
            }
            return;
        }
        // A null throwable is rejected with a NullPointerException before any state changes.
        throw ExceptionHelper.createNullPointerException("onError called with a null Throwable.");
    }

    /**
     * Removes one subscription by identity in a CAS retry loop; it returns unchanged when the
     * array is TERMINATED, EMPTY or lacks the subscription.
     */
    public final void removeSubscriber(Subscription subscription) {
        Subscription[] updated;
        while (true) {
            AtomicReference atomicReference = this.subscribers;
            Subscription[] current = (Subscription[]) atomicReference.get();
            if (current != TERMINATED) {
                Subscription[] empty = EMPTY;
                if (current != empty) {
                    int length = current.length;
                    int index = 0;
                    while (true) {
                        if (index >= length) {
                            index = -1;
                            break;
                        } else if (current[index] == subscription) {
                            break;
                        } else {
                            index++;
                        }
                    }
                    if (index >= 0) {
                        if (length == 1) {
                            // Removing the last subscriber restores the shared EMPTY instance
                            // rather than a new zero-length array.
                            updated = empty;
                        } else {
                            Subscription[] shrunk = new Subscription[(length - 1)];
                            System.arraycopy(current, 0, shrunk, 0, index);
                            // Example: length 4 and index 1 copy slot 0, then slots 2 and 3 into
                            // slots 1 and 2, since (4 - 1) - 1 = 2 elements follow the removed
                            // one.
                            System.arraycopy(current, index + 1, shrunk, index, (length - index) - 1);
                            updated = shrunk;
                        }
                        // A failed CAS means another thread replaced the array, so the search
                        // starts again on the newer value.
                        if (!atomicReference.compareAndSet(current, updated)) {
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            } else {
                return;
            }
        }
    }
}
