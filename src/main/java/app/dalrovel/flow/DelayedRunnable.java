package app.dalrovel.flow;

import android.view.View;

import app.util.ProgressCallback;

import com.google.android.material.appbar.model.view.BasicViewPagerAppBarView;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.samsung.android.game.dalrovel.setting.ui.SettingEditSelectPopupAppsActivity;

/**
 * Applies one int to a target whose type depends on index. A target of the wrong type makes the
 * cast throw ClassCastException.
 */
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
        // Index 0 uses value as a View visibility, so it must be one of the View visibility
        // constants.
        switch (index) {
            case 0: {
                View view = (View) target;
                int i = SettingEditSelectPopupAppsActivity.zeroDefault;
                view.setVisibility(value);
                break;
            }
            case 1: {
                SideSheetBehavior<View> behavior = (SideSheetBehavior<View>)
                        target;
                // When z returns null, nothing is done.
                View view = (View) behavior.z.get();
                if (view != null) {
                    behavior.v(view, value, false);
                }
                break;
            }
            case 2: {
                final ProgressCallback callback = (ProgressCallback) target;
                // Index 2 passes value on as progress.
                callback.onProgress(value);
                break;
            }
            default: {
                // Any other index hands value to the app bar view's static helper a.
                BasicViewPagerAppBarView appBarView = (BasicViewPagerAppBarView) target;
                BasicViewPagerAppBarView.a(appBarView, value);
                break;
            }
        }
    }
}
