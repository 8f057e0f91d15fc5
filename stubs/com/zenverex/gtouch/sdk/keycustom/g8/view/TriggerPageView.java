/* Stand-in for the controller maker's SDK trigger page of the G8 key-setting screen (see UnavailablePage). */
package com.zenverex.gtouch.sdk.keycustom.g8.view;

import android.content.Context;

public class TriggerPageView extends UnavailablePage {
    public TriggerPageView(Context context) {
        super(context);
    }
}
