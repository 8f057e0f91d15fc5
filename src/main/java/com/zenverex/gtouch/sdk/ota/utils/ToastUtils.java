package com.zenverex.gtouch.sdk.ota.utils;

/** Toasts of the key-customisation screens: the same short messages as the firmware screens. */
public class ToastUtils extends OtaToastUtil {
}
