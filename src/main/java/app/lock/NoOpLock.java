package app.lock;

/**
 * Stateless lock. Both static instances behave the same.
 */
public final class NoOpLock implements Lock {

    public static final NoOpLock instance = new NoOpLock();

    public static final NoOpLock sharedInstance = new NoOpLock();

    @SuppressWarnings("EmptyMethod")
    @Override
    public void lock() { }

    @SuppressWarnings("EmptyMethod")
    @Override
    public void unlock() { }
}
