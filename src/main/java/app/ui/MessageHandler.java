package app.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.service.LifecycleService;

/**
 * Handler on a service's worker looper. Kind 6 is the LifecycleService worker: each message
 * carries one start intent (obj) and its start id (arg1); the intent goes to dispatchIntent and
 * the service then stops for that start id, as an intent service does.
 */
public final class MessageHandler extends Handler {
    private final Object owner;
    private final int kind;

    public MessageHandler(Object owner, Looper looper, int kind) {
        super(looper);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message msg) {
        if (kind == 6) {
            LifecycleService service = (LifecycleService) owner;
            service.dispatchIntent((Intent) msg.obj);
            service.stopSelf(msg.arg1);
        }
    }
}
