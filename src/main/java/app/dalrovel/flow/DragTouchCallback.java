/*
 * Handles drag-to-reorder for two settings lists through one ItemTouchHelper callback, with kind
 * choosing the screen: kind 0 casts the owner to SettingEditOrderPopupAppsActivity and other kinds
 * cast it to SettingReorderToolsActivity. Rows can be dragged up or down but not swiped, and
 * cannot be pulled past the first or last row. For kind 0, onSelectedChanged and onMove keep the
 * activity's drag fields and its divider decoration in step. For the tools list, onMove submits
 * each step to the adapter, onMoved flags the drag for kind 1, and clearView then writes the final
 * list to the view model.
 */
package app.dalrovel.flow;

import androidx.recyclerview.widget.ItemTouchHelper;

import app.settings.ReorderToolsViewModel;
import app.settings2.SettingToolsData;
import app.settings2.SettingPopupPanelData;
import app.log.GameLog;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.dalrovel.setting.ui.SettingEditOrderPopupAppsActivity;
import com.samsung.android.game.dalrovel.setting.ui.SettingReorderToolsActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.StringJoiner;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DragTouchCallback extends ItemTouchHelper.Callback {
    /**
     * Decides which activity type owner is cast to in every callback; a kind that does not match
     * the owner's real class fails with ClassCastException at the first cast.
     */
    public final int kind;
    public final ToolbarActivity owner;

    public DragTouchCallback(ToolbarActivity owner, int kind) {
        super();

        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(current, "current");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(target, "target");
        // Refuses a drop while either row has no adapter position (-1, RecyclerView.NO_POSITION),
        // for instance while the adapter is still updating.
        return current.getBindingAdapterPosition() != -1 && target.getBindingAdapterPosition() != -1;
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        switch (this.kind) {
            case 0 -> {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
                GameLog.debugWithTag("SettingEditOrderPopupAppsActivity", "itemTouchHelper: clearView:");
                // Kind 0 replaces the highlight from onSelectedChanged with the theme background
                // and lets the base class reset the row's drag translation.
                SettingEditOrderPopupAppsActivity activity = (SettingEditOrderPopupAppsActivity) this.owner;
                // Restore selectableItemBackground
                TypedArray attrs = activity.obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(attrs, "obtainStyledAttributes(...)");
                // The background is swapped only when the theme defines the attribute; attrs is
                // recycled either way.
                if (attrs.getIndexCount() > 0) {
                    viewHolder.itemView.setBackground(attrs.getDrawable(0));
                }
                attrs.recycle();
                super.clearView(recyclerView, viewHolder);
                // If the drag flag is still set, the drag fields are cleared and the decoration is
                // told there is no drag, so any divider hidden between exchanged rows shows again
                // on the redraw.
                if (activity.pendingFlag) {
                    GameLog.debugWithTag("SettingEditOrderPopupAppsActivity", "clearView: exchange completed, restoring boundaries");
                    activity.pendingFlag = false;
                    activity.orderChanged = false;
                    activity.lastIndex = -1;
                    DragAwareDividerDecoration decoration = activity.contentHelper;
                    if (decoration != null) {
                        decoration.setDragInfo(-1, -1, false, false);
                    }
                    activity.binding().recyclerViewList.invalidateItemDecorations();
                }
            }
            default -> {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
                super.clearView(recyclerView, viewHolder);
                SettingReorderToolsActivity activity = (SettingReorderToolsActivity) this.owner;
                // isItemMoved is set by onMoved for kind 1 and is cleared at the end of this
                // branch whether or not the list was written.
                AtomicBoolean isItemMoved = activity.isItemMoved;
                // Restore selectableItemBackground
                TypedArray attrs = activity.obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(attrs, "obtainStyledAttributes(...)");
                if (attrs.getIndexCount() > 0) {
                    viewHolder.itemView.setBackground(attrs.getDrawable(0));
                }
                attrs.recycle();
                GameLog.debugWithTag("ReorderToolsActivity", "clearView: drag completed");
                // The view model is written once per finished drag with the adapter's current
                // list, which onMove has already updated step by step; a drag that moved no row
                // writes nothing.
                if (isItemMoved.get()) {
                    List currentList = activity.getAdapterHolder().getCurrentList();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
                    ReorderToolsViewModel viewModel = activity.viewModel.getValue();
                    // Each item adds "[index]featureKey:" with no separator; the joined text is
                    // used only in the log line.
                    StringJoiner joiner = new StringJoiner("");
                    for (SettingToolsData item : (List<SettingToolsData>) currentList) {
                        joiner.add("[" + item.index + "]" + item.featureKey + ":");
                    }
                    GameLog.debugWithTag("ReorderToolsActivity", "clearView: updating ViewModel with list= " + joiner);
                    viewModel.writeList(currentList);
                }
                isItemMoved.set(false);
            }
        }
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // 3 combines ItemTouchHelper.UP (1) and DOWN (2); every branch passes 0 as swipe flags, so
        // rows can be dragged vertically but never swiped.
        int dragFlags = 3;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        switch (this.kind) {
            case 0 -> {
                return ItemTouchHelper.Callback.makeMovementFlags(3, 0);
            }
            default -> {
                // For a current list of 5 items, size - 1 is 4, so positions 0 to 4 get up and
                // down flags and position 5 or later gets 0.
                int position = viewHolder.getAbsoluteAdapterPosition();
                SettingReorderToolsActivity activity = (SettingReorderToolsActivity) this.owner;
                int defaultCode = SettingReorderToolsActivity.defaultCode;
                // No dragging for positions past the end of the list
                return ItemTouchHelper.Callback.makeMovementFlags(activity.getAdapterHolder().getCurrentList().size() - 1 < position ? 0 : dragFlags, 0);
            }
        }
    }

    @Override
    public final void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(canvas, "c");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // The first and last rows are found by adapter position; the last index comes from the
        // item count of the adapter that kind selects.
        int position = viewHolder.getAbsoluteAdapterPosition();
        boolean isFirstItem = position == 0;
        boolean isLastItem;
        String tag;
        switch (this.kind) {
            case 0 -> {
                SettingEditOrderPopupAppsActivity activity = (SettingEditOrderPopupAppsActivity) this.owner;
                int defaultCode = SettingEditOrderPopupAppsActivity.defaultCode;
                isLastItem = position == activity.getPopupAdapter().getItemCount() - 1;
                tag = "SettingEditOrderPopupAppsActivity";
            }
            default -> {
                SettingReorderToolsActivity activity = (SettingReorderToolsActivity) this.owner;
                int defaultCode = SettingReorderToolsActivity.defaultCode;
                isLastItem = position == activity.getAdapterHolder().getItemCount() - 1;
                tag = "ReorderToolsActivity";
            }
        }
        // dragging limit
        float newDy = dY;
        // Vertical movement is set to zero when the first row moves up or the last row moves down,
        // so position 0 with dY -20 is drawn at dY 0; dX passes through unchanged.
        if ((isFirstItem && dY < 0) || (isLastItem && dY > 0)) {
            newDy = 0;
        }
        GameLog.debugWithTag(tag, "onChildDraw: newDy: " + newDy);
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, newDy, actionState, isCurrentlyActive);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder current) {
        switch (this.kind) {
            case 0 -> {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
                // Kind 0 moves the row within a mutable copy of the adapter's list: fromPos 1 and
                // toPos 3 on [A, B, C, D] give [A, C, D, B].
                int fromPos = viewHolder.getAbsoluteAdapterPosition();
                int toPos = current.getAbsoluteAdapterPosition();
                SettingEditOrderPopupAppsActivity activity = (SettingEditOrderPopupAppsActivity) this.owner;
                int defaultCode = SettingEditOrderPopupAppsActivity.defaultCode;
                List currentList = activity.getPopupAdapter().getCurrentList();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
                List listCopy = kotlin.collections.CollectionsKt.toMutableList((Collection) currentList);
                SettingPopupPanelData popupData = (SettingPopupPanelData) listCopy.get(fromPos);
                listCopy.remove(fromPos);
                listCopy.add(toPos, popupData);
                // lastIndex records where the dragged row now sits; onSelectedChanged passes it to
                // the decoration as the target.
                activity.lastIndex = toPos;

                // Calculate exchangingFlag based on distance
                int distance = Math.abs(fromPos - toPos);
                // Only a one-step move counts as an exchange: 2 to 3 sets orderChanged to true and
                // 2 to 4 sets it to false, which tells the decoration whether to hide the divider
                // between the two rows.
                activity.orderChanged = distance == 1;

                String direction = toPos > fromPos ? "down" : "up";
                GameLog.debugWithTag("SettingEditOrderPopupAppsActivity",
                        "onMove: from=" + fromPos + ", to=" + toPos + ", direction=" + direction + ", isExchanging=" + activity.orderChanged + " (adjacent item exchange)");
                // Keep divider decoration updated about any dragging temporary flag
                DragAwareDividerDecoration decoration = activity.contentHelper;
                if (decoration != null) {
                    // The dragging flag passed on is pendingFlag from onSelectedChanged, so the
                    // decoration hides a divider only while a drag is active.
                    decoration.setDragInfo(fromPos, toPos, activity.pendingFlag, activity.orderChanged);
                }
                activity.binding().recyclerViewList.invalidateItemDecorations();
                // The reordered copy goes to ActionContinuation, launched on the activity's
                // coroutine scope; returning true lets ItemTouchHelper go on to onMoved.
                kotlinx.coroutines.BuildersKt.launch(activity.getActivityScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) new ActionContinuation(activity, listCopy, null, 0));
                return true;
            }
            default -> {
                SettingReorderToolsActivity activity = (SettingReorderToolsActivity) this.owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
                int fromPos = viewHolder.getAbsoluteAdapterPosition();
                int toPos = current.getAbsoluteAdapterPosition();
                int defaultCode = SettingReorderToolsActivity.defaultCode;
                boolean moved = true;
                // A target past the end of the current list is refused with false, so
                // ItemTouchHelper skips onMoved and isItemMoved is not set for that step.
                if (activity.getAdapterHolder().getCurrentList().size() - 1 >= toPos) {
                    List currentList = activity.getAdapterHolder().getCurrentList();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
                    List listCopy = kotlin.collections.CollectionsKt.toMutableList((Collection) currentList);
                    SettingToolsData item = (SettingToolsData) listCopy.get(fromPos);
                    listCopy.remove(fromPos);
                    listCopy.add(toPos, item);
                    GameLog.debugWithTag("ReorderToolsActivity", "onMove: " + fromPos + " -> " + toPos + " (immediate adapter update)");
                    // Unlike kind 0, the tools list is submitted to the adapter on every step, and
                    // the view model receives it only in clearView.
                    activity.getAdapterHolder().submitList(listCopy);
                } else {
                    moved = false;
                }
                return moved;
            }
        }
    }

    @Override
    public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder current, int toPos, int x, int y) {
        switch (this.kind) {
            // Only kind 1 marks the drag as having moved a row, after the base behaviour; every
            // other kind runs just the base behaviour.
            case 1 -> {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
                super.onMoved(recyclerView, viewHolder, fromPos, current, toPos, x, y);
                GameLog.infoWithTagDirect("ReorderToolsActivity", "onMoved: " + fromPos + " -> " + toPos + " (marking as moved)");
                ((SettingReorderToolsActivity) this.owner).isItemMoved.set(true);
            }
            default -> super.onMoved(recyclerView, viewHolder, fromPos, current, toPos, x, y);
        }
    }

    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        switch (this.kind) {
            case 0 -> {
                SettingEditOrderPopupAppsActivity activity = (SettingEditOrderPopupAppsActivity) this.owner;
                GameLog.debugWithTag("SettingEditOrderPopupAppsActivity", "itemTouchHelper: onSelectedChanged: "
                        + String.valueOf(viewHolder != null ? Integer.valueOf(viewHolder.getAbsoluteAdapterPosition()) : null) + ": state: " + actionState);
                // draggingLast keeps the previous flag so that the start or end of a drag can be
                // told apart from a repeated state.
                boolean draggingLast = activity.pendingFlag;
                activity.pendingFlag = actionState != 0;
                // Position of the item being dragged, if any
                int pos = activity.pendingFlag && viewHolder != null ? viewHolder.getAbsoluteAdapterPosition() : -1;
                // A new drag has no target yet
                if (activity.pendingFlag) {
                    activity.lastIndex = -1;
                    activity.orderChanged = false;
                }
                // Update decoration only when there is a change
                if (draggingLast != activity.pendingFlag || pos != -1) {
                    // Starting a drag on row 3 gives setDragInfo(3, -1, true, false); on release
                    // actionState 0 clears the flag and pos becomes -1, so the decoration stops
                    // hiding dividers.
                    DragAwareDividerDecoration decoration = activity.contentHelper;
                    if (decoration != null) {
                        decoration.setDragInfo(pos, activity.lastIndex, activity.pendingFlag, activity.orderChanged);
                    }
                    activity.binding().recyclerViewList.invalidateItemDecorations();
                }
                // A non-idle state (0 is ItemTouchHelper's idle state) gives the row a filled,
                // rounded background with a 3-pixel stroke; clearView later puts back the theme
                // background.
                if (actionState != 0) {
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(activity.getColor(2131099674));
                    drawable.setCornerRadius(activity.getResources().getDimension(2131165347));
                    drawable.setStroke(3, activity.getColor(2131100080));
                    if (viewHolder != null) {
                        View view = viewHolder.itemView;
                        if (view != null) view.setBackground(drawable);
                    }
                }
            }
            default -> {
                // The tools screen keeps no drag state here and only applies the same highlight to
                // the selected row.
                if (actionState != 0) {

                    GradientDrawable drawable = new GradientDrawable();
                    SettingReorderToolsActivity settingReorderToolsActivity = (SettingReorderToolsActivity) this.owner;
                    drawable.setColor(settingReorderToolsActivity.getColor(2131099674));

                    Resources resources = settingReorderToolsActivity.getResources();

                    drawable.setCornerRadius(resources.getDimension(2131165347));

                    drawable.setStroke(3, settingReorderToolsActivity.getColor(2131100080));


                    if (viewHolder != null) {
                        View view = viewHolder.itemView;
                        if (view != null) view.setBackground(drawable);
                    }

                }
            }
        }
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        switch (this.kind) {
            // Swipes do nothing beyond the null check, since getMovementFlags gives zero swipe
            // flags for every kind.
            default -> kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        }
    }
}
