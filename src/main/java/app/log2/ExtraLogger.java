package app.log2;

import android.view.View;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import app.log.GameLog;
import app.log.LogUtil;

/**
 * Small shared helpers the code reaches under one name: the "message + value" log calls (through
 * LogUtil), the kind checks of the descriptor copies, and the composition flag that picks the new
 * switch components (off unless provided).
 */
public final class ExtraLogger {
    public static final ProvidableCompositionLocal LocalFlag = CompositionLocalKt.staticCompositionLocalOf(() -> Boolean.FALSE);

    private ExtraLogger() {
    }

    public static void logInt(String msg, Object value, String tag) { LogUtil.logInt(msg, value, tag); }
    public static void logSize(String msg, Object value, String tag) { LogUtil.logSize(msg, value, tag); }
    public static void logWithValue(String msg, Object value, String tag) { LogUtil.logWithValue(msg, value, tag); }
    public static void logBoolean(String msg, String tag, boolean flag) { LogUtil.logBoolean(msg, tag, flag); }

    public static String concat(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    public static void log(View view) {
        GameLog.debugWithTag("ExtraLogger", String.valueOf(view));
    }

    public static void requireNonNegative(String name, int value) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " must not be negative: " + value);
        }
    }

    public static void log(String name, int value) {
        GameLog.debugWithTag("ExtraLogger", name + "=" + value);
    }
}
