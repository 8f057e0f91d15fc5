package com.zenverex.gwlibrary.utils;

import android.content.Context;

/** dp to px by the display density. */
public class DensityUtil {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
