/*
 * Holds the views of one inflated popup-apps selection layout as final fields, so callers reach
 * them without further lookups. Ten views come in through the constructor in its parameter order.
 * Only the bottom bar is found afterwards by id under root, so it depends on root already
 * containing that child.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.dalrovel.R;
import com.samsung.android.game.dalrovel.common.view.NonScrollRecyclerView;

/**
 * View binding of the popup apps selection screen (R.layout.edit_select_popup_apps, built in
 * app.dalrovel.flow.PopupAppsViewFactory): the bottom bar with the cancel/done buttons, the app list, and the header
 * and row of the apps already selected.
 */
public final class SettingEditSelectPopupAppsBinding {
    public final ConstraintLayout root;
    public final TextView cancelButton;
    public final TextView doneButton;
    public final ConstraintLayout parentLayout;
    public final ConstraintLayout contentLayout;
    public final View divider;
    public final NonScrollRecyclerView toolsList;
    public final RecyclerView selectionList;
    public final NestedScrollView scrollView;
    public final TextView selectionHeader;
    public final View bottomBar;

    /**
     * Parameters map one to one onto fields of the same name. Swapping two arguments of the same
     * type, such as cancelButton and doneButton, still compiles but wires the wrong view.
     */
    public SettingEditSelectPopupAppsBinding(ConstraintLayout root, TextView cancelButton, TextView doneButton,
            ConstraintLayout parentLayout, ConstraintLayout contentLayout, View divider, NonScrollRecyclerView toolsList,
            RecyclerView selectionList, NestedScrollView scrollView, TextView selectionHeader) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.doneButton = doneButton;
        this.parentLayout = parentLayout;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.toolsList = toolsList;
        this.selectionList = selectionList;
        this.scrollView = scrollView;
        this.selectionHeader = selectionHeader;
        // This runs last, after root is assigned. findViewById returns null when no view under
        // root has this id, which leaves bottomBar null.
        this.bottomBar = root.findViewById(R.id.select_bottom_bar);
    }
}
