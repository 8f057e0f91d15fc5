/* Stand-in for the gamepad SDK's toast: a plain Android toast, long when the duration passes two seconds. */
package com.zenverex.gwlibrary.utils;

import android.content.Context;
import android.widget.Toast;

public class HLToast {
    public static Toast makeText(Context context, int resId, long durationMs) {
        return Toast.makeText(context, resId, durationMs > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }
}
