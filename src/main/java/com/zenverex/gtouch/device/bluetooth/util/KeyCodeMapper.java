package com.zenverex.gtouch.device.bluetooth.util;

/** Gamepad numbering: the controller reports 0-based slots, the key states count gamepads from 1. */
public class KeyCodeMapper {
    public static int toGamepadIndex(int rawIndex) {
        return rawIndex + 1;
    }
}
