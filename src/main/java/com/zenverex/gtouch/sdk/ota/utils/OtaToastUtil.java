/*
 * Shows a toast with the given text, for Toast.LENGTH_SHORT or LENGTH_LONG as duration.
 */
package com.zenverex.gtouch.sdk.ota.utils;

import android.content.Context;
import android.widget.Toast;

/** Toasts of the firmware-update screens. */
public class OtaToastUtil {
    public static void show(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
