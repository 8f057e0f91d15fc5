/*
 * Lets the telecom in-call service bind only while the game is resumed and AltaNor is not
 * finishing. It forwards call-added, call-removed and audio-state callbacks to the shared
 * IncomingCallHelper instance. onBind marks the process important and notifies the helper before
 * the platform binder is returned. onUnbind releases the helper only if it reports an active
 * binding.
 */
package com.samsung.android.game.gametools.floatingui.service.external;

import android.content.Intent;
import android.os.IBinder;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.InCallService;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.utility.IncomingCallHelper;
import com.samsung.android.game.gametools.floatingui.altanor.AltaNor;

public class DalroVelInCallService extends InCallService {

    private static final String TAG = DalroVelInCallService.class.getSimpleName();

    /**
     * Returns null, refusing the bind, when the game is paused or finishing. Any Exception or
     * Error thrown on the way is logged, not propagated, so a failure also yields null.
     */
    public IBinder onBind(Intent intent) {
        IBinder result = null;
        try {
            boolean isOnResume = AltaNor.get().status().isOnResume();
            boolean isFinishing = AltaNor.isFinishing;
            if (isOnResume && !isFinishing) {
                TLog.u(TAG, "Game onResume bind call service and setProcessImportant");
                AltaNor.setProcessImportantThisPid(getApplicationContext());
                IncomingCallHelper.INSTANCE.onBind(this);
                // The platform binder is handed out only after the helper has been set up.
                result = super.onBind(intent);
            } else {
                if (!isOnResume) {
                    TLog.u(TAG, "Game onPause ignore binding");
                }
                if (isFinishing) {
                    TLog.u(TAG, "DalroVel is finishing ignore binding");
                }
            }
        } catch (Exception | Error e) {
            TLog.e(TAG, e);
        }
        return result;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // When the helper reports no binding, neither the helper nor the superclass is told of the
        // unbind.
        if (IncomingCallHelper.INSTANCE.isBinding()) {
            TLog.u(TAG, "unbind call service");
            IncomingCallHelper.INSTANCE.unBind();
            super.onUnbind(intent);
        }
        // Always false, so the system will not call onRebind for later binds.
        return false;
    }

    /**
     * Call events reach the helper only through these forwarders.
     */
    public void onCallAdded(Call call) {
        IncomingCallHelper.INSTANCE.onCallAdded(call);
    }

    public void onCallRemoved(Call call) {
        IncomingCallHelper.INSTANCE.onCallRemoved(call);
    }

    public void onCallAudioStateChanged(CallAudioState audioState) {
        IncomingCallHelper.INSTANCE.onCallAudioStateChanged(audioState);
    }
}
