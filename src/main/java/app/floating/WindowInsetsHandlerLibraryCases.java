package app.floating;

import app.log.LogUtil;
import app.dalrovel.flow.DelayedRunnable;
import app.log.GameLog;
import app.log2.ExtraLogger;
import android.view.View;
import android.view.ViewParent;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.samsung.android.game.dalrovel.ui.views.IgniteEditMainPanelContentView;
import java.lang.ref.Reference;

/**
 * Library-copy case split out of WindowInsetsHandler (R8 had merged it into the app's insets
 * listener): material's SideSheetBehavior accessibility command that sets the requested state.
 * Moved unchanged; excluded from the build (material serves it).
 */
public final class WindowInsetsHandlerLibraryCases implements v1.m_2 {
    public final int mode;
    public final Object target;

    public WindowInsetsHandlerLibraryCases(int mode, Object target) {
        this.target = target;
        this.mode = mode;
    }

    /**
     * Requests a state change on the SideSheetBehavior held in target, with mode as the requested
     * state.
     */
    @Override
    public boolean a(View v) {
        SideSheetBehavior behavior = (SideSheetBehavior) target;
        int stateToSet = mode;
        // States 1 and 2 are rejected here; the message names them DRAGGING and SETTLING.
        if (stateToSet == 1 || stateToSet == 2) {
            throw new IllegalArgumentException(ExtraLogger.concat(new StringBuilder("STATE_"), stateToSet == 1 ? "DRAGGING" : "SETTLING", " should not be set externally."));
        } else {
            Reference reference = behavior.z;
            // With no view reference, the state is set directly and nothing is deferred.
            if (reference == null || reference.get() == null) {
                behavior.t(stateToSet);
                return true;
            } else {
                View child = (View) behavior.z.get();
                DelayedRunnable delayedRunnable = new DelayedRunnable(stateToSet, 1, behavior);
                ViewParent parent = child.getParent();
                // When the parent has a layout pending and the child is attached, the change is
                // posted so it applies after that layout pass; otherwise it runs at once.
                if (parent != null && parent.isLayoutRequested()) {
                    if (child.isAttachedToWindow()) {
                        child.post(delayedRunnable);
                        return true;
                    }
                }
                delayedRunnable.run();
                return true;
            }
        }
    }

}
