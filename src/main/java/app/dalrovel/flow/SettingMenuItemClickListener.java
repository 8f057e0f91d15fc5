/*
 * Handles toolbar menu clicks for two settings screens, picked by index. Index 0 closes the
 * popup-apps activity, and index 1 submits its items, sets result 1000 and closes it. Any other
 * index opens the app-details screen from the about activity, and every branch consumes the click.
 */
package app.dalrovel.flow;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import app.settings.SubmitItemsEvent;

import com.samsung.android.game.dalrovel.setting.ui.SettingAboutActivity;
import com.samsung.android.game.dalrovel.setting.ui.SettingEditSelectPopupAppsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SettingMenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    public final int index;
    /**
     * Stored as the common ToolbarActivity and cast in each branch, so the index must match the
     * activity's actual class.
     */
    public final ToolbarActivity target;

    public SettingMenuItemClickListener(ToolbarActivity toolbarActivity, int i) {
        this.index = i;
        this.target = toolbarActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int i = this.index;
        ToolbarActivity toolbarActivity = this.target;
        switch (i) {
            case 0:
                // Indexes 0 and 1 require a SettingEditSelectPopupAppsActivity, or the cast throws
                // ClassCastException.
                SettingEditSelectPopupAppsActivity settingEditSelectPopupAppsActivity = (SettingEditSelectPopupAppsActivity)
                        toolbarActivity;
                int i2 = SettingEditSelectPopupAppsActivity.zeroDefault;
                // checkNotNullParameter throws if the menu item is null.
                Intrinsics.checkNotNullParameter(menuItem, "it");
                settingEditSelectPopupAppsActivity.finish();
                return true;
            case 1:
                SettingEditSelectPopupAppsActivity settingEditSelectPopupAppsActivity2 =
                        (SettingEditSelectPopupAppsActivity) toolbarActivity;
                int i3 = SettingEditSelectPopupAppsActivity.zeroDefault;
                Intrinsics.checkNotNullParameter(menuItem, "it");
                // Uses the same order as the button path in SettingClickListener: submit to the
                // view model, set the result, then finish, since a result set after finishing is
                // lost.
                settingEditSelectPopupAppsActivity2.getViewModel().handleIntent(SubmitItemsEvent.INSTANCE);
                settingEditSelectPopupAppsActivity2.setResult(1000);
                settingEditSelectPopupAppsActivity2.finish();
                return true;
            default:
                // Any other index opens the system app-details screen for the dalrovel package.
                // The target must be a SettingAboutActivity, or the cast throws.
                SettingAboutActivity settingAboutActivity = (SettingAboutActivity) toolbarActivity;
                int i4 = SettingAboutActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(menuItem, "it");
                // The app-details settings action expects a package-scheme URI naming the app,
                // which fromParts builds from the fixed package name.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addFlags(0x14000000);
                intent.setData(Uri.fromParts("package", "com.samsung.android.game.dalrovel", null));
                settingAboutActivity.startActivity(intent);
                return true;
        }
    }
}
