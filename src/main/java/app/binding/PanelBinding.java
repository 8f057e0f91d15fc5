package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.game.dalrovel.common.view.KeyDispatchConstraintLayout;
import com.samsung.android.game.dalrovel.common.view.NonScrollRecyclerView;

/** View binding of the floating-menu editor layout (PanelBindingFactory kind 0 inflates and checks it). */
public final class PanelBinding {
    public final KeyDispatchConstraintLayout root;
    /** The dimmed area around the editor; a click on it goes to the presenter. */
    public final ConstraintLayout overlay;
    /** The editor box, laid out by EditFloatingMenuPresenter.createRootLayoutParams. */
    public final ConstraintLayout container;
    public final View divider1;
    public final View divider2;
    public final View divider3;
    public final View divider4;
    public final NonScrollRecyclerView popupAppsList;
    public final NonScrollRecyclerView selectedList;
    public final NonScrollRecyclerView toolsList;

    public PanelBinding(KeyDispatchConstraintLayout root, ConstraintLayout overlay, ConstraintLayout container, View divider1, View divider2, View divider3, View divider4, NonScrollRecyclerView popupAppsList, NonScrollRecyclerView selectedList, NonScrollRecyclerView toolsList) {
        this.root = root;
        this.overlay = overlay;
        this.container = container;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.popupAppsList = popupAppsList;
        this.selectedList = selectedList;
        this.toolsList = toolsList;
    }
}
