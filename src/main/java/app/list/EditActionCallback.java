/*
 * Turns a move action into a call to EditAppsAdapter.executeMoveAction for the row position fixed
 * at construction. Kind 0 logs the action as coming from the accessibility actions and any other
 * kind as coming from the three-finger dialog; both paths then move the same way.
 */
package app.list;

import app.move.MoveButtonCallbackType;

import app.log.GameLog;

import kotlin.Unit;

public final class EditActionCallback implements kotlin.jvm.functions.Function1 {
    public final EditAppsAdapter adapter;
    public final int kind;
    public final int position;

    public EditActionCallback(EditAppsAdapter editAppsAdapter, int i, int i2) {
        this.kind = i2;
        this.adapter = editAppsAdapter;
        // The position is never read again, so it matches the row only while the list has not
        // shifted since this callback was built.
        this.position = i;
    }

    @Override
    public final Object invoke(Object obj) {
        MoveButtonCallbackType accessibilityAction = (MoveButtonCallbackType) obj;
        switch (this.kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accessibilityAction, "action");
                GameLog.debugWithTag("EditPopupAppsListAdapter", "handleTalkbackCustomActions: callback action=".concat(accessibilityAction.getClass().getSimpleName()));
                this.adapter.executeMoveAction(this.position, accessibilityAction);
                break;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accessibilityAction, "action");
                GameLog.debugWithTag("EditPopupAppsListAdapter", "handleThreeFingerTap: callback action=".concat(accessibilityAction.getClass().getSimpleName()));
                this.adapter.executeMoveAction(this.position, accessibilityAction);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
