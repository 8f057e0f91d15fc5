// Stand-in for the maker's voice-assistant SDK screen state (com.samsung.android.sdk.bixby.data.ScreenStateInfo); a device without the assistant.
package com.samsung.android.sdk.bixby.data;

public class ScreenStateInfo {
    public static final ScreenStateInfo STATE_NOT_APPLICABLE = new ScreenStateInfo(null);

    public ScreenStateInfo(String screenState) {
    }
}
