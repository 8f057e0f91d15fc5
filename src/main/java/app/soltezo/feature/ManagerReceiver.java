/*
 * A broadcast receiver tied to one EventImpl, through which it reaches the main view when an
 * intent arrives.
 */
package app.soltezo.feature;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.game.dalrovel.solradex.altanor.manager.EventImpl;

import kotlin.NotImplementedError;

public final class ManagerReceiver extends BroadcastReceiver {
    /**
     * Supplies the main view that onReceive looks up.
     */
    public final EventImpl eventImpl;

    public ManagerReceiver(EventImpl eventImpl) {
        this.eventImpl = eventImpl;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        ((MainViewStub) this.eventImpl.getMainView()).getClass();
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }
}
