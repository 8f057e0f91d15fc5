/*
 * Abstract binder base for the service side of the diagnostic interface, with a static transaction
 * code of 0.
 */
package ipc.diag;

import android.os.Binder;

public abstract class DiagStub extends Binder implements DiagInterface {
    public static final int transactionCode;

    static {
        transactionCode = 0;
    }
}
