/*
 * A touch listener whose variant is fixed by kind. Because onTouch reports every event as handled,
 * the attached view's own onTouchEvent, and so its click handling, never runs while this listener
 * is set.
 */
package app.floating;

import android.view.MotionEvent;
import android.view.View;

import com.samsung.android.game.dalrovel.ui.views.ExpandableIgniteLayout;
import com.samsung.android.game.dalrovel.ui.views.SystemMonitorChart;

public final class OverlayTouchListener implements View.OnTouchListener {
    public final int kind;

    public OverlayTouchListener(int kind) {
        this.kind = kind;
    }

    // Every variant consumes the touch event.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0: {
                int defaultMode = ExpandableIgniteLayout.DEFAULT_MODE;
                return true;
            }
            case 1: {
                int defaultMode = SystemMonitorChart.DEFAULT_MODE;
                return true;
            }
            default:
                return true;
        }
    }
}
