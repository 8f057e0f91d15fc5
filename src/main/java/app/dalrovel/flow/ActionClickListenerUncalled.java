package app.dalrovel.flow;

import android.content.ComponentName;
import android.view.View;
import app.log.GameLog;
import app.pellelor.AppListItem;
import app.popupapps.PopupAppsHolder;
import app.settings.SelectedAppRemovedEvent;
import app.settings.SelectedPopupAppsViewModel;
import app.settings2.SettingPopupPanelData;

// Cases 5 and 7 of ActionClickListener, which nothing constructs, moved out as they were (kept excluded): they name the plug-in panel's game-list adapter callback and a popup-apps holder that the tree lacks.
public final class ActionClickListenerUncalled {
    public static void click(int action, Object first, Object second, View view) {
        switch (action) {
            case 5:
                final AppListAdapter appListAdapter = (AppListAdapter) first;
                AppListItem appListItem = (AppListItem) second;
                appListAdapter.callback.k(appListItem.packageName);
                return;
            case 7:
                SettingPopupPanelData settingPopupPanelData = (SettingPopupPanelData) first;
                PopupAppsHolder popupAppsHolder = (PopupAppsHolder) second;
                String panelLabel = settingPopupPanelData.label;
                ComponentName componentName = settingPopupPanelData.componentName;
                String packageName = componentName.getPackageName();
                GameLog.debugWithTag("EditPopupAppsSelectedListAdapter", "onClick: " + panelLabel + ": " + packageName);
                SelectedPopupAppsViewModel selectedPopupAppsViewModel = popupAppsHolder.viewModel;
                String removedPackageName = componentName.getPackageName();
                selectedPopupAppsViewModel.handleIntent(new SelectedAppRemovedEvent(removedPackageName));
                return;
        }
    }
}
