/*
 * Handles clicks on app rows in two modes that the constructor picks. Mode 0 adds or removes an
 * app in the activity's selectedComponents, with at most four selected. It then saves, refreshes
 * the selected-apps strip adapter and flips the row's checkbox. Mode 1 toggles a row checkbox in
 * the tools list, mirrors it in the row's selected state and reports the new state to
 * SelectedPopupAppsViewModel. The concrete types of owner and item depend on the constructor used.
 */
package app.dalrovel.flow;

import android.content.ComponentName;
import android.view.View;
import android.widget.CompoundButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.border.BackgroundTask;
import app.list.ToolsAdapter;
import app.list.holder.CheckableViewHolder;
import app.log.GameLog;
import app.settings.AppCheckedChangedEvent;
import app.settings.SelectedPopupAppsViewModel;
import app.settings2.SettingPopupPanelData;
import com.samsung.android.game.dalrovel.setting.ui.SettingPopupPanelActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;

public final class PopupItemClickListener implements View.OnClickListener {

    /**
     * In variant 0 these are the activity and a PopupAppViewHolder; in variant 1 they are a
     * CheckableViewHolder and a ToolsAdapter.
     */
    public final Object owner;
    public final Object item;
    public final SettingPopupPanelData data;
    public final int variant;

    public PopupItemClickListener(SettingPopupPanelData settingPopupPanelData, SettingPopupPanelActivity settingPopupPanelActivity, PopupAppViewHolder popupAppViewHolder) {
        this.variant = 0;
        this.data = settingPopupPanelData;
        this.owner = settingPopupPanelActivity;
        this.item = popupAppViewHolder;
    }

    public PopupItemClickListener(CheckableViewHolder checkableViewHolder, SettingPopupPanelData settingPopupPanelData, ToolsAdapter toolsAdapter) {
        this.variant = 1;
        this.owner = checkableViewHolder;
        this.data = settingPopupPanelData;
        this.item = toolsAdapter;
    }

    @Override
    public final void onClick(View view) {
        int i = this.variant;
        Object item = this.item;
        Object owner = this.owner;
        SettingPopupPanelData data = this.data;
        switch (i) {
            case 0:
                ComponentName componentName = data.componentName;
                SettingPopupPanelActivity settingPopupPanelActivity = (SettingPopupPanelActivity) owner;
                PopupAppViewHolder popupAppViewHolder = (PopupAppViewHolder) item;
                boolean isChecked = data.isChecked;
                ArrayList arrayList = settingPopupPanelActivity.selectedComponents;
                GameLog.infoWithTagDirect("SettingPopupPanelActivity", "available apps clicked: " + isChecked + ", selectedPkgList size: " + arrayList.size() + ", title: " + data.label);
                // data.isChecked still holds the state from before the click. It is flipped only at
                // the end, after the selection list has changed.
                if (data.isChecked) {
                    String flattenToString = componentName.flattenToString();
                    Intrinsics.checkNotNullExpressionValue(flattenToString, "flattenToString(...)");
                    // Removes the first equal flattened string. If the string is absent, the list
                    // is unchanged but the rest of the method still runs.
                    arrayList.remove(flattenToString);
                } else {
                    // At most four apps can be selected.
                    if (arrayList.size() >= 4) {
                        // For example, with four apps already selected, clicking an unselected app
                        // shows the limit message (formatted with 4) through a BackgroundTask and
                        // returns. In that case data.isChecked, the checkbox and the saved list
                        // all stay unchanged.
                        String string = settingPopupPanelActivity.getString(2132017359);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        String format = String.format(string, Arrays.copyOf(new Object[]{4}, 1));
                        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new BackgroundTask(settingPopupPanelActivity, format, 0, null));
                        return;
                    }
                    String flattenToString2 = componentName.flattenToString();
                    Intrinsics.checkNotNullExpressionValue(flattenToString2, "flattenToString(...)");
                    arrayList.add(flattenToString2);
                }
                // The list is saved before the strip is refreshed, so the persisted selection and
                // the displayed strip come from the same list.
                settingPopupPanelActivity.saveSelectedComponents();
                GameLog.debugWithTag("SettingPopupPanelActivity", "refreshList:");
                // The adapter from configController is cast to PopupAppsAdapter. Its items are
                // rebuilt before the full data set change is announced.
                PopupAppsAdapter popupAppsAdapter = (PopupAppsAdapter) settingPopupPanelActivity.configController.getValue();
                popupAppsAdapter.refreshItems();
                popupAppsAdapter.notifyDataSetChanged();
                data.isChecked = !data.isChecked;
                popupAppViewHolder.checkBox.setChecked(data.isChecked);
                return;
            default:
                CheckableViewHolder checkableViewHolder = (CheckableViewHolder) owner;
                ToolsAdapter toolsAdapter = (ToolsAdapter) item;
                CompoundButton compoundButton = checkableViewHolder.checkBox;
                // The checkbox is flipped first. The selected state, the log line and the event
                // all read its new value.
                compoundButton.setChecked(!compoundButton.isChecked());
                checkableViewHolder.binding.root.setSelected(compoundButton.isChecked());
                String label = data.label;
                ComponentName componentName2 = data.componentName;
                String packageName = componentName2.getPackageName();
                boolean checked = compoundButton.isChecked();
                GameLog.debugWithTag("EditPopupAppsListAdapter", "onClick: " + label + ": " + packageName + ", checked=" + checked);
                SelectedPopupAppsViewModel viewModel = toolsAdapter.viewModel;
                String packageName2 = componentName2.getPackageName();
                Intrinsics.checkNotNullExpressionValue(packageName2, "getPackageName(...)");
                boolean checked2 = compoundButton.isChecked();
                // The event carries only the package name and the new checked state, not the full
                // component.
                viewModel.handleIntent(new AppCheckedChangedEvent(packageName2, checked2));
                return;
        }
    }
}
