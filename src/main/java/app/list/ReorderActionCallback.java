/*
 * Turns a move action into a call to ReorderToolsAdapter.executeMoveAction, reading the row's
 * position from the holder when invoked rather than when built. Kind 0 logs the action as an
 * accessibility action and any other kind as a three-finger dialog action; both move the same way.
 */
package app.list;

import app.move.MoveButtonCallbackType;

import app.list.holder.LabelViewHolder;

import app.log.GameLog;

import kotlin.Unit;

public final class ReorderActionCallback implements kotlin.jvm.functions.Function1 {
    public final ReorderToolsAdapter adapter;
    public final int kind;
    public final LabelViewHolder holder;

    public ReorderActionCallback(LabelViewHolder labelViewHolder, ReorderToolsAdapter reorderToolsAdapter, int i2) {
        this.kind = i2;
        this.holder = labelViewHolder;
        this.adapter = reorderToolsAdapter;
    }

    @Override
    public final Object invoke(Object obj) {
        MoveButtonCallbackType accessibilityAction = (MoveButtonCallbackType) obj;
        switch (this.kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accessibilityAction, "action");
                GameLog.debugWithTag("ReorderToolsListAdapter", "handleTalkbackCustomActions: callback action=".concat(accessibilityAction.getClass().getSimpleName()));
                // Reading the position here keeps it current if rows moved after the callback was
                // created; -1 means the holder has no adapter position, for instance after its
                // item was removed, and then no move is made.
                int c2 = this.holder.getBindingAdapterPosition();
                if (c2 != -1) {
                    this.adapter.executeMoveAction(c2, accessibilityAction);
                }
                break;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accessibilityAction, "action");
                GameLog.debugWithTag("ReorderToolsListAdapter", "handleThreeFingerTap: callback action=".concat(accessibilityAction.getClass().getSimpleName()));
                int c3 = this.holder.getBindingAdapterPosition();
                if (c3 != -1) {
                    this.adapter.executeMoveAction(c3, accessibilityAction);
                }
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
