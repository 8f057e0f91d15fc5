/*
 * Handles the answer to a request made by OTAActivity.requestVersion. On success it stores the
 * server list and builds a package from the first entry. The package is kept only if
 * isUpdateNeeded, called with local false, says the device needs it; an empty or missing list
 * clears the package. The version section is then refreshed on the UI thread. Both failure paths
 * post code that shows the failure text, disables the more button and shows a toast.
 */
package com.zenverex.gtouch.sdk.ota.ui;

import com.zenverex.gtouch.sdk.AppResources;
import com.zenverex.gtouch.sdk.ota.FirmwarePackage;
import com.zenverex.gtouch.sdk.ota.entity.GameSirersionsState;
import com.zenverex.gtouch.sdk.ota.utils.OtaToastUtil;

class OTAActivity$VersionRequestCallback implements OTAActivity.VersionCallback {

   final OTAActivity activity;

   private void refreshVersionState() {
      OTAActivity.refreshVersionState(this.activity);
   }

   private void showVersionFailure() {
      OTAActivity.getNewVersionText(this.activity).setText(this.activity.getString(AppResources.string.gtouch_get_version_fail));
      OTAActivity.getMoreText(this.activity).setEnabled(false);
      OtaToastUtil.show(this.activity.getApplicationContext(), this.activity.getString(AppResources.string.gtouch_get_version_fail_hint), 0);
   }

   public OTAActivity$VersionRequestCallback(OTAActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onVersionReceived(GameSirersionsState gameSirersionsState) {
      // Only entry 0 is judged here; the other entries stay reachable through the firmware
      // chooser. Because local is false, products compared with compareVersion need a strictly
      // newer server version, not just a different one.
      OTAActivity.setDataBeans(this.activity, gameSirersionsState.getData());
      if(OTAActivity.getDataBeans(this.activity) != null && OTAActivity.getDataBeans(this.activity).size() != 0) {
         GameSirersionsState.DataBean dataBean = OTAActivity.getDataBeans(this.activity).get(0);
         FirmwarePackage remotePackage = OTAActivity.createFirmwarePackage(this.activity, dataBean);
         if(this.activity.deviceInfo.isUpdateNeeded(remotePackage, false)) {
            this.activity.deviceInfo.setFirmwarePackage(remotePackage);
         } else {
            this.activity.deviceInfo.setFirmwarePackage((FirmwarePackage)null);
         }
      } else {
         this.activity.deviceInfo.setFirmwarePackage((FirmwarePackage)null);
      }

      this.activity.runOnUiThread(this::refreshVersionState);
   }

   @Override
   public void onVersionFailed() {
      this.activity.runOnUiThread(new OTAActivity$VersionRequestCallback$VersionFailureRunnable(this));
   }

   @Override
   public void onRequestFailed() {
      this.activity.runOnUiThread(this::showVersionFailure);
   }
}
