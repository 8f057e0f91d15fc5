/*
 * Carries firmware update progress and outcome from the updater back to the OTA screen. Download
 * and update percentages are posted to the UI thread and written to the shared progress view.
 * onFinished and onFailed both run finishUpdate, which clears the updating flag, rereads the
 * connection, re-adds the disconnect listener that beginUpdate removed, shows the result on the UI
 * thread and sets the GCM connect state back to true. If the device is still connected afterwards,
 * the version section is reloaded; otherwise the screen closes.
 */
package com.zenverex.gtouch.sdk.ota.ui;

import android.widget.Toast;

import com.zenverex.gtouch.sdk.AppResources;
import com.zenverex.gtouch.sdk.GTouchDeviceManager;
import com.zenverex.gtouch.sdk.ota.UpdateListener;

class OTAActivity$UpdateProgressListener implements UpdateListener {

   final OTAActivity activity;

   public OTAActivity$UpdateProgressListener(OTAActivity activity) {
      this.activity = activity;
   }

   /**
    * refreshConnectionInfo runs before the result is shown, so the connected check in
    * showUpdateResult sees the device state after the update. Re-registering here is needed
    * because nothing else restores the listener once an update has started.
    */
   private void finishUpdate(boolean success, boolean delay) {
      OTAActivity.setUpdating(this.activity, false);
      OTAActivity.refreshConnectionInfo(this.activity);
      OTAActivity.registerDeviceListener(this.activity);
      this.activity.runOnUiThread(() -> this.showUpdateResult(success, delay));
      GTouchDeviceManager.getInstance().setGCMConnectState(this.activity.getApplicationContext(), true);

   }

   private static void ignoreProgressEvent(int msg) {}

   private void showUpdateProgress(float progress) {
      OTAActivity.getUpProgressView(this.activity).setUpProgress(progress);
      OTAActivity.getUpProgressView(this.activity).setText(this.activity.getString(AppResources.string.gtouch_dfu_is_updating, String.valueOf(progress)));
   }

   private void showDownloadProgress(float progress) {
      OTAActivity.getUpProgressView(this.activity).setUpProgress(progress);
      OTAActivity.getUpProgressView(this.activity).setText(this.activity.getString(AppResources.string.gtouch_is_downloading_firmware) + progress + "%");
   }

   /**
    * A success toast, plus a dialog when delay is true, or a failure toast. Then a connected
    * device gets the loading placeholder followed by showVersionState, and a disconnected one
    * closes the screen.
    */
   private void showUpdateResult(boolean success, boolean delay) {
      if(success) {
         Toast.makeText(this.activity.getApplicationContext(), AppResources.string.gtouch_update_success_hint1, Toast.LENGTH_SHORT).show();
         if(delay) {
            OTAActivity.showUpgradeSuccessDialog(this.activity);
         }
      } else {
         Toast.makeText(this.activity.getApplicationContext(), AppResources.string.gtouch_update_fail_hint2, Toast.LENGTH_SHORT).show();
      }

      if(this.activity.deviceInfo.isConnected()) {
         OTAActivity.showDeviceInfoLoading(this.activity);
         OTAActivity.refreshVersionState(this.activity);
      } else {
         this.activity.finish();
      }

   }

   @Override
   public void onEvent(int msg) {
      // Event codes are posted to the UI thread but not acted on.
      this.activity.runOnUiThread(() -> ignoreProgressEvent(msg));
   }

   @Override
   public void onFailed(int type) {
      this.finishUpdate(false, false);
   }

   @Override
   public void onFinished(boolean delay) {
      this.finishUpdate(true, delay);
   }

   @Override
   public void onMessage(String message) {}

   @Override
   public void onDownloadProgress(float progress) {
      this.activity.runOnUiThread(() -> showDownloadProgress(progress));
   }

   @Override
   public void onUpdateProgress(float progress) {
      this.activity.runOnUiThread(() -> showUpdateProgress(progress));
   }
}
