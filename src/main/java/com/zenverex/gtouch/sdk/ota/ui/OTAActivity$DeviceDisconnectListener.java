/*
 * Closes the OTA screen once USBDeviceManager reports that no device is connected; status changes
 * are ignored.
 */
package com.zenverex.gtouch.sdk.ota.ui;

import com.zenverex.gtouch.device.bluetooth.model.DeviceStatusInfo;
import com.zenverex.gtouch.device.usb.USBDeviceManager;

class OTAActivity$DeviceDisconnectListener extends USBDeviceManager.DeviceListener {

   final OTAActivity activity;

   public OTAActivity$DeviceDisconnectListener(OTAActivity activity, String tag) {
      super(tag);
      this.activity = activity;
   }

   private void finishActivity() {
      this.activity.finish();
   }

   @Override
   public void onDeviceChanged(USBDeviceManager.DeviceWrap deviceWrap) {
      // The finish is posted to the UI thread; beginUpdate removes this listener, so a disconnect
      // during an update does not close the screen.
      if(deviceWrap.connectType == USBDeviceManager.ConnectType.NOT) {
         this.activity.runOnUiThread(this::finishActivity);
      }

   }

   @Override
   public void onStatusChanged(DeviceStatusInfo deviceStatusInfo) {}
}
