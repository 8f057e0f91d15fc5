/*
 * Pairs a broadcast receiver with its filter plus registered and dead flags, both false at
 * construction. toString prints "Receiver{r filter=f }", with " DEAD" before the brace once dead
 * is set.
 */
package app.boost;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import kotlin.jvm.internal.Intrinsics;

public final class ReceiverRecord {
    public final BroadcastReceiver receiver;
    public boolean registered;
    public boolean dead;
    public final IntentFilter filter;

    /**
     * Only the receiver is null-checked, so filter may be null and prints as "null".
     */
    public ReceiverRecord(BroadcastReceiver receiver, IntentFilter filter) {
        Intrinsics.checkNotNullParameter(receiver, "receiver");
        this.filter = filter;
        this.receiver = receiver;
    }

    @Override
    public final String toString() {
        String str = this.dead ? " DEAD" : "";
        StringBuilder sb = new StringBuilder("Receiver{");
        sb.append(this.receiver);
        sb.append(" filter=");
        sb.append(this.filter);
        sb.append(" ");
        sb.append(str);
        sb.append("}");
        return sb.toString();
    }
}
