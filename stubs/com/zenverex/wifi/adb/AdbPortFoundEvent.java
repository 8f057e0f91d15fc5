/* Stand-in for the gamepad SDK's bus event "the wireless adb port was found" (no fields). */
package com.zenverex.wifi.adb;

public class AdbPortFoundEvent {
}
