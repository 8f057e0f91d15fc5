/* Stand-in for the controller maker's SDK key page of the G8 key-setting screen (see UnavailablePage). */
package com.zenverex.gtouch.sdk.keycustom.g8.view;

import android.content.Context;

public class KeyPageView extends UnavailablePage {
    public KeyPageView(Context context) {
        super(context);
    }
}
