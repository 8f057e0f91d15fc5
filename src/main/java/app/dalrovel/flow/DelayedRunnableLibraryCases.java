package app.dalrovel.flow;

import android.view.View;

import app.util.ProgressCallback;

import com.google.android.material.appbar.model.view.BasicViewPagerAppBarView;
import com.google.android.material.sidesheet.SideSheetBehavior;

// Library internals R8 merged into DelayedRunnable (side-sheet state, a progress callback, the view-pager app bar),
// moved out as they were (kept excluded).
public final class DelayedRunnableLibraryCases {
    public static void run(int index, int value, Object target) {
        switch (index) {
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
