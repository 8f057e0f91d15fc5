// Own codes of DispatchTask that no current caller builds (11: a fragment's saved presenter state, restored once;
// 16: a floating-menu action). They name classes the tree lacks, so their bodies were moved here as they were
// (kept excluded).
package app.tasks;

import android.os.Bundle;

import app.floatingmenu.FloatingMenuAction;
import app.transition.BaseFragment;
import app.transition.ControlPanelViewHelper;

final class DispatchTaskUncalled {
    /** Code 11. */
    static void restoreSavedState(Object target) {
                BaseFragment baseFragment = (BaseFragment) target;
                ControlPanelViewHelper controlPanelViewHelper = baseFragment.viewHelper;
                Bundle bundle = baseFragment.savedState;
                controlPanelViewHelper.presenter.restoreState(bundle);
                // Clearing the saved state means the presenter restores it only once.
                baseFragment.savedState = null;
    }

    /** Code 16. */
    static void runFloatingMenuAction(Object target) {
                FloatingMenuAction.execute((FloatingMenuAction) target);
    }
}
