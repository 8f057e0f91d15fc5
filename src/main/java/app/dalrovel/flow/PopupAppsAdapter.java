/*
 * Supplies the popup panel's list of chosen apps. The constructor copies the stored selection into
 * the activity's selectedComponents, and refreshItems turns that list into the adapter's items,
 * padded with null slots. Each bind posts a PopupItemUpdater to the main thread, which fills the
 * row later. After a removal, RemoveAppClickListener calls refreshItems and loadIcon and then
 * notifies the adapter.
 */
package app.dalrovel.flow;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.binding.ButtonImageBinding;
import app.boost.AppRequestBuilder;
import app.boost.AppRequestManager;
import app.boost.GameSettingsUtil;
import app.boost.MainThread;
import app.log.GameLog;

import com.bumptech.glide.Glide;
import com.samsung.android.game.dalrovel.setting.ui.SettingPopupPanelActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class PopupAppsAdapter extends RecyclerView.Adapter {
    public final SettingPopupPanelActivity activity;
    /**
     * Holds component names in display order, followed by null padding; getItemCount reports its
     * size, so the list shows at least four rows.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Every holder created by onCreateViewHolder is added here, and none is removed.
     */
    public final ArrayList holders = new ArrayList();

    public PopupAppsAdapter(SettingPopupPanelActivity activity) {
        super();
        this.activity = activity;

        int defaultIndex = SettingPopupPanelActivity.DEFAULT_INDEX;
        ArrayList selected = activity.selectedComponents;
        // Cleared first so the activity's list mirrors the stored selection exactly, with no
        // entries left over from before.
        selected.clear();

        Iterator iterator = GameSettingsUtil.getSelectedComponents(activity).iterator();
        while (iterator.hasNext()) {
            String component = (String) iterator.next();
            selected.add(component);
        }

        // Items are built here without any notify call.
        this.refreshItems();
    }

    /**
     * Resets a slot to its empty look. The remove button is hidden and loses its click handler,
     * and the icon view gets a Glide load sized to 100 by 100 pixels and is made visible.
     */
    public static void loadIcon(SelectedAppViewHolder holder) {
        View closeButton = (View) holder.removeButton;
        closeButton.setVisibility(View.INVISIBLE);
        closeButton.setOnClickListener(null);

        ImageView iconView = holder.icon;
        AppRequestManager requestManager = (AppRequestManager) Glide.with(holder.root.getContext());
        AppRequestBuilder requestBuilder = (AppRequestBuilder) requestManager.asDrawable().E();
        requestBuilder.override(100, 100).into(iconView);

        iconView.setVisibility(View.VISIBLE);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectedAppViewHolder selectedHolder = (SelectedAppViewHolder) holder;

        kotlin.Lazy handler = MainThread.handler;
        // The row is not filled here. The updater posted to the main thread fills it later, using
        // the position captured now.
        PopupItemUpdater updater = new PopupItemUpdater(this, position, selectedHolder, this.activity);
        MainThread.post(updater);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ButtonImageBinding binding = ButtonImageBinding.inflate(this.activity.getLayoutInflater(), parent);
        SelectedAppViewHolder removeAppViewHolder = new SelectedAppViewHolder(binding);
        this.holders.add(removeAppViewHolder);

        return removeAppViewHolder;
    }

    /**
     * Rebuilds items from the activity's selectedComponents; callers must notify the adapter
     * themselves.
     */
    public final void refreshItems() {
        GameLog.debugWithTag("SettingPopupPanelActivity", "refreshListItem:");

        this.items.clear();
        SettingPopupPanelActivity activity = this.activity;
        Iterator iterator = activity.selectedComponents.iterator();

        while (iterator.hasNext()) {
            this.items.add((String) iterator.next());
        }

        int selectedCount = activity.selectedComponents.size();

        // Pad with empty slots so the panel always holds four entries.
        for (int slot = selectedCount; slot < 4; ++slot) {
            // With two selected components a and b, the items become a, b, null, null. With five
            // selected, no slot is added and all five are shown.
            this.items.add((String) null);
        }
    }
}
