/*
 * Shows the terms of service in the shared terms-and-conditions detail screen, with a Download
 * action in the options menu. The title and body come from TncUtil, with the body requested using
 * a fixed false flag. Tapping Download calls TncUtil.saveTOS directly. When a permission result
 * arrives for request code 1001, the activity retries the save if storage write access is now
 * held.
 */
package com.samsung.android.game.gametools.setting.activity.tnc;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.samsung.android.game.gametools.R;
import com.samsung.android.game.gametools.common.activity.DreamTNCDetailsActivity;
import com.samsung.android.game.gametools.common.logger.TLog;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.sec.game.gamecast.common.utility.PermissionUtil;
import com.samsung.android.game.gametools.common.utility.TncUtil;

public class DreamTermsOfServiceActivity extends DreamTNCDetailsActivity {
    private final String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TLog.d(TAG, "onCreate: ");
    }

    @Override
    protected void onResume() {
        super.onResume();
        setTitle(TncUtil.getTosTitle(this));
    }

    @Override
    protected void initialize() {
        super.initialize();
        // The second argument is always false here, unlike the privacy screen, which forwards its
        // intent flag.
        String strTOS = TncUtil.getTosContent(this, false);
        mDetails.setText(strTOS);
        mDetails.setContentDescription(strTOS);
    }

    @Override
    protected void setActionBar() {
        super.setActionBar();
        if (mActionBar != null) {
            mActionBar.setTitle(TncUtil.getTosTitle(this));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 is not checked anywhere, because the click is handled by the listener set on
        // the item itself.
        MenuItem downloadItem = menu.add(
                Menu.NONE,
                0,
                Menu.NONE,
                R.string.DREAM_GH_BUTTON_DOWNLOAD_10);
        // Always placed on the action bar with its text label, rather than inside the overflow
        // menu.
        downloadItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        downloadItem.setOnMenuItemClickListener((MenuItem item) -> {
            // Returning true marks the click as consumed, so the activity's onOptionsItemSelected
            // is not called for this item.
            TncUtil.saveTOS(this);
            return true;
        });
        // Both helpers receive getActionView(), which can be null for an item added this way
        // without its own action view.
        CommonUiUtil.setMaxFontScaleToLargeRecursively(this,downloadItem.getActionView());
        CommonUiUtil.setShowButtonBackgroundRecursively(this,downloadItem.getActionView(), true);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        TLog.d(TAG, "onRequestPermissionsResult: " + requestCode);

        switch (requestCode) {
            // Only request code 1001 triggers a save. Any other code is logged and otherwise
            // ignored.
            case 1001: {
                /*If request is cancelled, the result arrays are empty.*/
                if ((grantResults.length > 0)
                        && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {

                    // Checks the permission again rather than trusting grantResults[0] alone.
                    // Saving happens only when both the first result and the live check say the
                    // permission is granted.
                    if (PermissionUtil.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        TncUtil.saveTOS(this);
                    }
                }
                break;
            }
        }
    }
}
