/*
 * Lets the user reorder the selected apps in the horizontal strip by dragging them. Only positions
 * below the size of the activity's selectedComponents can be picked up or dropped onto. A
 * completed move is applied in the same way to the adapter's holders and items and to
 * selectedComponents, and is then saved. Swiping is turned off through zero swipe flags, and
 * onSwiped does nothing.
 */
package app.dalrovel.flow;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.log.GameLog;
import com.samsung.android.game.dalrovel.setting.ui.SettingPopupPanelActivity;
import kotlin.jvm.internal.Intrinsics;

public final class AppReorderCallback extends ItemTouchHelper.Callback {
    public final SettingPopupPanelActivity activity;
    public final PopupAppsAdapter adapter;

    public AppReorderCallback(SettingPopupPanelActivity settingPopupPanelActivity, PopupAppsAdapter popupAppsAdapter) {
        Intrinsics.checkNotNullParameter(popupAppsAdapter, "adapter");
        this.activity = settingPopupPanelActivity;
        this.adapter = popupAppsAdapter;
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // With three selected apps, positions 0 to 2 get drag flags 15, which is every direction
        // bit ItemTouchHelper defines (up, down, left, right). Position 3 gets 0 and cannot be
        // picked up.
        int position = viewHolder.getPosition();
        // Only selected entries can be dragged.
        return ItemTouchHelper.Callback.makeMovementFlags(this.activity.selectedComponents.size() - 1 >= position ? 15 : 0, 0);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder1");
        // The drop target is checked in the same way, so a dragged app can never land on an empty
        // slot. With three selected apps, a target at position 3 returns false and nothing moves.
        int position = target.getPosition();
        return this.activity.selectedComponents.size() - 1 >= position;
    }

    @Override
    public final void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
        GameLog.infoWithTagDirect("SettingPopupPanelActivity", "onMoved: from: " + viewHolder.getPosition() + " to: " + target.getPosition());
        SettingPopupPanelActivity settingPopupPanelActivity = this.activity;
        PopupAppsAdapter popupAppsAdapter = this.adapter;
        // All three lists are moved with the same fromPos and toPos so that index i keeps
        // referring to the same app in each. PopupItemUpdater reads items by position, so moving
        // only some of the lists would show icons that do not match the selection.
        SettingPopupPanelActivity.moveElement(settingPopupPanelActivity, popupAppsAdapter.holders, fromPos, toPos);
        SettingPopupPanelActivity.moveElement(settingPopupPanelActivity, popupAppsAdapter.items, fromPos, toPos);
        SettingPopupPanelActivity.moveElement(settingPopupPanelActivity, (java.util.ArrayList) settingPopupPanelActivity.selectedComponents, fromPos, toPos);
        // The notification comes after all three lists are updated, so the adapter already holds
        // the new order when the views are moved.
        popupAppsAdapter.notifyItemMoved(viewHolder.getPosition(), target.getPosition());
        // Saving runs on every step of a drag, so each intermediate order is persisted, not only
        // the final one.
        settingPopupPanelActivity.saveSelectedComponents();
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    }
}
