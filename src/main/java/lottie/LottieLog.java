/*
 * Logs warnings under the LOTTIE tag at most once per message. The messages already seen are kept
 * in the static set of WarningHolder, which both methods share.
 */
package lottie;

import android.util.Log;

import java.util.HashSet;

public abstract class LottieLog {
    public static final WarningHolder holder = new WarningHolder();

    public static void init() {
    }

    // Each distinct message is logged only once.
    public static void warnOnce(String str) {
        HashSet warnings = WarningHolder.warnings;
        if (warnings.contains(str)) {
            return;
        }
        Log.w("LOTTIE", str, null);
        warnings.add(str);
    }

    /**
     * Only the message text is deduplicated, so a second call with the same text but a different
     * throwable logs nothing, and neither does a text already logged by warnOnce.
     */
    public static void warnOnceWithError(String str, Throwable th) {
        HashSet warnings = WarningHolder.warnings;
        if (warnings.contains(str)) {
            return;
        }
        Log.w("LOTTIE", str, th);
        warnings.add(str);
    }
}
