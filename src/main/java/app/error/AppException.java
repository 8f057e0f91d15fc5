/*
 * A checked exception with the four usual constructors: none, message, message with cause, and
 * cause alone, each passed straight to Exception.
 */
package app.error;

public final class AppException extends Exception {
    public AppException() {
    }

    public AppException(String str) {
        super(str);
    }

    public AppException(String str, Throwable th) {
        super(str, th);
    }

    public AppException(Throwable th) {
        super(th);
    }
}
