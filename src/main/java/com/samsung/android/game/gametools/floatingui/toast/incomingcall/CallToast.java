/*
 * Shared base for the floating call toasts. It holds the telecom Call, the resolved caller info
 * and one listener, and turns published display-change events into onDisplayChanged. It also gives
 * no-op defaults that subclasses override. Subclasses set pCall and pCallerInfo themselves, and
 * getCall and isAnswering read pCall directly.
 */
package com.samsung.android.game.gametools.floatingui.toast.incomingcall;

import android.telecom.Call;
import android.telecom.CallAudioState;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.utility.Publisher;
import com.samsung.android.game.gametools.common.utility.Subscriber;

public abstract class CallToast implements Subscriber, ICallToast {

    /**
     * Log
     */
    protected final String TAG = this.getClass().getSimpleName();

    /**
     * Variables
     */
    protected CallerInfo pCallerInfo;
    protected Call pCall;

    /**
     * Listener
     */
    protected ICallToastListener pListener = null;

    /**
     * Only an Integer event equal to 5010 is acted on. Any other Integer, or any non-Integer
     * event, is ignored.
     */
    @Override
    public void subscribe(Publisher pub, Object event) {
        if (event instanceof Integer) {
            int target = (Integer) event;
            switch (target) {
                // display info changed
                case 5010:
                    onDisplayChanged();
                    break;
            }
        }
    }

    /**
     * Replaces any earlier listener, and returns this so the call can be chained right after
     * construction.
     */
    @Override
    public CallToast setCallToastListener(ICallToastListener listener) {
        pListener = listener;
        return this;
    }

    public void onCallAudioStateChanged(CallAudioState state) {
        TLog.d(TAG, "onCallAudioStateChanged : empty implementation");
    }

    @Override
    public void onDisplayChanged() {
        TLog.d(TAG, "onDisplayChanged : empty implementation");
    }

    @Override
    public Call getCall() {
        return pCall;
    }

    @Override
    public void onHoldCall() {
        TLog.d(TAG, "onHoldCall : empty implementation");
    }

    /**
     * True only for a held or active call. A null call, or any other state such as ringing, gives
     * false.
     */
    public boolean isAnswering() {
        boolean isAnswering = false;
        if (pCall != null) {
            int callState = pCall.getState();
            isAnswering = (callState == Call.STATE_HOLDING || callState == Call.STATE_ACTIVE);
        }
        return isAnswering;
    }
}
