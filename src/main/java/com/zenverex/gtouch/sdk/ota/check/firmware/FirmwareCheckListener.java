package com.zenverex.gtouch.sdk.ota.check.firmware;

import com.zenverex.gtouch.sdk.ota.entity.LocalFirmwarePackageData;

/** Result of checking a picked firmware file: the package data is null when the file is not a firmware for the
 * device. */
public interface FirmwareCheckListener {
    void onChecked(boolean valid, LocalFirmwarePackageData localPackageData);
}
