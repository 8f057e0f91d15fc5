package com.zenverex.gtouch.sdk.keycustom.x2;

/** The key layout the controller reports: 2, 8 or 16 an Xbox layout, 4 the Switch layout. */
public class KeyReplaceStatus {
    private final int status;

    public KeyReplaceStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
