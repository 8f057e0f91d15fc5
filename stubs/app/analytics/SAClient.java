// Stand-in for the single-thread client of the device maker's analytics SDK (not served by any registry). Like a
// device without that SDK, it runs no task it is handed.
package app.analytics;

public class SAClient {
    private static final SAClient INSTANCE = new SAClient();

    public static SAClient getInstance() {
        return INSTANCE;
    }

    public static void submit(Runnable task) {
    }

    /** The SDK's task that registers the status keys of a preference file with the tracker. */
    public static class RegisterSettingsTask implements Runnable {
        public final Object tracker;
        public final java.util.Map<?, ?> values;

        public RegisterSettingsTask(Object tracker, java.util.Map<?, ?> values) {
            this.tracker = tracker;
            this.values = values;
        }

        @Override
        public void run() {
        }
    }
}
