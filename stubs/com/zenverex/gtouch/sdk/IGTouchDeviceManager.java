/* Stand-in for the controller maker's SDK, not in the tree and served by no registry: the interface of its controller
 * device manager. */
package com.zenverex.gtouch.sdk;

import android.content.Context;

import com.zenverex.gtouch.device.bluetooth.model.DeviceInfo;
import com.zenverex.gtouch.device.bluetooth.model.DeviceStatusInfo;
import com.zenverex.gtouch.sdk.abs.gamepad.DEResponse;
import com.zenverex.gtouch.sdk.entity.FirmwareUpdateInfo;

public interface IGTouchDeviceManager {
    boolean isGCMConnected();

    boolean isGTouchDeviceAttached();

    void connectGCM(Context context);

    void disconnectGCM(Context context);

    boolean showToggleGTouchDialog(Context context);

    DeviceStatusInfo getDeviceStatusInfo();

    DeviceInfo getConnectedDeviceInfo();

    String getConnectedDeviceName();

    void getFirmwareUpdateState(Context context, DEResponse<FirmwareUpdateInfo, Exception> deResponse);

    boolean isGTouchMode();

    boolean isVTouchMode();
}
