/*
 * Returns the default display's real pixel size as a two-element array {width, height}, read
 * through the WindowManager service.
 */
package com.zenverex.gwlibrary.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public class DisplayUtil {
    public static int[] getRealSize(Context context) {
        WindowManager windowManager = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        int[] size = new int[2];

        Point screenSize = new Point();
        // getRealSize gives the full display size without subtracting system decorations such as
        // the navigation bar, unlike getSize.
        windowManager.getDefaultDisplay().getRealSize(screenSize);

        size[0] = screenSize.x;
        size[1] = screenSize.y;

        return size;
    }
}
