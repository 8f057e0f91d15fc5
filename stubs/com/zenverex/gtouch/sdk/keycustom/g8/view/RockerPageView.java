/* Stand-in for the controller maker's SDK joystick page of the G8 key-setting screen (see UnavailablePage). */
package com.zenverex.gtouch.sdk.keycustom.g8.view;

import android.content.Context;

public class RockerPageView extends UnavailablePage {
    public RockerPageView(Context context) {
        super(context);
    }
}
