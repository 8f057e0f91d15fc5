// Stand-in for the log helper of the device maker's analytics SDK (not served by any registry): its messages go to
// the Android log.
package app.analytics;

import android.util.Log;

public class SALog {
    private static final String TAG = "SATracker";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(Class<?> source, Throwable error) {
        Log.e(TAG, source.getSimpleName(), error);
    }

    /** The SDK's custom-dimension text of a log's details; without the SDK, the map's own text. */
    public static String makeDelimiterString(java.util.Map<?, ?> details) {
        return String.valueOf(details);
    }
}
