package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.game.dalrovel.common.view.SystemGestureExcludedFrameLayout;

/**
 * View binding of the floating menu window: the root, the main layout with its four
 * tool slots, and the touch and expand areas.
 */
public final class FloatingMenuViews {
    public final SystemGestureExcludedFrameLayout root;
    public final ConstraintLayout mainLayout;
    public final ConstraintLayout toolSlot1;
    public final ConstraintLayout toolSlot2;
    public final ConstraintLayout toolSlot3;
    public final ConstraintLayout toolSlot4;
    public final View touchArea;
    public final View expandArea;

    public FloatingMenuViews(SystemGestureExcludedFrameLayout root, ConstraintLayout mainLayout, ConstraintLayout toolSlot1, ConstraintLayout toolSlot2, ConstraintLayout toolSlot3, ConstraintLayout toolSlot4, View touchArea, View expandArea) {
        this.root = root;
        this.mainLayout = mainLayout;
        this.toolSlot1 = toolSlot1;
        this.toolSlot2 = toolSlot2;
        this.toolSlot3 = toolSlot3;
        this.toolSlot4 = toolSlot4;
        this.touchArea = touchArea;
        this.expandArea = expandArea;
    }
}
