/*
 * Closes the edge-effect dialog whenever any broadcast reaches this receiver; the intent's action
 * and extras are not read.
 */
package app.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.log.GameLog;

import com.samsung.android.game.dalrovel.common.monitor.effect.ControlEdgeEffectDialog;

public final class DismissReceiver extends BroadcastReceiver {
    public final ControlEdgeEffectDialog dialog;

    public DismissReceiver(ControlEdgeEffectDialog controlEdgeEffectDialog) {
        this.dialog = controlEdgeEffectDialog;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(intent, "intent");
        GameLog.infoWithTagDirect("ControlEdgeEffectDialog", "onReceive cancel");
        // A dismiss that throws is logged and swallowed, so the exception does not leave
        // onReceive.
        try {
            ControlEdgeEffectDialog controlEdgeEffectDialog = this.dialog;
            controlEdgeEffectDialog.dismiss();
        } catch (Throwable th) {
            GameLog.logThrowable(th);
        }
    }
}
