/*
 * Handles a tap on a selected app's remove button. It asks the activity's AppListAdapter whether
 * the package is removable, and only when it is does it drop the app from the selection, save the
 * selection, rebuild the panel adapter's items, reset the tapped slot and notify the adapter.
 */
package app.dalrovel.flow;

import android.view.View;

import app.log.GameLog;

import com.samsung.android.game.dalrovel.setting.ui.SettingPopupPanelActivity;

public final class RemoveAppClickListener implements View.OnClickListener {
    public final SettingPopupPanelActivity activity;
    public final String appName;
    public final PopupAppsAdapter adapter;
    public final SelectedAppViewHolder holder;

    public RemoveAppClickListener(SettingPopupPanelActivity activity, String appName, PopupAppsAdapter adapter, SelectedAppViewHolder holder) {
        this.activity = activity;
        this.appName = appName;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        SettingPopupPanelActivity activity = this.activity;
        String appName = this.appName;

        kotlin.Lazy lazy = activity.toolbarHelper;
        // The boolean returned by removePackage decides everything below; when it is false, only
        // the log line runs.
        boolean isRemovable = ((AppListAdapter) lazy.getValue()).removePackage(appName);

        String msg = "close button clicked: is removable?: " + isRemovable + ", " + appName;
        GameLog.infoWithTagDirect("SettingPopupPanelActivity", msg);

        if (isRemovable) {
            activity.selectedComponents.remove(appName);
            // Saved right after the in-memory removal, so the stored selection matches what the
            // panel will show.
            activity.saveSelectedComponents();

            PopupAppsAdapter adapter = this.adapter;
            adapter.refreshItems();
            // The tapped slot is reset to its empty look before notifyDataSetChanged rebinds every
            // row.
            PopupAppsAdapter.loadIcon(this.holder);
            adapter.notifyDataSetChanged();

            ((AppListAdapter) lazy.getValue()).removePackage(appName);
        }
    }
}
