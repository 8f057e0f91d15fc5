/*
 * Backs the list of every available app in the popup panel settings screen, one
 * SettingPopupPanelData per row in apps. onBindViewHolder does not fill the row itself but posts a
 * PopupItemUpdater to the main thread. That updater later sets the row's label, checkbox and icon
 * and records the holder in holders at the row's position. removePackage uses holders to uncheck a
 * row's checkbox directly and then asks for that one row to be rebound.
 */
package app.dalrovel.flow;

import androidx.recyclerview.widget.RecyclerView;
import android.content.ComponentName;
import android.view.ViewGroup;

import app.list.holder.PopupAppItemBinding;
import app.boost.MainThread;
import app.log.GameLog;
import app.settings2.SettingPopupPanelData;
import com.samsung.android.game.dalrovel.setting.ui.SettingPopupPanelActivity;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class AppListAdapter extends RecyclerView.Adapter {
    public final SettingPopupPanelActivity activity;

    /**
     * Row data in adapter order. getItemCount returns its size and PopupItemUpdater reads an entry
     * by the bound position, so any change to it must be followed by a matching notify call.
     */
    public final ArrayList apps = new ArrayList();

    /**
     * Holders indexed by adapter position, filled by PopupItemUpdater. The list can be shorter
     * than apps and can contain null entries.
     */
    public final ArrayList holders = new ArrayList();

    public AppListAdapter(SettingPopupPanelActivity settingPopupPanelActivity) {
        this.activity = settingPopupPanelActivity;
    }

    @Override
    public final int getItemCount() {
        return this.apps.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PopupAppViewHolder popupAppViewHolder = (PopupAppViewHolder) viewHolder;
        Lazy lazy = MainThread.handler;
        // The position is captured now, but the row is filled only when the posted runnable runs,
        // after this method has returned.
        MainThread.post(new PopupItemUpdater(this.activity, this, i, popupAppViewHolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PopupAppViewHolder(PopupAppItemBinding.inflate(this.activity.getLayoutInflater(), viewGroup));
    }

    /**
     * Finds the first entry whose componentName equals the component parsed from the flattened
     * string str. Returns true after unchecking it, and false if nothing matches or its holder is
     * not recorded yet. For example, if the match is at index 2 but holders has only two entries,
     * get throws, the exception is logged and false is returned with isChecked left as it was.
     */
    public final boolean removePackage(String str) {
        int i = 0;
        for (Object obj : this.apps) {
            int i2 = i + 1;
            // i is negative only after the int counter overflows, and then the Kotlin helper
            // throws.
            if (i >= 0) {
                SettingPopupPanelData settingPopupPanelData = (SettingPopupPanelData) obj;
                // The string is parsed again on every iteration. A string that does not parse
                // gives null and so matches no entry that has a component set.
                if (Intrinsics.areEqual(settingPopupPanelData.componentName, ComponentName.unflattenFromString(str))) {
                    try {
                        // A null entry is a row whose holder now serves another position; the row
                        // is unchecked when it binds again.
                        PopupAppViewHolder holder = (PopupAppViewHolder) this.holders.get(i);
                        if (holder != null) {
                            holder.checkBox.setChecked(false);
                        }
                    } catch (IndexOutOfBoundsException unused) {
                        GameLog.infoWithTag("SettingPopupPanelActivity", "ViewHolder list not initialized yet.");
                        return false;
                    }
                    settingPopupPanelData.isChecked = false;
                    // Rebinding recomputes isChecked from the activity's selectedComponents in
                    // PopupItemUpdater. The row therefore stays unchecked only if str is no longer
                    // in that list.
                    notifyItemRangeChanged(i, 1, null);
                    return true;
                }
                i = i2;
            } else {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
        return false;
    }
}
