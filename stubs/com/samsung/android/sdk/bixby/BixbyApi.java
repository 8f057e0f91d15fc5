// Stand-in for the maker's voice-assistant SDK entry (com.samsung.android.sdk.bixby.BixbyApi); a device without the assistant.
package com.samsung.android.sdk.bixby;

import android.content.Context;

import com.samsung.android.sdk.bixby.data.NlgRequestInfo;
import com.samsung.android.sdk.bixby.data.ParamFilling;
import com.samsung.android.sdk.bixby.data.ScreenStateInfo;
import com.samsung.android.sdk.bixby.data.State;

/**
 * Answers as a device without the assistant: not supported, createInstance gives null, and each
 * instance method has an empty body.
 */
public class BixbyApi {
    public enum ResponseResults { STATE_SUCCESS, STATE_FAILURE }

    public enum NlgParamMode { NONE }

    public interface InterimStateListener {
        ScreenStateInfo onScreenStatesRequested();

        boolean onParamFillingReceived(ParamFilling paramFilling);

        void onStateReceived(State state);

        void onRuleCanceled(String ruleId);
    }

    public static boolean isBixbySupported() {
        return false;
    }

    public static BixbyApi createInstance(Context context, String serviceId) {
        return null;
    }

    public void sendResponse(ResponseResults result) {
    }

    public void requestNlg(NlgRequestInfo info, NlgParamMode mode) {
    }

    public void logEnterState(String state) {
    }

    public void logExitState(String state) {
    }

    public void setInterimStateListener(InterimStateListener listener) {
    }

    public void clearInterimStateListener() {
    }
}
