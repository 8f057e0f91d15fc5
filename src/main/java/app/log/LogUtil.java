/*
 * Sends many differently named log calls through two private writers, so every call site writes
 * its text in the same form. join appends each piece with StringBuilder.append(Object), which
 * writes null as "null" and a boxed boolean as true or false. d writes the joined text at debug
 * level and i at info level. The public methods differ only in name and come in three parameter
 * shapes: (message, value, tag), (message, tag, flag) and (message, value, message, value, tag).
 */
package app.log;

/**
 * The shared "message + value" log calls: each joins its pieces in order and writes them through
 * GameLog under the tag (the last String, or the second where a boolean comes last). The String
 * and StringBuilder forms only join the pieces.
 */
public final class LogUtil {

    private LogUtil() {
    }

    /**
     * Pieces are joined with no separator, so spacing has to be in the message itself:
     * join("count=", 3) gives count=3.
     */
    private static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    /**
     * The tag comes first so that the varargs can take all the remaining pieces; every debug-level
     * public method ends here.
     */
    private static void d(String tag, Object... parts) {
        GameLog.debugWithTag(tag, join(parts));
    }

    /**
     * Only infoState reaches this writer.
     */
    private static void i(String tag, Object... parts) {
        GameLog.infoWithTag(tag, join(parts));
    }

    // ---- joined text only
    public static String concat(String a, Object b, String c) { return join(a, b, c); }
    /**
     * concat, concatMessage and format return the same three-piece text; ("a=", 1, ";") gives
     * a=1;.
     */
    public static String concatMessage(String a, Object b, String c) { return join(a, b, c); }
    public static String format(String a, Object b, String c) { return join(a, b, c); }
    /**
     * Returns the builder rather than a String, so the caller can append more before calling
     * toString; startMessage and builderWith return the same thing.
     */
    public static StringBuilder buildMessage(String a, Object b, String c, Object d, String e) { return new StringBuilder().append(a).append(b).append(c).append(d).append(e); }
    public static StringBuilder startMessage(String a, Object b, String c, Object d, String e) { return buildMessage(a, b, c, d, e); }
    public static StringBuilder builderWith(String a, Object b, String c, Object d, String e) { return buildMessage(a, b, c, d, e); }

    // ---- (message, value, tag)
    public static void logValue(String msg, Object value, String tag) { d(tag, msg, value); }
    /**
     * The message comes before the value, so logInt("size ", 4, "Tag") writes size 4 under Tag.
     */
    public static void logConcat(String msg, Object value, String tag) { d(tag, msg, value); }
    public static void logEvent(String msg, Object value, String tag) { d(tag, msg, value); }
    public static void debugDetail(String msg, Object value, String tag) { d(tag, msg, value); }
    public static void logInt(String msg, Object value, String tag) { d(tag, msg, value); }
    public static void debugInt(String msg, Object value, String tag) { d(tag, msg, value); }
    public static void logIntWithTag(String msg, Object value, String tag) { d(tag, msg, value); }
    public static void logWithInt(String msg, Object value, String tag) { d(tag, msg, value); }
    public static void logSize(String msg, Object value, String tag) { d(tag, msg, value); }
    public static void logWithCount(String msg, Object value, String tag) { d(tag, msg, value); }
    public static void logWithTag(String msg, Object value, String tag) { d(tag, msg, value); }
    public static void logWithPrefix(String msg, Object value, String tag) { d(tag, msg, value); }
    public static void logWithValue(String msg, Object value, String tag) { d(tag, msg, value); }
    public static void logWithText(String msg, Object value, String tag) { d(tag, msg, value); }
    /**
     * logMessage also has a five-piece form further down, and Java picks between the two by
     * argument count.
     */
    public static void logMessage(String msg, Object value, String tag) { d(tag, msg, value); }

    // ---- (message, tag, flag)
    public static void logValue(String msg, String tag, boolean flag) { d(tag, msg, flag); }
    /**
     * The tag is second and the flag last; the flag is boxed and appended, so log("visible ",
     * "Tag", true) writes visible true.
     */
    public static void log(String msg, String tag, boolean flag) { d(tag, msg, flag); }
    public static void logBoolean(String msg, String tag, boolean flag) { d(tag, msg, flag); }
    public static void logBooleanValue(String msg, String tag, boolean flag) { d(tag, msg, flag); }
    public static void debugBoolean(String msg, String tag, boolean flag) { d(tag, msg, flag); }
    public static void debugState(String msg, String tag, boolean flag) { d(tag, msg, flag); }
    /**
     * The only method here that logs at info level instead of debug.
     */
    public static void infoState(String msg, String tag, boolean flag) { i(tag, msg, flag); }
    public static void logFlag(String msg, String tag, boolean flag) { d(tag, msg, flag); }
    public static void logWithFlag(String msg, String tag, boolean flag) { d(tag, msg, flag); }
    public static void logChange(String msg, String tag, boolean flag) { d(tag, msg, flag); }
    public static void logEmbedded(String msg, String tag, boolean flag) { d(tag, msg, flag); }
    public static void logTopResumed(String msg, String tag, boolean flag) { d(tag, msg, flag); }
    public static void logResult(String msg, String tag, boolean flag) { d(tag, msg, flag); }

    // ---- (message, value, message, value, tag)
    public static void logMessage(String a, Object b, String c, Object d, String tag) { d(tag, a, b, c, d); }
    /**
     * Messages and values alternate: logInts("from=", 1, ", to=", 3, "Tag") writes from=1, to=3
     * under Tag.
     */
    public static void logInts(String a, Object b, String c, Object d, String tag) { d(tag, a, b, c, d); }
    public static void debugInts(String a, Object b, String c, Object d, String tag) { d(tag, a, b, c, d); }
    public static void debugConcat(String a, Object b, String c, Object d, String tag) { d(tag, a, b, c, d); }
    public static void logSizes(String a, Object b, String c, Object d, String tag) { d(tag, a, b, c, d); }
    public static void logWithValues(String a, Object b, String c, Object d, String tag) { d(tag, a, b, c, d); }
    public static void logWithPair(String a, Object b, String c, Object d, String tag) { d(tag, a, b, c, d); }
}
