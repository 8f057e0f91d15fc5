package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of the three-finger reorder dialog (built in app.events.MultiTask kind 10): the root, the four move actions and the divider line. */
public final class ThreeFingersDialogBinding {
    public final ConstraintLayout root;
    public final TextView actionMoveDown;
    public final TextView actionMoveToBottom;
    public final TextView actionMoveToTop;
    public final TextView actionMoveUp;
    public final View divider;

    public ThreeFingersDialogBinding(ConstraintLayout root, TextView actionMoveDown, TextView actionMoveToBottom, TextView actionMoveToTop, TextView actionMoveUp, View divider) {
        this.root = root;
        this.actionMoveDown = actionMoveDown;
        this.actionMoveToBottom = actionMoveToBottom;
        this.actionMoveToTop = actionMoveToTop;
        this.actionMoveUp = actionMoveUp;
        this.divider = divider;
    }
}
