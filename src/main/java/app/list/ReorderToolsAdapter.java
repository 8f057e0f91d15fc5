/*
 * Shows each tool of the reorder list as a label row and rebuilds the list when a row moves.
 * onBindViewHolder names each row from ActionLog's resource pair, or from the raw feature key when
 * there is none. It also gives each row a ThreeFingerTouchListener and a
 * MoveAccessibilityDelegate. executeMoveAction works out the target index, moves the element in a
 * mutable copy of the current list, writes that copy through the view model and then submits it,
 * so the stored order and the shown order match.
 */
package app.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.accessibility.MoveAccessibilityDelegate;
import app.action.ActionLog;
import app.database.MultiTypeHolder;
import app.list.holder.LabelViewHolder;
import app.log.GameLog;
import app.move.MoveButtonCallbackType;
import app.settings.ReorderToolsViewModel;
import app.settings2.SettingToolsData;

import com.samsung.android.game.dalrovel.R;

import kotlin.NoWhenBranchMatchedException;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The reorder-tools list, one row per tool named by its feature key. Rows move by dragging (the
 * activity's DragTouchCallback), by TalkBack custom actions or by a three-finger tap
 * (ReorderActionCallback), as EditAppsAdapter does for the popup apps.
 */
public final class ReorderToolsAdapter extends androidx.recyclerview.widget.ListAdapter {
    public final Context context;
    public final ReorderToolsViewModel viewModel;
    /** Touch state shared by every row through ThreeFingerTouchListener. */
    public int fingerCount;
    public long tapTime;
    public final long tapTimeoutMs = 250;

    public ReorderToolsAdapter(Context context, ReorderToolsViewModel viewModel) {
        // ItemDiffCallback.TOOLS_DIFF decides which rows are the same tool when a reordered list
        // is submitted.
        super(ItemDiffCallback.TOOLS_DIFF);
        this.context = context;
        this.viewModel = viewModel;
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = com.samsung.android.game.dalrovel.common.extenstions.ContextExtsSystemServiceKt.getLayoutInflater(this.context).inflate(R.layout.reorder_tools_item, null, false);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; inflating with a null parent
        // leaves the root without layout params, so they are set here.
        root.setLayoutParams(new androidx.recyclerview.widget.RecyclerView.LayoutParams(-1, -2));
        return new LabelViewHolder(new MultiTypeHolder((ConstraintLayout) root, 0, (TextView) root.findViewById(R.id.reorder_tool_label)));
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder baseViewHolder, int position) {
        LabelViewHolder vh = (LabelViewHolder) baseViewHolder;
        SettingToolsData item = (SettingToolsData) getItem(position);
        // The pair's first element is used as a string resource id; a key with no pair is shown as
        // its own text.
        kotlin.Pair ids = ActionLog.getResourceIds(item.featureKey);
        if (ids != null) {
            vh.label.setText((Integer) ids.getFirst());
        } else {
            vh.label.setText(item.featureKey);
        }
        vh.itemView.setOnTouchListener(new ThreeFingerTouchListener(this, vh, 1));
        // The delegate is told whether this row is first and whether it is last, taken from the
        // position at bind time; with a single row both are true.
        vh.itemView.setAccessibilityDelegate(new MoveAccessibilityDelegate(this.context, position == 0, position == getCurrentList().size() - 1, new ReorderActionCallback(vh, this, 0)));
    }

    /** Moves the row at i as the action says, saves the new order and shows it. */
    public final void executeMoveAction(int i, MoveButtonCallbackType action) {
        // Example: with 5 rows and i = 3, MOVE_UP gives 2, MOVE_DOWN gives 4, MOVE_TO_TOP gives 0
        // and MOVE_TO_BOTTOM gives 4.
        int target;
        if (kotlin.jvm.internal.Intrinsics.areEqual(action, MoveButtonCallbackType.MOVE_UP)) {
            target = i - 1;
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(action, MoveButtonCallbackType.MOVE_DOWN)) {
            target = i + 1;
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(action, MoveButtonCallbackType.MOVE_TO_TOP)) {
            target = 0;
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(action, MoveButtonCallbackType.MOVE_TO_BOTTOM)) {
            target = getCurrentList().size() - 1;
        } else {
            // Any other action, null included, fails every areEqual check and ends here.
            throw new NoWhenBranchMatchedException();
        }
        GameLog.infoWithTagDirect("ReorderToolsListAdapter", "executeMoveActions.callback result: from=" + i + ", to=" + target);
        // Works on a copy because the list a ListAdapter holds cannot be changed in place.
        ArrayList elements = (ArrayList) kotlin.collections.CollectionsKt.toMutableList((Collection) getCurrentList());
        // Removing before inserting makes target an index of the final order: moving i = 1 to 3 in
        // [a,b,c,d,e] gives [a,c,d,b,e].
        elements.add(target, elements.remove(i));
        // Saved before submitting, so the view model already holds the order that is about to be
        // shown.
        this.viewModel.writeList(elements);
        submitList(elements);
    }
}
