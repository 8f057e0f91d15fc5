/*
 * Holds a deferred action picked by index, together with its argument and target, and performs it
 * when run. Index 0 sets the target's visibility to value; other indexes do nothing here.
 */
package app.dalrovel.flow;

import android.view.View;

import com.samsung.android.game.dalrovel.setting.ui.SettingEditSelectPopupAppsActivity;

public final class DelayedRunnable implements Runnable {

    public final Object target;
    public final int value;
    public final int index;

    public DelayedRunnable(int value, int index, Object target) {
        this.index = index;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (index) {
            case 0: {
                // The cast fails with ClassCastException unless target is a View, and value is
                // handed straight to setVisibility.
                View view = (View) target;
                int i = SettingEditSelectPopupAppsActivity.zeroDefault;
                view.setVisibility(value);
                break;
            }
            // Indexes 1 (side-sheet state), 2 (progress callback) and the default (view-pager app bar) are
            // library internals: DelayedRunnableLibraryCases.
            default:
                break;
        }
    }
}
