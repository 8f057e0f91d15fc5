/*
 * Contract for attaching a target object to an event publisher.
 */
package app.boost;

public interface EventSubscriber {
    void subscribe(EventPublisher publisher, Object target);
}
