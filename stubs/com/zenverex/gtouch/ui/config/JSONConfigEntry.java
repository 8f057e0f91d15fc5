/* Stand-in for the gamepad SDK's key-mapping configuration entry: only the screen part (the on-screen keyboard
 * position) that the views set. */
package com.zenverex.gtouch.ui.config;

public class JSONConfigEntry {
    public static class ScreenConfig {
        private int keyboard_x;
        private int keyboard_y;

        public void setKeyboard_x(int x) { keyboard_x = x; }

        public void setKeyboard_y(int y) { keyboard_y = y; }
    }
}
