/* Stand-in for the controller maker's SDK, not in the tree and served by no registry: a controller connection handler
 * (Bluetooth or USB). */
package handler;

import android.content.Context;

import com.zenverex.gtouch.device.bluetooth.model.DeviceInfo;
import com.zenverex.gtouch.device.bluetooth.model.DeviceStatusInfo;
import com.zenverex.gtouch.sdk.entity.ConnectData;

public interface IDeviceHandler {
    void connect(Context context, ConnectData connectData, DeviceHandlerCallback callback);

    void disconnect(Context context, ConnectData connectData, DeviceHandlerCallback callback);

    DeviceStatusInfo getDeviceStatusInfo();

    DeviceInfo getConnectedDeviceInfo();
}
