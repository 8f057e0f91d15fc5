/*
 * Layout-change listener whose action is picked by an integer kind. Only kind 1 is handled: once,
 * it sizes a bottom spacer in CustomizeEachGameActivity to match its floating bottom layout. Any
 * other kind reaches throw null, which raises a NullPointerException.
 */
package app.ui;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;


import app.log.GameLog;

import com.samsung.android.game.dalrovel.ui.gamemode.CustomizeEachGameActivity;

public final class LayoutChangeHandler implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public LayoutChangeHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.kind) {
            case 1: {
                // Removing itself first makes this run only on the first layout change after
                // registration.
                view.removeOnLayoutChangeListener(this);
                int height = 0;
                CustomizeEachGameActivity activity = (CustomizeEachGameActivity) this.target;
                // The spacer takes the floating layout's height only in portrait; in landscape, or
                // when there is no floating layout, it is set to 0.
                if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    Object viewObj = activity.floatingBottomLayout;
                    if (viewObj != null) {
                        height = ((View) viewObj).getHeight();
                    }
                }

                Object bindingObj = activity.getGameInfoBinding().bottomSpacer;
                ViewGroup.LayoutParams params = ((View) bindingObj).getLayoutParams();
                // The params are set again after editing, because changing height alone does not
                // make the view lay out again.
                params.height = height;
                ((View) bindingObj).setLayoutParams(params);

                GameLog.debugWithTag("CustomizeEachGameActivity", "applyWindowInsetsToContent: floatingBottomHeight=" + height);
                return;
            }

            // Kinds 0 (material's badge bounds on a navigation item) and 2 (the sesl NestedScrollView's
            // go-to-top check) are library cases, in the LibraryCases sibling.
            default:
                throw null;
        }
    }
}
