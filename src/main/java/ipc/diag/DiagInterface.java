package ipc.diag;

import android.os.IInterface;

/**
 * The binder interface of the diagnostics agent (com.sec.android.diagmonagent.sa.IDMAInterface).
 */
public interface DiagInterface extends IInterface {
}
