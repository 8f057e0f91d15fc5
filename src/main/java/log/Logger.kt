/*
 * Forwards messages and throwables to android.util.Log; wherever a tag is taken, a null tag falls
 * back to the shared default tag.
 */
package log

import android.util.Log

/** The app's logger: tagged messages and throwables to the Android log. */
object Logger {
    private const val TAG = "DalroVel"

    @JvmStatic
    fun verbose(tag: String?, msg: String) {
        Log.v(tag ?: TAG, msg)
    }

    @JvmStatic
    fun d(tag: String?, msg: String) = debug(tag, msg)

    @JvmStatic
    fun debug(tag: String?, msg: String) {
        Log.d(tag ?: TAG, msg)
    }

    @JvmStatic
    fun info(tag: String?, msg: String) {
        Log.i(tag ?: TAG, msg)
    }

    @JvmStatic
    fun error(msg: String) {
        Log.e(TAG, msg)
    }

    @JvmStatic
    fun error(tag: String?, tr: Throwable) {
        // The throwable's message, possibly null, becomes the log text, and Log appends the stack
        // trace.
        Log.e(tag ?: TAG, tr.message, tr)
    }

    @JvmStatic
    fun error(tr: Throwable) {
        Log.e(TAG, tr.message, tr)
    }

    @JvmStatic
    fun exception(tr: Throwable) {
        // The stack trace itself becomes the message text, instead of being passed as a separate
        // throwable argument.
        Log.e(TAG, Log.getStackTraceString(tr))
    }
}
