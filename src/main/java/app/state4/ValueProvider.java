/*
 * One-method source of an untyped value, passed to StateFactory.create as the initializer.
 */
package app.state4;

public interface ValueProvider {
    Object get();
}
