package app.log2;

import android.os.Build;
import android.util.Log;

import java.util.Locale;

import app.logging.LogTagSource;

import kotlin.jvm.internal.Intrinsics;

/**
 * Logging helpers whose tag is version, prefix, '.', log tag joined, e.g. "v1" + "App" + "." +
 * "Main" gives "v1App.Main".
 */
public abstract class AppLog {
    public static final boolean isDebuggable;

    static {
        String type = Build.TYPE;
        Intrinsics.checkNotNullExpressionValue(type, "TYPE");
        // Locale.ROOT keeps the lowercasing the same on every device locale, so the
        // "eng"/"userdebug" comparison does not depend on user language settings.
        String lowerCase = type.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        // Debug logging is only enabled on eng and userdebug builds
        isDebuggable = lowerCase.equals("eng") || lowerCase.equals("userdebug");
    }

    /**
     * Only this level is gated on isDebuggable; error, info and warn always reach Log.
     */
    public static final void logDebug(LogTagSource logTagSource, String str) {
        Intrinsics.checkNotNullParameter(logTagSource, "<this>");
        Intrinsics.checkNotNullParameter(str, "msg");
        String version = logTagSource.getVersion();
        if (isDebuggable) {
            StringBuilder sb = new StringBuilder();
            sb.append(version);
            sb.append(logTagSource.getPrefix());
            sb.append('.');
            sb.append(logTagSource.getLogTag());
            Log.d(sb.toString(), str);
        }
    }

    public static final void logError(LogTagSource logTagSource, String str) {
        Intrinsics.checkNotNullParameter(str, "msg");
        String version = logTagSource.getVersion();
        StringBuilder sb = new StringBuilder();
        sb.append(version);
        sb.append(logTagSource.getPrefix());
        sb.append('.');
        sb.append(logTagSource.getLogTag());
        Log.e(sb.toString(), str);
    }

    public static final void logInfo(LogTagSource logTagSource, String str) {
        Intrinsics.checkNotNullParameter(logTagSource, "<this>");
        Intrinsics.checkNotNullParameter(str, "msg");
        String version = logTagSource.getVersion();
        StringBuilder sb = new StringBuilder();
        sb.append(version);
        sb.append(logTagSource.getPrefix());
        sb.append('.');
        sb.append(logTagSource.getLogTag());
        Log.i(sb.toString(), str);
    }

    public static final void logWarn(LogTagSource logTagSource, String str) {
        Intrinsics.checkNotNullParameter(str, "msg");
        String version = logTagSource.getVersion();
        StringBuilder sb = new StringBuilder();
        sb.append(version);
        sb.append(logTagSource.getPrefix());
        sb.append('.');
        sb.append(logTagSource.getLogTag());
        Log.w(sb.toString(), str);
    }
}
