/*
 * Runs on the UI thread after a version request fails. It puts the failure text in the new version
 * field, which makes that field a retry button in OTAActivity.onClick, disables the more button
 * and shows a toast.
 */
package com.zenverex.gtouch.sdk.ota.ui;

import com.zenverex.gtouch.sdk.AppResources;
import com.zenverex.gtouch.sdk.ota.utils.OtaToastUtil;

class OTAActivity$VersionRequestCallback$VersionFailureRunnable implements Runnable {
   final OTAActivity$VersionRequestCallback callback;

   public OTAActivity$VersionRequestCallback$VersionFailureRunnable(OTAActivity$VersionRequestCallback callback){
        this.callback = callback;
   }

    @Override
    public void run() {
        OTAActivity.getNewVersionText(callback.activity).setText(callback.activity.getString(AppResources.string.gtouch_get_version_fail));
        OTAActivity.getMoreText(callback.activity).setEnabled(false);
        OtaToastUtil.show(callback.activity.getApplicationContext(), callback.activity.getString(AppResources.string.gtouch_get_version_fail_hint), 0);
    }
}
