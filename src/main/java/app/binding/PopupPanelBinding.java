/*
 * Holds final public references to the popup apps panel views, each passed in by the constructor
 * and stored unchanged. The panel has two RecyclerViews, appList and selectedList, and the
 * constructor takes them far apart (first after the root, and last), so their positions must not
 * be swapped.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of the popup apps panel (R.layout.popup_panel, built in app.dalrovel.flow.PopupPanelTask): the
 * app list, the side-margin container, the selected-apps row with its panel, and the progress views shown while
 * the list loads.
 */
public final class PopupPanelBinding {
    public final ConstraintLayout root;
    public final RecyclerView appList;
    public final LinearLayout container;
    public final LinearLayout selectedLayout;
    public final View divider;
    public final TextView description;
    public final LinearLayout panelView;
    /**
     * These are the only progress views; the binding changes no visibility itself, so callers have
     * to show and hide them.
     */
    public final ProgressBar progressBar;
    public final LinearLayout progressMessage;
    public final NestedScrollView content;
    public final RecyclerView selectedList;

    /**
     * Arguments follow field order; the two RecyclerView and four LinearLayout parameters share
     * types, so a swap compiles but binds the wrong view.
     */
    public PopupPanelBinding(ConstraintLayout root, RecyclerView appList, LinearLayout container,
            LinearLayout selectedLayout, View divider, TextView description, LinearLayout panelView,
            ProgressBar progressBar, LinearLayout progressMessage, NestedScrollView content, RecyclerView selectedList) {
        this.root = root;
        this.appList = appList;
        this.container = container;
        this.selectedLayout = selectedLayout;
        this.divider = divider;
        this.description = description;
        this.panelView = panelView;
        this.progressBar = progressBar;
        this.progressMessage = progressMessage;
        this.content = content;
        this.selectedList = selectedList;
    }
}
