/*
 * Callback through which a call toast reports events, such as its own destruction.
 */
package com.samsung.android.game.gametools.floatingui.toast.incomingcall;

public interface ICallToastListener {
    void onEvent(CallToast toast, int event);
}
