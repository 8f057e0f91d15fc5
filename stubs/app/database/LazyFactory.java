// Stand-in for the cached logger instance of the device maker's analytics SDK (not served by any registry), which the
// Application drops together with the tracker and the session id when analytics is reset.
package app.database;

public final class LazyFactory {
    public static Object cachedInstance;

    private LazyFactory() {
    }
}
