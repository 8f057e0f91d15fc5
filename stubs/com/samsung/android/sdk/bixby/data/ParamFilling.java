// Stand-in for the maker's voice-assistant SDK parameter filling (com.samsung.android.sdk.bixby.data.ParamFilling); a device without the assistant.
package com.samsung.android.sdk.bixby.data;

public class ParamFilling {
}
