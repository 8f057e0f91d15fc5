/*
 * Fills one row on the main thread after an adapter has posted it from onBindViewHolder. Variant 0
 * binds a row of the AppListAdapter. It derives isChecked from the activity's selectedComponents,
 * sets the label, checkbox, icon and click listener, and records the holder in the adapter's
 * holders. It hides the progress bar once the last row is bound. Variant 1 binds a slot of the
 * PopupAppsAdapter strip, either as an app icon with a remove button or as an empty slot, and
 * sizes the slot to a quarter of the panel width. Any Throwable in either variant is logged and
 * dropped.
 */
package app.dalrovel.flow;

import androidx.recyclerview.widget.RecyclerView;
import android.content.ComponentName;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.boost.AppRequestManager;
import app.intent.IntentUtils;
import app.log.GameLog;
import app.binding.PopupPanelBinding;
import app.settings2.SettingPopupPanelData;
import com.bumptech.glide.Glide;
import com.samsung.android.game.dalrovel.setting.ui.SettingPopupPanelActivity;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

public final class PopupItemUpdater implements Runnable {

    /**
     * Declared as a general adapter and cast per variant: AppListAdapter for 0, PopupAppsAdapter
     * for 1.
     */
    public final RecyclerView.Adapter adapter;
    public final SettingPopupPanelActivity activity;
    public final int position;
    public final RecyclerView.ViewHolder viewHolder;
    public final int variant;

    public PopupItemUpdater(SettingPopupPanelActivity settingPopupPanelActivity, AppListAdapter appListAdapter, int position, PopupAppViewHolder popupAppViewHolder) {
        this.variant = 0;
        this.activity = settingPopupPanelActivity;
        this.adapter = appListAdapter;
        this.position = position;
        this.viewHolder = popupAppViewHolder;
    }

    public PopupItemUpdater(PopupAppsAdapter popupAppsAdapter, int position, SelectedAppViewHolder selectedAppViewHolder, SettingPopupPanelActivity settingPopupPanelActivity) {
        this.variant = 1;
        this.adapter = popupAppsAdapter;
        this.position = position;
        this.viewHolder = selectedAppViewHolder;
        this.activity = settingPopupPanelActivity;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                SettingPopupPanelActivity settingPopupPanelActivity = this.activity;
                AppListAdapter appListAdapter = (AppListAdapter) this.adapter;
                ArrayList arrayList = appListAdapter.apps;
                PopupAppViewHolder popupAppViewHolder = (PopupAppViewHolder) this.viewHolder;
                try {
                    // A finishing activity gets no row update. A position that is no longer valid
                    // makes get throw, and the catch logs it.
                    if (!settingPopupPanelActivity.isFinishing()) {
                        SettingPopupPanelData settingPopupPanelData = (SettingPopupPanelData) arrayList.get(this.position);
                        ArrayList arrayList2 = settingPopupPanelActivity.selectedComponents;
                        // Whether this app is among the selected components.
                        boolean selected = false;
                        // isChecked is recomputed on every bind by comparing flattened strings.
                        // The row therefore shows whatever selectedComponents holds now, not an
                        // earlier click state.
                        if (arrayList2 == null || !arrayList2.isEmpty()) {
                            Iterator it = arrayList2.iterator();
                            while (it.hasNext()) {
                                String str = (String) it.next();
                                String flattenToString = settingPopupPanelData.componentName.flattenToString();
                                Intrinsics.checkNotNullExpressionValue(flattenToString, "flattenToString(...)");
                                if (flattenToString.equals(str)) {
                                    selected = true;
                                    break;
                                }
                            }
                        }
                        settingPopupPanelData.isChecked = selected;
                        TextView textView = popupAppViewHolder.label;
                        View view = popupAppViewHolder.root;
                        textView.setText(settingPopupPanelData.label);
                        popupAppViewHolder.checkBox.setChecked(settingPopupPanelData.isChecked);
                        // The icon is loaded through Glide from the activity icon for the
                        // component, at the size set by overrideIconSize.
                        AppRequestManager appRequestManager = (AppRequestManager) Glide.with(view.getContext());
                        Context context = view.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                        appRequestManager.loadDrawable(IntentUtils.getActivityIcon(context, settingPopupPanelData.componentName)).overrideIconSize().into(popupAppViewHolder.icon);
                        // A new listener is set on each bind, capturing this row's data and
                        // holder, so a recycled view never acts on the app it showed before.
                        view.setOnClickListener(new PopupItemClickListener(settingPopupPanelData, settingPopupPanelActivity, popupAppViewHolder));
                        // The holder is stored at the app's position, replacing any earlier entry
                        // for it. removePackage looks holders up by the app's position.
                        int previousIndex = appListAdapter.holders.indexOf(popupAppViewHolder);
                        if (previousIndex >= 0 && previousIndex != this.position) {
                            appListAdapter.holders.set(previousIndex, null);
                        }
                        // For example, a holder first recorded at 2 and now bound to 5 has
                        // holders[2] cleared to null. The list is then padded with nulls to size
                        // 6, and holders[5] is set to the holder.
                        while (appListAdapter.holders.size() <= this.position) {
                            appListAdapter.holders.add(null);
                        }
                        appListAdapter.holders.set(this.position, popupAppViewHolder);
                        // The progress bar is hidden when the last row binds. If apps is empty, no
                        // row binds, so this never hides it.
                        if (this.position >= arrayList.size() - 1) {
                            settingPopupPanelActivity.setProgressVisible(false);
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Throwable th) {
                    GameLog.logThrowable(th);
                    return;
                }
            default:
                SettingPopupPanelActivity settingPopupPanelActivity2 = this.activity;
                PopupAppsAdapter popupAppsAdapter = (PopupAppsAdapter) this.adapter;
                SelectedAppViewHolder selectedAppViewHolder = (SelectedAppViewHolder) this.viewHolder;
                try {
                    ArrayList items = popupAppsAdapter.items;
                    // Each item is a flattened component string, or null for an empty slot.
                    String flattenedComponent = (String) items.get(this.position);
                    if (flattenedComponent != null) {
                        ImageView imageView = selectedAppViewHolder.icon;
                        View root = selectedAppViewHolder.root;
                        imageView.setVisibility(View.VISIBLE);
                        AppRequestManager appRequestManager = (AppRequestManager) Glide.with(root.getContext());
                        Context context = root.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                        appRequestManager.loadDrawable(IntentUtils.getActivityIcon(context, ComponentName.unflattenFromString(flattenedComponent))).overrideIconSize().into(imageView);
                        View removeButton = selectedAppViewHolder.removeButton;
                        removeButton.setVisibility(View.VISIBLE);
                        removeButton.setOnClickListener(new RemoveAppClickListener(settingPopupPanelActivity2, flattenedComponent, popupAppsAdapter, selectedAppViewHolder));
                    } else {
                        // A null item is drawn as an empty slot by PopupAppsAdapter.loadIcon, with
                        // no remove button listener set here.
                        PopupAppsAdapter.loadIcon(selectedAppViewHolder);
                    }
                    Lazy lazy = settingPopupPanelActivity2.binding;
                    // Each slot takes a quarter of the panel width, so four slots fill the strip.
                    // If the panel has not been laid out yet, getWidth returns 0 and the slot
                    // width becomes 0.
                    int width = ((PopupPanelBinding) lazy.getValue()).panelView.getWidth();
                    selectedAppViewHolder.itemView.getLayoutParams().width = width / 4;
                    selectedAppViewHolder.itemView.requestLayout();
                    return;
                } catch (Throwable th) {
                    GameLog.logThrowable(th);
                    return;
                }
        }
    }
}
