// Own codes of DispatchTask that no current caller builds (11: a fragment's saved presenter state, restored once;
// 16: a floating-menu action; 21 and 22: the ThreeButtonRadioView's scroll and an image it hides, a view that
// nothing creates). They name classes the tree lacks, so their bodies were moved here as they were
// (kept excluded).
package app.tasks;

import android.os.Bundle;
import android.widget.ImageView;

import app.floatingmenu.FloatingMenuAction;
import app.transition.BaseFragment;
import app.transition.ControlPanelViewHelper;

import com.samsung.android.game.dalrovel.ui.views.ThreeButtonRadioView;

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

    /** Code 21. */
    static void scrollToSelected(Object target) {
                ThreeButtonRadioView threeButtonRadioView = (ThreeButtonRadioView) target;
                threeButtonRadioView.scrollTo(threeButtonRadioView.computeScrollX(threeButtonRadioView.selectedIndex), 0);
    }

    /** Code 22. */
    static void hideImage(Object target) {
                ImageView imageView = (ImageView) target;
                int i10 = ThreeButtonRadioView.DEFAULT_INDEX;
                imageView.setVisibility(8);
    }
}
