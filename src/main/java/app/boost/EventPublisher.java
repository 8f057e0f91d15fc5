/*
 * Keeps an ordered list of subscribers and passes each published object to them, with the
 * publisher itself as the source. Adding, removing and taking the publish snapshot all lock the
 * instance, while delivery runs outside the lock.
 */
package app.boost;

import java.util.ArrayList;
import java.util.Iterator;

import app.log.GameLog;

public abstract class EventPublisher {
    private final ArrayList<EventSubscriber> subscribers = new ArrayList<>();

    /**
     * A null subscriber throws NullPointerException. A subscriber that is already registered is
     * ignored, so each one appears once.
     */
    public synchronized void addSubscriber(EventSubscriber eventSubscriber) {
        if (eventSubscriber == null) {
            throw new NullPointerException();
        } else if (!this.subscribers.contains(eventSubscriber)) {
            this.subscribers.add(eventSubscriber);
        }
    }

    /**
     * Returns the subscribers' simple class names as a list string such as "[A, B]". A failure
     * while iterating is logged, and the names gathered so far are returned.
     */
    public final String getSubscribers() {
        ArrayList arrayList = new ArrayList();
        try {
            Iterator<EventSubscriber> it = this.subscribers.iterator();
            while (it.hasNext()) {
                arrayList.add(it.next().getClass().getSimpleName());
            }
        } catch (Throwable th) {
            GameLog.logThrowable(th);
        }
        String arrayList2 = arrayList.toString();
        return arrayList2;
    }

    public void publish(Object obj) {
        Object[] array;
        // Snapshot under the lock so subscribers are notified outside of it
        synchronized (this) {
            array = this.subscribers.toArray(new EventSubscriber[0]);
        }
        int length = array.length;
        int i = 0;
        while (i < length) {
            ((EventSubscriber[]) array)[i].subscribe(this, obj);
            i++;
        }
    }

    public synchronized boolean removeSubscriber(EventSubscriber eventSubscriber) {
        return this.subscribers.remove(eventSubscriber);
    }
}
