/*
 * Holds the event codes that call toasts pass to ICallToastListener.onEvent.
 */
package com.samsung.android.game.gametools.floatingui.toast.incomingcall;

public class CallToastEvent {
    /**
     * CallToast Events
     */
    public static final int EVENT_ON_DESTROY = -1;
}
