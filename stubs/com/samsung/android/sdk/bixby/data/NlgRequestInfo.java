// Stand-in for the maker's voice-assistant SDK NLG request (com.samsung.android.sdk.bixby.data.NlgRequestInfo); a device without the assistant.
package com.samsung.android.sdk.bixby.data;

public class NlgRequestInfo {
    public NlgRequestInfo(String requestStateId) {
    }

    public NlgRequestInfo addScreenParam(String name, String attribute, String value) {
        return this;
    }
}
