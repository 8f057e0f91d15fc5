// Stand-in for the maker's voice-assistant SDK state (com.samsung.android.sdk.bixby.data.State); never delivered on a device without the assistant.
package com.samsung.android.sdk.bixby.data;

public class State {
    public String getStateId() {
        return null;
    }

    public Boolean isLastState() {
        return false;
    }
}
