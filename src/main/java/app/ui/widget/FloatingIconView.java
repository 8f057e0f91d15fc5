/*
 * An ImageView that adds an extra "expanded" drawable state and restarts a countdown timer each
 * time it becomes visible. The expanded and floated setters refresh drawable state so state-based
 * drawables are re-evaluated, but only expanded changes the state set. The timer's length and its
 * tick interval both come from the show/hide animation duration resource.
 */
package app.ui.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;

import com.samsung.android.game.dalrovel.R;

public final class FloatingIconView extends ImageView {
    public final DisappearTimer disappearTimer;
    public boolean expanded;

    public FloatingIconView(Context context) {
        super(context, null, -1);
        setElevation(getResources().getDimension(R.dimen.fm_floating_icon_view_elevation));
        int integer = context.getResources().getInteger(R.integer.fm_floating_icon_view_show_hide_animation_duration);
        this.disappearTimer = new DisappearTimer(integer, integer);
    }

    @Override // android.widget.ImageView, android.view.View
    public final int[] onCreateDrawableState(int extraSpace) {
        // Two extra slots are reserved so mergeDrawableStates has room to append the expanded
        // state; without them the returned array could be too small.
        int[] onCreateDrawableState = super.onCreateDrawableState(extraSpace + 2);
        if (this.expanded) {
            View.mergeDrawableStates(onCreateDrawableState, new int[]{R.attr.sesl_state_expanded});
        }
        return onCreateDrawableState;
    }

    public void setAutomaticDisappear(boolean automaticDisappear) {
        this.disappearTimer.cancel();
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        refreshDrawableState();
    }

    public void setFloated(boolean floated) {
        refreshDrawableState();
    }

    @Override // android.view.View
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // 0 is View.VISIBLE; cancelling before starting resets the countdown to its full length on
        // every show.
        if (visibility == 0) {
            DisappearTimer disappearTimer = this.disappearTimer;
            disappearTimer.cancel();
            disappearTimer.start();
        }
    }
}
