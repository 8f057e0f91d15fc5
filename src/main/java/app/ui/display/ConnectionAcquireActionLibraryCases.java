// Library internals R8 merged into ConnectionAcquireAction (a database connection-pool timeout report),
// moved out as they were: no current caller constructs this case (kept excluded).
package app.ui.display;

import android.database.SQLException;

import kotlin.Unit;
import com.bumptech.glide.PlatformCompatUtils;
import database.ConnectionPools;
import kotlin.jvm.functions.Function0;

public final class ConnectionAcquireActionLibraryCases implements Function0 {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public ConnectionAcquireActionLibraryCases(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default:
                ConnectionPools connectionPools = (ConnectionPools) this.target;
                // With `flag` true the message reads "Timed out attempting to acquire a reader
                // connection."
                String str = this.flag ? "reader" : "writer";
                StringBuilder sb = new StringBuilder();
                sb.append("Timed out attempting to acquire a " + str + " connection.");
                // The writer pool dump always comes before the reader pool dump.
                sb.append("\n\nWriter pool:\n");
                connectionPools.writer.dump(sb);
                sb.append("Reader pool:");
                sb.append('\n');
                connectionPools.reader.dump(sb);
                String message = sb.toString();
                try {
                    PlatformCompatUtils.throwSqlException(message, 5);
                } catch (SQLException e) {
                    // Policy 1 rethrows, policy 2 prints the trace, anything else ignores it.
                    int policy = connectionPools.policy;
                    // Under policy 1 the exception escapes `invoke()`. Under any other policy the
                    // method returns `Unit`.
                    if (policy == 1) {
                        throw e;
                    }
                    if (policy == 2) {
                        e.printStackTrace();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
