// Stand-in for the maker's secure log (android.util.secutil.Log), which stock Android lacks.
// A device without it: the lines go to the plain Android log.
package android.util.secutil;

public final class Log {
    private Log() {
    }

    public static int i(String tag, String msg) {
        return android.util.Log.i(tag, msg);
    }

    public static int d(String tag, String msg) {
        return android.util.Log.d(tag, msg);
    }

    public static int e(String tag, String msg) {
        return android.util.Log.e(tag, msg);
    }
}
