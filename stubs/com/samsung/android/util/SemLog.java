// Stand-in for the device maker's com.samsung.android.util.SemLog (framework class, not served by any
// registry): on a device without it the messages go to android.util.Log under the same tag.
package com.samsung.android.util;

import android.util.Log;

public final class SemLog {
    private SemLog() {
    }

    public static int d(String tag, String msg) {
        return Log.d(tag, msg);
    }

    public static int i(String tag, String msg) {
        return Log.i(tag, msg);
    }

    /** The secure-log variant of i: the message is logged the same way. */
    public static int secI(String tag, String msg) {
        return Log.i(tag, msg);
    }

    public static int w(String tag, String msg) {
        return Log.w(tag, msg);
    }
}
