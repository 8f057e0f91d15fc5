package com.samsung.android.game.gametools.floatingui.toast.incomingcall;

import android.telecom.Call;

/**
 * Contract the call handling drives. In the shown implementations, destroy does nothing once the
 * toast is already gone.
 */
public interface ICallToast {

    /**
     * Incoming call event
     */
    void onAnswerCall();

    void onHoldCall();

    void onDisconnectCall();

    void onDisplayChanged();

    /**
     * release this instance
     */
    void destroy();

    /**
     * get telecom call instance
     */
    Call getCall();

    /**
     * set IncomingCallToast event listener
     */
    CallToast setCallToastListener(ICallToastListener listener);
}
